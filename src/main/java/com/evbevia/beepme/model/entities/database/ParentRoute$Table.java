/*
 * Holds the parent_routes table name and its eighteen column names as constants. The adapter's
 * ContentValues keys and id conditions use these, so they share one spelling.
 */
package com.evbevia.beepme.model.entities.database;

public final class ParentRoute$Table {
  public static final String TABLE_NAME = "parent_routes";

  /**
   * Primary key column, and also the caching column.
   */
  public static final String ID = "id";

  public static final String ORIGIN_ID = "origin_id";

  public static final String ORIGIN_ADDRESS = "origin_address";

  public static final String ORIGIN_LAT = "origin_lat";

  public static final String ORIGIN_LNG = "origin_lng";

  public static final String ORIGIN_TEXT_ID = "origin_text_id";

  public static final String ORIGIN_IMAGE_URL = "origin_image_url";

  public static final String DESTINATION_ID = "destination_id";

  public static final String DESTINATION_ADDRESS = "destination_address";

  public static final String DESTINATION_LAT = "destination_lat";

  public static final String DESTINATION_LNG = "destination_lng";

  public static final String DESTINATION_TEXT_ID = "destination_text_id";

  public static final String DESTINATION_IMAGE_URL = "destination_image_url";

  public static final String MASTER_ROUTE = "master_route";

  /**
   * Holds the distance as a whole number, rounded in ParentRoute.convert.
   */
  public static final String DIST_KM = "dist_km";

  public static final String TEXT_ID = "text_id";

  public static final String SHARE_URL = "share_url";

  public static final String ANDROID_DEEPLINK = "android_deeplink";
}
