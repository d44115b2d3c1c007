/*
 * Holds the table name and column names of suggested_partners, which SuggestedPartner$Adapter uses
 * as ContentValues keys and cursor lookups.
 */
package com.evbevia.beepme.model.entities.database;

public final class SuggestedPartner$Table {

    public static final String TABLE_NAME = "suggested_partners";

    public static final String ID = "id";

    public static final String USER_USER = "user";

    public static final String ROUTE_ROUTE = "route";

    /**
     * The recurring-info link is stored under the column named recurring.
     */
    public static final String MPOSTRECURRINGINFO_RECURRING = "recurring";

    public static final String MASTER_ROUTE_ID = "master_route_id";

    public static final String ORIGIN_NAME = "origin_name";

    public static final String DESTINATION_NAME = "destination_name";

    public static final String RECURRING_DAYS = "recurring_days";
}
