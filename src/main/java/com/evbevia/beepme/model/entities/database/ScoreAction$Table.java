/*
 * Column and table name constants for score_actions, spelled as in the adapter's creation query,
 * so queries can name columns without string literals.
 */
package com.evbevia.beepme.model.entities.database;

public final class ScoreAction$Table {
  public static final String ID = "id";

  public static final String ACTION_KEY = "action_key";

  public static final String SCORE = "score";

  public static final String TITLE = "title";

  public static final String ORDER = "order";

  public static final String QUOTA = "quota";

  public static final String STATUS = "status";

  public static final String TABLE_NAME = "score_actions";
}
