/*
 * Holds the push_message table name and its lowercase column names as constants, so queries such
 * as those in PushMessage use the same spellings as the adapter's creation query.
 */
package com.evbevia.beepme.model.entities.database;

public final class PushMessage$Table {
  public static final String TABLE_NAME = "push_message";

  public static final String ID = "id";

  public static final String TYPE = "type";

  public static final String COLLAPSE_GROUP = "collapse_group";

  public static final String TICKER = "ticker";

  public static final String TITLE = "title";

  public static final String TEXT = "text";

  public static final String PARAMS = "params";

  public static final String RECEIVED_DATE = "received_date";

  public static final String WEIGHT = "weight";

  public static final String CONSOLIDATE_ID = "consolidate_id";

  public static final String TOKEN = "token";
}
