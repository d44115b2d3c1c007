package com.evbevia.beepme.model.entities.database;

/**
 * This is generated code. Please do not make changes to it.
 */
public final class ItemTranslation$Table {
    /**
     * Contains the table name.
     */
    public static final String TABLE_NAME = "item_translations";

    /**
     * These names must stay equal to the literals used in the adapter and in getTranslation.
     */
    public static final String STATUS = "status";

    public static final String ID = "id";

    public static final String ITEM_KEY = "item_key";

    public static final String TRANSLATION = "translation";

    public static final String LOCALE = "locale";

}
