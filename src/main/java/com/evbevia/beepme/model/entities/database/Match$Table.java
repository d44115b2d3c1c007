/*
 * String constants naming the match table and each of its columns, used to key ContentValues and
 * to build query conditions.
 */
package com.evbevia.beepme.model.entities.database;

/**
 * Constants only; the class holds no state and offers no methods.
 */
public final class Match$Table {
  /**
   * Must equal the table name in the adapter's CREATE and INSERT text, since both address the same
   * table.
   */
  public static final String TABLE_NAME = "match";

  /**
   * Primary Key
   */
  public static final String ID = "id";

  public static final String STATUS = "status";

  public static final String CREATED_TIME = "created_time";

  /**
   * Foreign-key columns hold the id of the referenced row, not the object; for example, user
   * stores the id of a User.
   */
  public static final String USER_USER = "user";

  public static final String ROUTE_ROUTE = "route";

  /**
   * The constant name joins the field name, postRecurringInfo, with the column name, recurring;
   * the string value is the column SQL uses.
   */
  public static final String POSTRECURRINGINFO_RECURRING = "recurring";

  public static final String EXACTORIGIN_EXACT_ORIGIN = "exact_origin";

  public static final String EXACTDESTINATION_EXACT_DESTINATION = "exact_destination";

  public static final String RIDE_STATUS = "ride_status";

  public static final String PRIVACY_POLICY = "privacy_policy";

  public static final String POST_TYPE = "post_type";

  public static final String PHONE = "phone";

  public static final String NOTES = "notes";

  public static final String NOTES_HTML = "notes_html";

  public static final String DEPARTURE_TIME = "departure_time";

  public static final String SEATS = "seats";

  public static final String FEE = "fee";

  public static final String IS_DRIVING = "is_driving";

  public static final String SCORE = "score";

  public static final String IS_AUTO_POST = "is_auto_post";

  public static final String POSTED_TIME = "posted_time";

  public static final String GENERAL_TIME_TYPE = "general_time_type";

  public static final String GENERAL_TIME_H1 = "general_time_h1";

  public static final String GENERAL_TIME_H2 = "general_time_h2";

  public static final String SHARE_URL = "share_url";

  public static final String TEXT_ID = "text_id";

  public static final String ANDROID_DEEPLINK = "android_deeplink";

  public static final String USER_MASTER_ROUTE_ID = "user_master_route_id";

  public static final String CREATION_TOKEN = "creation_token";

  public static final String SHOW_SCORE = "show_score";

  public static final String ACTION_SCORE = "action_score";

  public static final String BLOCKED_TIME = "blocked_time";

  /**
   * The last column, which the adapter binds at position 33.
   */
  public static final String POST_CACHE_KEY = "post_cache_key";
}
