package com.evbevia.beepme.model.entities.database;

/**
 * This is generated code. This contains all of the column names, types,
 * and definitions inside of this {@link com.raizlabs.android.dbflow.structure.Model}.
 *
 */
public final class UserMasterRoute$Table {
  /**
   * The name of the table in the DB
   */
  public static final String TABLE_NAME = "user_master_routes";

  /**
   * The column name
   */
  public static final String STATUS = "status";

  /**
   * The column name
   */
  public static final String ID = "id";

  /**
   * The column name
   */
  public static final String NOTIFICATION_LEVEL = "notification_level";

  /**
   * The column name
   */
  public static final String MASTERROUTE_MASTER_ROUTE = "master_route";

  /**
   * The column name
   */
  public static final String EXACTORIGIN_EXACT_ORIGIN = "exact_origin";

  /**
   * The column name
   */
  public static final String EXACTDESTINATION_EXACT_DESTINATION = "exact_destination";

  /**
   * The column name
   */
  public static final String ACTIVE_POSTS_COUNT = "active_posts_count";

  /**
   * The column name
   */
  public static final String ROUTE_STATUS = "route_status";

  /**
   * The column name
   */
  public static final String UNSEEN_COUNTER_TOTAL = "unseen_counter_total";

  /**
   * The column name
   */
  public static final String UNSEEN_COUNTER_PARTNERS = "unseen_counter_partners";

  /**
   * The column name
   */
  public static final String UNSEEN_COUNTER_PARENT_ROUTE_1 = "unseen_counter_parent_route_1";

  /**
   * The column name
   */
  public static final String UNSEEN_COUNTER_PARENT_ROUTE_2 = "unseen_counter_parent_route_2";

  /**
   * The column name
   */
  public static final String PARTNERS_COUNT = "partners_count";

  /**
   * The column name
   */
  public static final String PARTNERS_IMAGE_URL = "partners_image_url";
}
