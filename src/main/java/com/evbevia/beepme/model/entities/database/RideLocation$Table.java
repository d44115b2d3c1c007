package com.evbevia.beepme.model.entities.database;

/**
 * Column name constants. They must match the names in RideLocation$Adapter, and TABLE_NAME must
 * match RideLocation.TABLE_NAME.
 */
public final class RideLocation$Table {
  public static final String TABLE_NAME = "ride_location";

  public static final String ID = "id";

  public static final String ADDRESS = "address";

  public static final String COUNTRY = "country";

  public static final String LAT = "lat";

  public static final String LNG = "lng";

  public static final String TIME = "time";

  public static final String NOTES = "notes";

  public static final String CREATED_BY = "created_by";
}
