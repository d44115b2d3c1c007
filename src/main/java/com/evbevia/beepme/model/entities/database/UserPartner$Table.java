/*
 * Holds the user_partner table name and its column names as string constants, matching the columns
 * the adapter creates, binds and reads, so queries can name columns without repeating literals.
 */
package com.evbevia.beepme.model.entities.database;

/**
 * This is generated code. Please do not modify
 */
public final class UserPartner$Table {
    public static final String STATUS = "status";
    public static final String IS_SELECTED = "is_selected";
    public static final String ID = "id";
    public static final String PARTNER_PARTNER = "partner";
    public static final String ROUTE_ROUTE = "route";
    public static final String LOCATION_NAME_1 = "location_name_1";
    public static final String LOCATION_NAME_2 = "location_name_2";
    public static final String MY_FRIEND = "my_friend";
    public static final String PARTNER_STATUS = "partner_status";
    public static final String TABLE_NAME = "user_partner";

    public UserPartner$Table() {}
}
