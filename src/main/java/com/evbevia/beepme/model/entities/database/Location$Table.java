package com.evbevia.beepme.model.entities.database;

/**
 * Column names of the location table. Each must match the name in Location$Adapter's creation
 * query and ContentValues keys.
 */
public final class Location$Table {
    public static final String TABLE_NAME = "location";

    public static final String ID = "id";

    public static final String LAT = "lat";

    public static final String LNG = "lng";

    public static final String ADDRESS = "address";

    public static final String COUNTRY = "country";
}
