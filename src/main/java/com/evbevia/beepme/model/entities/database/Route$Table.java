/*
 * Holds the column names of the "route" table as constants. Route$Adapter uses them as
 * ContentValues keys and cursor lookups, so each one must match the name in the adapter's CREATE
 * TABLE query.
 */
package com.evbevia.beepme.model.entities.database;

public final class Route$Table  {

    public static final String TABLE_NAME = "route";

    public static final String ID = "id";

    public static final String COUNTRY = "country";

    public static final String NAME_A = "name_a";

    public static final String NAME_B = "name_b";

    public static final String LAT_A = "lat_a";

    public static final String LAT_B = "lat_b";

    public static final String LNG_A = "lng_a";

    public static final String LNG_B = "lng_b";

    /**
     * Holds the foreign-key column that stores the parent route's id.
     */
    public static final String PARENTROUTE_PARENT_ROUTE = "parent_route";

}
