package com.evbevia.beepme.model.entities.database;

/**
 * Column names of the exact_location table. Each must match the name in ExactLocation$Adapter's
 * creation query and ContentValues keys.
 */
public final class ExactLocation$Table {
    public static final String TABLE_NAME = "exact_location";

    public static final String STATUS = "status";

    public static final String ID = "id";

    public static final String SHORT_ADDRESS = "short_address";

    public static final String LONG_ADDRESS = "long_address";

    public static final String LAT = "lat";

    public static final String LNG = "lng";

    public static final String COUNTRY = "country";
}
