/*
 * Constant names for the ride_payemnt table and its six columns, the same strings the RidePayment
 * adapter binds and reads from cursors.
 */
package com.evbevia.beepme.model.entities.database;

public final class RidePayment$Table {
  public static final String TABLE_NAME = "ride_payemnt";

  public static final String ID = "id";

  public static final String PRICE = "price";

  public static final String PAYMENT_METHOD = "payment_method";

  public static final String CURRENCY = "currency";

  public static final String NOTES = "notes";

  public static final String CREATED_BY = "created_by";
}
