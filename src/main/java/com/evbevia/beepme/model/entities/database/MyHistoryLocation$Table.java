package com.evbevia.beepme.model.entities.database;

/**
 * Column names of the my_history_location table. Each must match the name in
 * MyHistoryLocation$Adapter's creation query and ContentValues keys.
 */
public final class MyHistoryLocation$Table {
    public static final String TABLE_NAME = "my_history_location";

    public static final String ID = "id";

    public static final String NAME = "name";

    public static final String LONG_ADDRESS = "long_address";

    public static final String LAT = "lat";

    public static final String LNG = "lng";

    public static final String SEARCH_TEXT = "search_text";
}
