/*
 * Represents one received push notification stored as a row of push_message, with static helpers
 * that query or delete rows by collapse group or type. The convenience constructor stamps the
 * current time and derives the weight from the type string through NotificationType. Consolidated
 * messages are ordered by that weight, lowest first. NotificationType also maps each server type
 * string to a notification priority and a subtext resource. PushMessage.List wraps query results
 * and saves them as a queued DBFlow transaction that logs each message before saving it.
 */
package com.evbevia.beepme.model.entities.database;

import android.support.v4.app.NotificationCompat;

import com.evbevia.beepme.R;
import com.evbevia.beepme.data.ResultTransactionListener;
import com.evbevia.beepme.model.entities.base.Model;
import com.raizlabs.android.dbflow.runtime.TransactionManager;
import com.raizlabs.android.dbflow.runtime.transaction.process.ProcessModelInfo;
import com.raizlabs.android.dbflow.runtime.transaction.process.SaveModelTransaction;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Date;

import org.joda.time.DateTime;

import timber.log.Timber;

public class PushMessage extends Model implements Serializable {
    public static final String TABLE_NAME = "push_message";
    /**
     * These are the values of collapseGroup. CONSOLIDATE rows are read as a group ordered by
     * weight, and SINGLE rows are read and cleared on their own.
     */
    public static final String CONSOLIDATE = "consolidate_notifications";
    public static final String SINGLE = "single_notification";

    /**
     * Stays 0 until the adapter stores the key SQLite assigned; the adapter's exists treats only
     * positive ids as saved.
     */
    long id;
    String type;
    String collapseGroup;
    String ticker;
    String title;
    String text;
    String params;
    /**
     * Written through the Date type converter into an INTEGER column.
     */
    Date receivedDate;
    /**
     * Boxed so a NULL column can load as null. The convenience constructor fills weight from
     * NotificationType.
     */
    Integer weight;
    Integer consolidateId;
    String token;

    public static PushMessage.List getAllNotifications() {
        return new PushMessage.List(
                new Select()
                        .from(PushMessage.class)
                        .queryList()
        );
    }

    /**
     * Ascending weight puts the lowest weights first, for example a RIDE_REQUEST (70), then a CHAT
     * (90), then a BROADCAST (1100).
     */
    public static PushMessage.List getAllGroupNotifications() {
        return new PushMessage.List(
                new Select()
                        .from(PushMessage.class)
                        .where(Condition.column(PushMessage$Table.COLLAPSE_GROUP).eq((Object) CONSOLIDATE))
                        .orderBy(true, PushMessage$Table.WEIGHT)
                        .queryList()
        );
    }

    public static PushMessage.List getAllSingleNotifications() {
        return new PushMessage.List(
                new Select()
                        .from(PushMessage.class)
                        .where(Condition.column(PushMessage$Table.COLLAPSE_GROUP).eq((Object) SINGLE))
                        .queryList()
        );
    }

    /**
     * Compares against getText(), the first type string of CHAT, so only rows whose type equals
     * "chat-message" are deleted.
     */
    public static void clearChatMessagesNotification() {
        new Delete().from(PushMessage.class).where(Condition.column(PushMessage$Table.TYPE).is((Object) NotificationType.CHAT.getText())).query();
    }

    public static void clearAllConsolidateNotifications() {
        new Delete().from(PushMessage.class).where(Condition.column(PushMessage$Table.COLLAPSE_GROUP).eq((Object) CONSOLIDATE)).query();
    }

    public static void clearSingleNotifications() {
        new Delete().from(PushMessage.class).where(Condition.column(PushMessage$Table.COLLAPSE_GROUP).eq((Object) SINGLE)).query();
    }


    /**
     * Uses the same filter and order as getAllGroupNotifications but returns only the first row,
     * the one with the lowest weight, or null when no row matches.
     */
    public static PushMessage getTopConsolidateMessage() {
        return new Select()
                .from(PushMessage.class)
                .where(Condition.column(PushMessage$Table.COLLAPSE_GROUP).eq((Object) CONSOLIDATE))
                .orderBy(true, PushMessage$Table.WEIGHT)
                .querySingle();
    }

    public PushMessage() {
    }

    /**
     * Stamps receivedDate with the current time and derives weight from type. A null or
     * unrecognised type falls back to BROADCAST, giving weight 1100. The id stays 0 until the
     * message is saved.
     */
    public PushMessage(String type, String collapseGroup, String ticker, String title, String text, String params, int consolidateId, String token) {
        this.type = type;
        this.collapseGroup = collapseGroup;
        this.ticker = ticker;
        this.title = title;
        this.text = text;
        this.params = params;
        this.receivedDate = DateTime.now().toDate();
        this.weight = NotificationType.fromString(type).getWeight();
        this.consolidateId = consolidateId;
        this.token = token;
    }

    /**
     * Narrows the long id to int, so ids above Integer.MAX_VALUE would wrap.
     */
    public int getId() {
        return (int) id;
    }

    /**
     * Unboxes consolidateId, so it throws NullPointerException if the field is null, as after
     * loading a NULL column or using the no-argument constructor.
     */
    public int getConsolidateId() {
        return consolidateId;
    }

    public String getText() {
        return text;
    }

    /**
     * Resolved from the stored string on every call. The raw string is kept, so an unknown type
     * survives a save and a load unchanged.
     */
    public NotificationType getType() {
        return NotificationType.fromString(type);
    }

    public String getTypeString() {
        return type;
    }

    /**
     * Counts only rows whose type equals the first string of t. For MATCH that string is
     * "general-match", so rows stored as "exact-match" are not counted.
     */
    public static long getCountByType(NotificationType t) {
        return new Select()
                .count()
                .from(PushMessage.class)
                .where(Condition.column("type").is((Object) t.getText()))
                .count();
    }

    /**
     * Returns null when no row has this id.
     */
    public static PushMessage getById(int id) {
        return new Select()
                .from(PushMessage.class)
                .where(Condition.column("id").eq(Integer.valueOf(id)))
                .querySingle();
    }

    public String getTitle() {
        return title;
    }

    public String getParams() {
        return params;
    }

    public String getToken() {
        return token;
    }

    /**
     * Looked up through getType, so an unknown type gets BROADCAST's PRIORITY_DEFAULT.
     */
    public int getPriority() {
        return getType().getPriority();
    }

    public void setConsolidateId(int consolidateId) {
        this.consolidateId = consolidateId;
    }

    /**
     * Each constant carries a subtext string resource, a weight used to order consolidated
     * messages (lower comes first), a NotificationCompat priority, and one or more server type
     * strings, of which the first is the one written by getText.
     */
    public enum NotificationType {
        RIDE_REQUEST(R.string.notification_subtext_ride_request, 70, NotificationCompat.PRIORITY_MAX, "ride-request"),
        RIDE_INVITATION(R.string.notification_subtext_ride_invitation, 71, NotificationCompat.PRIORITY_MAX, "ride-invitation"),
        SIGNUP_REFERRAL(R.string.notification_subtext_signup_referral, 72, NotificationCompat.PRIORITY_MAX, "friend-signup-referral-bonus"),
        GRANT_CREDIT(R.string.notification_subtext_grant_credit, 80, NotificationCompat.PRIORITY_MAX, "grant-credit"),
        CHAT(R.string.notification_subtext_chat_message, 90, NotificationCompat.PRIORITY_MAX, "chat-message"),
        COMMENT(R.string.notification_subtext_comment, 100, NotificationCompat.PRIORITY_MAX, "comment"),
        RECURRING_RIDE_UPDATED(R.string.notification_subtext_recurring_ride_updated, 120, NotificationCompat.PRIORITY_MAX, "update-recurring-ride"),
        SHARE_YOUR_RIDE(R.string.notification_subtext_share_your_ride, 130, NotificationCompat.PRIORITY_DEFAULT, "share-your-ride"),
        MATCH(R.string.notification_subtext_match, 200, NotificationCompat.PRIORITY_DEFAULT, "general-match", "exact-match", "any-match"),
        PARTNER_POST_RIDE(R.string.notification_subtext_partner_post_a_ride, 300, NotificationCompat.PRIORITY_DEFAULT, "partner-in-route", "partner-in-route-silent"),
        NEW_POST_ON_ROUTE(R.string.notification_subtext_new_post_in_route, 400, NotificationCompat.PRIORITY_DEFAULT, "post-in-route", "post-in-route-silent"),
        NEW_RATING(R.string.notification_subtext_new_rating, 500, NotificationCompat.PRIORITY_DEFAULT, "social-rating"),
        CONTACT_ATTEMPT(R.string.notification_subtext_contact_attempt, 600, NotificationCompat.PRIORITY_DEFAULT, "contact-attempt"),
        NEW_VERSION(R.string.notification_subtext_new_version, 700, NotificationCompat.PRIORITY_DEFAULT, "version-needs-upgrade"),
        PARTNER_CONFIRM(R.string.notification_subtext_partner_confirm, 750, NotificationCompat.PRIORITY_DEFAULT, "partner-confirmed"),
        PARTNER_REQUEST(R.string.notification_subtext_partner_request, 800, NotificationCompat.PRIORITY_DEFAULT, "partner-request"),
        PARTNER_RIDE_INVITATION(R.string.notification_subtext_partner_ride_invitation, 900, NotificationCompat.PRIORITY_DEFAULT, "invite-partner-to-ride"),
        PARTNER_RIDE_REQUEST(R.string.notification_subtext_partner_ride_request, 910, NotificationCompat.PRIORITY_DEFAULT, "request-partner-to-ride"),
        PARTNER_RIDE(R.string.notification_subtext_partner_ride, 950, NotificationCompat.PRIORITY_DEFAULT, "partners-rides"),
        POST_LIKE(R.string.notification_subtext_post_like, 1000, NotificationCompat.PRIORITY_DEFAULT, "post-like"),
        NEW_SINGLE_POST_ON_ROUTE(R.string.notification_subtext_single_post_in_route, 1010, NotificationCompat.PRIORITY_DEFAULT, "single-post-in-route", "single-post-in-route-silent"),
        BROADCAST(R.string.notification_subtext_broadcast, 1100, NotificationCompat.PRIORITY_DEFAULT, "broadcast");

        private final java.util.List<String> types;
        private final int subtextResId;
        private final int weight;
        private final int priority;

        NotificationType(int subtextResId, int weight, int priority, String... types) {
            this.weight = weight;
            // Arrays.asList keeps the given order, so index 0 stays the string getText returns.
            // Every constant lists at least one string, so getText never indexes an empty list.
            this.types = Arrays.asList(types);
            this.priority = priority;
            this.subtextResId = subtextResId;
        }

        public int getPriority() {
            return priority;
        }

        public String getText() {
            return types.get(0);
        }

        public int getSubtextResId() {
            return subtextResId;
        }

        public int getWeight() {
            return weight;
        }

        public java.util.List<String> getTypes() {
            return types;
        }

        /**
         * Scans in declaration order and returns the first constant whose list contains the
         * string, so "exact-match" gives MATCH. A null or unknown string gives BROADCAST, so this
         * method never returns null.
         */
        public static NotificationType fromString(String type) {
            for (NotificationType notificationType : NotificationType.values()) {
                if (notificationType.getTypes().contains(type)) {
                    return notificationType;
                }
            }
            return BROADCAST;
        }
    }

    /**
     * The one-argument constructor copies every element of the given list, such as a query result.
     */
    public static class List extends Model.List<PushMessage> implements Serializable {
        public List(java.util.List<PushMessage> arrayList) {
            addAll(arrayList);
        }

        public List() {
            super();
        }

        /**
         * Queues the save on DBFlow's TransactionManager instead of saving inline. The listener is
         * attached to the transaction and receives the saved messages as its result.
         */
        public void save(ResultTransactionListener<java.util.List<PushMessage>> listener) {
            TransactionManager.getInstance().addTransaction(new SavePushMessageTransaction<>(ProcessModelInfo.withModels(this).result(listener)));
        }
    }

    /**
     * Overrides the per-model step to log each message's id and consolidate id, then save it
     * through its own save method.
     */
    protected static class SavePushMessageTransaction<T extends PushMessage> extends SaveModelTransaction<T> {
        public SavePushMessageTransaction(ProcessModelInfo<T> processModelInfo) {
            super(processModelInfo);
        }

        @Override
        public void processModel(PushMessage pushMessage) {
            Timber.i("Saving %d with consolidate id - %d", pushMessage.getId(), pushMessage.getConsolidateId());
            pushMessage.save();
        }
    }
}
