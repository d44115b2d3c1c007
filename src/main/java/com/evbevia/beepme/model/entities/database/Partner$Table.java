/*
 * Holds the partner table's name and its lowercase column names as string constants, with the same
 * spellings Partner$Adapter uses for ContentValues keys and cursor lookups.
 */
package com.evbevia.beepme.model.entities.database;

/**
 * This is generated code. Please do not modify
 */
public final class Partner$Table {

  public static final String ID = "id";

  public static final String FACEBOOK_ID = "facebook_id";

  public static final String FIRST_NAME = "first_name";

  public static final String LAST_NAME = "last_name";

  public static final String FULL_NAME = "full_name";

  public static final String GENDER = "gender";

  public static final String IMAGE_URL = "image_url";

  public static final String RATING = "rating";

  public static final String TABLE_NAME = "partner";
}
