/*
 * Holds the ride_requests table name and its column names as constants, for building queries by
 * column, as deleteByRiderOrDriverPostId in RideRequest does.
 */
package com.evbevia.beepme.model.entities.database;

public final class RideRequest$Table {
  public static final String TABLE_NAME = "ride_requests";

  public static final String ID = "id";

  /**
   * The names of the foreign key constants join the field name and the column name; their values
   * match the columns in the adapter's creation query.
   */
  public static final String PICKUP_PICKUP = "pickup";

  public static final String DROPOFF_DROP_OFF = "drop_off";

  public static final String PAYMENT_PAYMENT = "payment";

  public static final String REQUEST_STATUS = "request_status";

  public static final String RIDER_RIDER = "rider";

  public static final String DRIVER_DRIVER = "driver";

  public static final String DRIVER_POST_ID = "driver_post_id";

  public static final String RIDER_POST_ID = "rider_post_id";

  public static final String INITIATION_STATUS = "initiation_status";
  public static final String REJECT_REASON = "reject_reason";

}
