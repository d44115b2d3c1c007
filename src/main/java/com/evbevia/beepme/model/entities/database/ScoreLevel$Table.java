/*
 * Holds the score_levels table name and its six column names as constants, matching the lowercase
 * names used by the adapter's creation query and ContentValues keys.
 */
package com.evbevia.beepme.model.entities.database;

/**
 * This is generated code. Please do not modify
 */
public final class ScoreLevel$Table {
    public static final String STATUS = "status";

    public static final String ID = "id";

    public static final String LEVEL = "level";

    public static final String LEVEL_NAME = "level_name";

    public static final String THRESHOLD = "threshold";

    public static final String MIN_CREDIT = "min_credit";

    public static final String TABLE_NAME = "score_levels";
}
