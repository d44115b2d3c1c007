/*
 * Holds the recurring table's name and column names, shared by the adapter's SQL, ContentValues
 * keys and cursor lookups.
 */
package com.evbevia.beepme.model.entities.database;

public final class PostRecurringInfo$Table {

    public static final String TABLE_NAME = "recurring";

    public static final String ID = "id";
    public static final String DAYS = "days";
    public static final String FREQUENCY = "frequency";

}
