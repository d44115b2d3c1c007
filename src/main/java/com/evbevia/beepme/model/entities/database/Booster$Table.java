/*
 * Holds the `boosters` table name and its five lowercase column names, shared by the adapter's
 * SQL, `ContentValues` keys and cursor lookups.
 */
package com.evbevia.beepme.model.entities.database;

/**
 * Table and column name constants for {@link Booster}.
 */
public final class Booster$Table {

  public static final String TABLE_NAME = "boosters";

  public static final String ID = "id";

  public static final String BOOST_ID = "boost_id";

  public static final String BOOST_TYPE = "boost_type";

  public static final String CREATED_TIME = "created_time";

  public static final String POST_ID = "post_id";

}
