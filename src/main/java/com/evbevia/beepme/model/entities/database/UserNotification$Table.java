/*
 * Holds the name and the lowercase column names of the user_notifications_v1 table as constants,
 * which UserNotification uses to build its query conditions.
 */
package com.evbevia.beepme.model.entities.database;

public final class UserNotification$Table {

    public static final String
            TABLE_NAME = "user_notifications_v1",

            STATUS = "status",
            ID = "id",
            TOKEN = "token",
            TEXT = "text",
            PARAMS = "params",
            SENT_DATE = "sent_date",
            SENT_SECONDS_AGO = "sent_seconds_ago",
            OPENED_DATE = "opened_date",
            SEEN = "seen";
}
