/*
 * Represents one locally stored user notification. convert builds it from a BMUserNotification,
 * replaces each missing value with a sentinel and marks the record SYNCED. Static helpers query
 * the table through DBFlow: they list rows by token or by status, count unseen rows and mark them
 * seen, and trim the table to a size limit. Each accessor call reparses the params JSON string
 * through makeMap into a string map, which supplies the notification type, message case, Facebook
 * id and image URL. makeMap, isOpened and getSentSecondsAgo each recognise one of the sentinels
 * again.
 */
package com.evbevia.beepme.model.entities.database;

import com.evbevia.beepme.app.EvbeVia;
import com.evbevia.beepme.data.entities.BMUserNotification;
import com.evbevia.beepme.model.entities.base.InternalStatusModel;
import com.evbevia.beepme.util.Constants;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.raizlabs.android.dbflow.runtime.TransactionManager;
import com.raizlabs.android.dbflow.runtime.transaction.process.DeleteModelListTransaction;
import com.raizlabs.android.dbflow.runtime.transaction.process.ProcessModelInfo;
import com.raizlabs.android.dbflow.runtime.transaction.process.SaveModelTransaction;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.joda.time.DateTime;

import timber.log.Timber;

public class UserNotification extends InternalStatusModel {
    public static final String TABLE_NAME = "user_notifications_v1";

    private static final String TAG = UserNotification.class.getSimpleName();

    /**
     * Sentinels that convert writes in place of missing values; INVALID_TEXT also stands in for a
     * missing params or token, and makeMap treats it as an empty parameter map.
     */
    public static final String INVALID_ID = "-1",
            INVALID_TEXT = "invalid-text";
    /**
     * isOpened compares openedDate against this epoch date with equals, so a notification counts
     * as opened once openedDate holds any other time.
     */
    public static final Date NEVER_OPENED = Constants.epochDate;
    public static final Long INVALID_SECONDS_AGO = -1L;

    public String id;

    public String text;

    public String stringParams;

    public Date sentDate;

    public Long sentSecondsAgo;

    public Date openedDate;

    public String token;

    /**
     * This field is primitive, so convert turns a missing seen value from the source into false.
     */
    public boolean seen;

    public static UserNotification convert(BMUserNotification BMUserNotification) {
        UserNotification userNotification = new UserNotification();
        userNotification.id = BMUserNotification.id != null ? BMUserNotification.id : INVALID_ID;
        // html_text takes precedence over plain text; when both are null, text becomes
        // INVALID_TEXT.
        userNotification.text = BMUserNotification.html_text != null ? BMUserNotification.html_text :
                (BMUserNotification.text != null ? BMUserNotification.text : INVALID_TEXT);
        userNotification.stringParams = BMUserNotification.stringParams != null ? BMUserNotification.stringParams : INVALID_TEXT;
        // Joda-Time shifts the sent time forward by the user's tz value, taken as minutes; for
        // example, sent_at 10:00 with tz 180 gives 13:00. A missing sent_at falls back to the
        // epoch date, and every conversion that has a sent_at reads the app user's tz.
        userNotification.sentDate = BMUserNotification.sent_at != null ?
                new DateTime(BMUserNotification.sent_at).
                        plusMinutes(EvbeVia.appUser().getUser().getTz()).toDate() : Constants.epochDate;
        userNotification.sentSecondsAgo = BMUserNotification.sentSecondsAgo != null ?
				BMUserNotification.sentSecondsAgo : INVALID_SECONDS_AGO;
        userNotification.openedDate = BMUserNotification.open_date != null ?
                BMUserNotification.open_date : NEVER_OPENED;
        userNotification.token = BMUserNotification.token != null ? BMUserNotification.token : INVALID_TEXT;
        userNotification.seen = (BMUserNotification.seen != null ? BMUserNotification.seen : false);
		// The enum name becomes the stored status string; getByStatusFromDB queries by the same
		// name.
		userNotification.status = Status.SYNCED.name();
        return userNotification;
    }

    public String getStringParams() {
        return stringParams;
    }

    public boolean hasNotificationType() {
        return getNotificationType() != null;
    }


    public String getUserFacebookId() {
        return makeMap(stringParams).get("fb_id");
    }

	/**
	 * image_url takes precedence over fb_id. With only fb_id = 123, the result is the Graph
	 * picture URL for 123 at 140x140; with neither key the result is an empty string, never null.
	 */
	public String getImageUrl() {
		HashMap<String, String> params = makeMap(stringParams);
		if (params.containsKey("image_url")) {
			return params.get("image_url");
		} else if (params.containsKey("fb_id")) {
			return "https://graph.facebook.com/" + params.get("fb_id") + "/picture?type=large&height=140&width=140";
		}
		return "";
	}


    public String getNotificationType() {
        HashMap<String, String> params = makeMap(stringParams);
        return params.get("notification_type");
    }

    public String getMessageCase() {
        HashMap<String, String> params = makeMap(stringParams);
        return params.get("message_case");
    }

    /**
     * An ArrayList subclass that adds conversion and bulk deletion; its list constructor copies
     * the query results in with addAll.
     */
    public static class List extends ArrayList<UserNotification> {
        public List() {
        }

        public List(java.util.List<UserNotification> BMUserNotifications) {
            this.addAll(BMUserNotifications);
        }

        /**
         * A null source list gives an empty list rather than null; each element goes through
         * UserNotification.convert.
         */
        public static UserNotification.List convert(BMUserNotification.List BMUserNotifications) {
            UserNotification.List userNotifications = new UserNotification.List();
            if (BMUserNotifications != null) {
                for (BMUserNotification BMUserNotification : BMUserNotifications) {
                    userNotifications.add(UserNotification.convert(BMUserNotification));
                }
            }
            return userNotifications;
        }

        /**
         * Queues the deletion on DBFlow's TransactionManager instead of running it here, so the
         * rows may still exist right after this returns.
         */
        public void delete() {
            TransactionManager.getInstance().addTransaction(new DeleteModelListTransaction<>(ProcessModelInfo.withModels(this)));
        }
    }

    /**
     * Only rows with a non-null token are returned; orderBy(false, ...) sorts by sent date
     * descending, so the newest come first.
     */
    public static UserNotification.List getAllFromDB() {
        return new UserNotification.List(
                new Select().from(UserNotification.class)
                        .where(Condition.column(UserNotification$Table.TOKEN).isNotNull())
                        .orderBy(false, UserNotification$Table.SENT_DATE)
                        .queryList()
        );
    }

    public static UserNotification.List getByStatusFromDB(Status status) {
        return new UserNotification.List(
                new Select().from(UserNotification.class)
                        .where(Condition.column(UserNotification$Table.STATUS).is((Object) status.name()))
                        .queryList());
    }

    /**
     * Counts the rows whose seen column matches false in the database, without loading them.
     */
    public static long getUnseenNotificationsNumber() {
        return new Select().count().from(UserNotification.class)
                .where(Condition.column(UserNotification$Table.SEEN).is(false))
                .count();
    }


    public static void markAllAsSeen() {
        UserNotification.List marketAsSeen = new UserNotification.List(
                new Select().from(UserNotification.class)
                        .where(Condition.column(UserNotification$Table.SEEN).is(false))
                        .queryList());
        if (!marketAsSeen.isEmpty()) {
            Timber.d("marking %d notifications as seen", marketAsSeen.size());
            for (UserNotification notification : marketAsSeen) {
                notification.seen = true;
            }
            // onExecute runs the save on the calling thread, so the rows are written before this
            // method returns; List.delete, by contrast, queues its transaction.
            new SaveModelTransaction<>(ProcessModelInfo.withModels(marketAsSeen)).onExecute();
        }
    }


    // Keeps only the newest `limit` notifications, deleting the oldest ones by sent date.
    public static void deleteOldUserNotifications(int limit) {
        java.util.List<UserNotification> users = new Select().from(UserNotification.class)
                .where(Condition.column(UserNotification$Table.TOKEN).isNotNull())
                .queryList();
        // Counting loads every row that has a token; for example, 130 rows with limit 100 leaves
        // 30 to delete.
        long count = (long) users.size();
        if (limit < count) {
            Timber.i("deleting " + (count - limit) + " notifications");
            // orderBy(true, ...) sorts ascending, so limit(count - limit) picks the rows with the
            // oldest sent dates; the deletion is then queued through List.delete.
            new UserNotification.List(
                    new Select().from(UserNotification.class)
                            .where(Condition.column(UserNotification$Table.TOKEN).isNotNull())
                            .orderBy(true, UserNotification$Table.SENT_DATE)
                            .limit(count - limit)
                            .queryList()
            ).delete();
        }
    }

    /**
     * INVALID_TEXT marks absent params and returns an empty map at once. Malformed JSON is logged
     * with the notification id and also gives an empty map, so callers such as getNotificationType
     * get null instead of an exception.
     */
    private HashMap<String, String> makeMap(String stringParams) {
        HashMap<String, String> parsedParams;
        if (stringParams.equals(INVALID_TEXT)) {
            parsedParams = new HashMap<>();
        } else {
            try {
                parsedParams = new Gson().fromJson(
                        stringParams, new TypeToken<HashMap<String, String>>() {
                        }.getType()
                );
            } catch (JsonSyntaxException error) {
                Timber.e(new Exception("Error: corrupted notifications param - " + stringParams
                        + ", on id - " + id), "Corrupted notifications parameters");
                parsedParams = new HashMap<>();
            }
        }
        return parsedParams;

    }

    public boolean isOpened() {
        return !openedDate.equals(NEVER_OPENED);
    }

    public String getText() {
        return text;
    }

    public String getId() {
        return id;
    }

    public Date getSentDate() {
        return sentDate;
    }

    public String getToken() {
        return token;
    }

    /**
     * Records the current device time as the open time; only the field changes, and nothing is
     * saved here.
     */
    public void setOpen() {
        openedDate = new Date();
    }

    public boolean isSeen() {
        return seen;
    }

    public Long getSentSecondsAgo() {
        // Maps the -1 sentinel from convert to 0, so a missing age reads as 0 rather than -1.
        return (sentSecondsAgo.equals(INVALID_SECONDS_AGO) ? 0 : sentSecondsAgo);
    }

    @Override
    public String toString() {
        // seen, status and sentSecondsAgo are left out of this text.
        return "UserNotification{" +
                "id=" + id +
                ", text='" + text + '\'' +
                ", stringParams='" + stringParams + '\'' +
                ", sentDate=" + sentDate +
                ", openedDate=" + openedDate +
                ", token='" + token + '\'' +
                '}';
    }
}
