/*
 * Holds the action_detail table and column names as constants matching the adapter's SQL, so
 * queries such as ActionDetail.getByKey can name columns without raw strings.
 */
package com.evbevia.beepme.model.entities.database;

public final class ActionDetail$Table {
  public static final String ID = "id";

  public static final String KEY = "key";

  public static final String DESCRIPTION = "description";

  public static final String COINS = "coins";

  public static final String KARMA = "karma";

  public static final String POINTS = "points";

  public static final String SHARES = "shares";

  public static final String SKU = "sku";

  public static final String MINUTES_INTERVAL = "minutes_interval";

  public static final String MINUTES_UNLIMITED = "minutes_unlimited";

  public static final String TABLE_NAME = "action_detail";
}
