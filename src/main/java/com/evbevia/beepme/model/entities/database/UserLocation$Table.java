/*
 * Column name constants for user_location, matching the lower-case keys the adapter uses for
 * ContentValues and cursor lookups.
 */
package com.evbevia.beepme.model.entities.database;

public final class UserLocation$Table {

    public static final String TABLE_NAME = "user_location";

    public static final String STATUS = "status";

    public static final String ID = "id";

    public static final String DISPLAY_NAME = "display_name";

    public static final String TYPE = "type";

    public static final String LOCATION_LOCATION = "location";

}
