/*
 * Constant names for the push_notification_state table and its three columns, matching the strings
 * the adapter uses.
 */
package com.evbevia.beepme.model.entities.database;

public final class PushNotificationState$Table {
  public static final String TABLE_NAME = "push_notification_state";

  public static final String ID = "id";

  public static final String TOKEN = "token";

  public static final String STATE = "state";
}
