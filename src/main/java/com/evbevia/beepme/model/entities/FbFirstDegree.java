/*
 * Represents one stored first-degree contact keyed by fbId, together with the invitation state
 * used to pick whom to invite. Fields start as sentinel strings, id -1 and the epoch date rather
 * than null. convert and toBMFbFirstDegree translate to and from BMFbFirstDegree, and the outgoing
 * direction turns some sentinels back into null. Static queries read rows through Select, and the
 * nested List saves many rows at once, either queued or on the calling thread. markToInvite and
 * markAsInvited change only the object in memory until it is saved.
 */
package com.evbevia.beepme.model.entities;

import com.evbevia.beepme.data.ResultTransactionListener;
import com.evbevia.beepme.data.entities.BMFbFirstDegree;
import com.evbevia.beepme.model.entities.base.Model;
import com.evbevia.beepme.util.Constants;
import com.raizlabs.android.dbflow.runtime.TransactionManager;
import com.raizlabs.android.dbflow.runtime.transaction.process.ProcessModelInfo;
import com.raizlabs.android.dbflow.runtime.transaction.process.SaveModelTransaction;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.SQLCondition;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.io.Serializable;
import java.util.Date;

import org.joda.time.DateTime;

public class FbFirstDegree extends Model implements Serializable {

    public static final String TABLE_NAME = "fb_first_degree";

    /**
     * toBMFbFirstDegree compares name, profile URI and photo URL against these sentinels so it can
     * send null instead.
     */
    private final static String INVALID_FB_ID = "invalid-fb-id";
    private final static String INVALID_NAME = "invalid-name";
    private final static String INVALID_PROFILE_URI = "invalid-profile-uri";
    private final static String INVALID_PHOTO_URL = "invalid-photo-url";
    private final static String INVALID_EMAIL = "invalid-email";
    private final static String INVALID_PHONE = "invalid-phone";


    public static final FbFirstDegree NULL = new FbFirstDegree();

    private static final Long INVALID_ID = -1L;

    /**
     * With -1, the adapter's exists returns false, so the first save inserts the row and obtains a
     * real id.
     */
    Long id = INVALID_ID;

    String fbId = INVALID_FB_ID;

    String name = INVALID_NAME;

    String profileUri = INVALID_PROFILE_URI;

    String photoUrl = INVALID_PHOTO_URL;

    String email = INVALID_EMAIL;

    String phoneNumber = INVALID_PHONE;

    Date lastSentTime = Constants.epochDate;

    boolean sendInvitation = false;

    public FbFirstDegree() {
    }

    /**
     * Only four fields are copied. The rest keep their defaults, so id stays -1 and a save inserts
     * a row, which replaces any row with the same fbId through the unique fb_id column.
     */
    public static FbFirstDegree convert(BMFbFirstDegree model) {
        FbFirstDegree firstDegree = new FbFirstDegree();
        firstDegree.fbId = model.uid;
        firstDegree.name = model.name;
        firstDegree.profileUri = model.profileUri;
        firstDegree.photoUrl = model.photo;
        return firstDegree;
    }

    public BMFbFirstDegree toBMFbFirstDegree() {
        BMFbFirstDegree model = new BMFbFirstDegree();
        model.uid = fbId;
        // fbId is copied as is, so an unset one goes out as its sentinel string, while these three
        // fields turn their sentinel into null.
        model.name = (name.equals(INVALID_NAME) ? null : name);
        model.profileUri = (profileUri.equals(INVALID_PROFILE_URI) ? null : profileUri);
        model.photo = (photoUrl.equals(INVALID_PHOTO_URL) ? null : photoUrl);
        return model;
    }

    public static List getAll() {
        return new List(
                new Select()
                        .from(FbFirstDegree.class)
                        .queryList()
        );
    }


    public static List getNeedToInvite() {

        // Filters on send_invitation, which markToInvite sets and markAsInvited clears once the
        // object is saved.
        java.util.List<FbFirstDegree> allFirstDegrees = new Select()
                .from(FbFirstDegree.class)
                .where(new SQLCondition[]{Condition.column(FbFirstDegree$Table.SEND_INVITATION).eq(true)})
                .queryList();

        return new List(allFirstDegrees);
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return photoUrl;
    }

    public String getFbId() {
        return fbId;
    }

    public void markAsInvited() {
        // Clearing the flag keeps this row out of getNeedToInvite after a save; the current time
        // is recorded as the last send time.
        this.sendInvitation = false;

        this.lastSentTime = DateTime.now().toDate();
    }

    public void markToInvite() {
        this.sendInvitation = true;
    }

    public static class List extends Model.List<FbFirstDegree> implements Serializable {

        /**
         * A null input yields an empty list rather than null.
         */
        public static List convert(BMFbFirstDegree.List uidFirstDegrees) {
            List firstDegrees = new List();

            if (uidFirstDegrees != null) {
                for (BMFbFirstDegree uidFirstDegree : uidFirstDegrees) {
                    firstDegrees.add(FbFirstDegree.convert(uidFirstDegree));
                }
            }

            return firstDegrees;
        }

        public BMFbFirstDegree.List toBMFbFirstDegrees() {
            BMFbFirstDegree.List firstDegrees = new BMFbFirstDegree.List();

            if (!isEmpty()) {
                for (FbFirstDegree firstDegree : this) {
                    firstDegrees.add(firstDegree.toBMFbFirstDegree());
                }
            }

            return firstDegrees;
        }

        public List(java.util.List<FbFirstDegree> firstDegrees) {
            addAll(firstDegrees);
        }

        public List() {
        }

        /**
         * Queues a save of every element; the listener gets the result when the transaction runs,
         * not before this returns.
         */
        public void save(ResultTransactionListener<java.util.List<FbFirstDegree>> listener) {
            TransactionManager.getInstance()
                    .addTransaction(new SaveModelTransaction<>(ProcessModelInfo
                            .withModels(this)
                            .result(listener)));
        }

        public void selectAll(boolean selected) {

        }

        /**
         * Runs the same save on the calling thread and returns only after it finishes.
         */
        public void saveSync() {
            new SaveModelTransaction<>(
                    ProcessModelInfo.withModels(this)
            ).onExecute();
        }
    }

    public Long getId() {
        return id;
    }
}
