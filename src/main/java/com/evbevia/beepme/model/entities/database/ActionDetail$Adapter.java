/*
 * Maps ActionDetail objects to and from the action_detail SQLite table for DBFlow. It binds fields
 * into the positional insert statement or into ContentValues, reads rows back from a Cursor,
 * builds the id-based where clause used for existence checks, and supplies the table's creation
 * SQL. The column order in the insert query, the bind indexes and the CREATE TABLE statement must
 * stay in step. The id column serves both as the primary key and as the cache key.
 */
package com.evbevia.beepme.model.entities.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class ActionDetail$Adapter extends ModelAdapter<ActionDetail> {
  public Class<ActionDetail> getModelClass() {
    return ActionDetail.class;
  }
  
  public final String getTableName() {
    return "action_detail";
  }
  
  /**
   * Placeholder order here defines the indexes used in bindToStatement: 1 is id, 8 is sku, and 9
   * and 10 are the two minute columns.
   */
  protected final String getInsertStatementQuery() {
    return "INSERT INTO `action_detail` (`ID`, `KEY`, `DESCRIPTION`, `COINS`, `KARMA`, `POINTS`, `SHARES`, `SKU`, `MINUTES_INTERVAL`, `MINUTES_UNLIMITED`) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
  }
  
  /**
   * String fields bind NULL when unset because bindString rejects null. Numeric fields are
   * primitive longs and always bind a value.
   */
  public final void bindToStatement(SQLiteStatement sqLiteStatement, ActionDetail model) {
    if(model.id != null) {
      sqLiteStatement.bindString(1, model.id);
    } else {
      sqLiteStatement.bindNull(1);
    }
    if(model.key != null) {
      sqLiteStatement.bindString(2, model.key);
    } else {
      sqLiteStatement.bindNull(2);
    }
    if(model.description != null) {
      sqLiteStatement.bindString(3, model.description);
    } else {
      sqLiteStatement.bindNull(3);
    }
    sqLiteStatement.bindLong(4, model.coins);
    sqLiteStatement.bindLong(5, model.karma);
    sqLiteStatement.bindLong(6, model.points);
    sqLiteStatement.bindLong(7, model.shares);
    if(model.sku != null) {
      sqLiteStatement.bindString(8, model.sku);
    } else {
      sqLiteStatement.bindNull(8);
    }
    // The model field named interval is stored in the minutes_interval column.
    sqLiteStatement.bindLong(9, model.interval);
    sqLiteStatement.bindLong(10, model.minutesUnlimited);
  }
  
  /**
   * Keys are the lowercase column names from the creation query. Null strings are written as
   * explicit NULLs, so an update sets the column to NULL instead of leaving it as it was.
   */
  public final void bindToContentValues(ContentValues values, ActionDetail model) {
    if(model.id != null) {
      values.put("id", model.id);
    } else {
      values.putNull("id");
    }
    if(model.key != null) {
      values.put("key", model.key);
    } else {
      values.putNull("key");
    }
    if(model.description != null) {
      values.put("description", model.description);
    } else {
      values.putNull("description");
    }
    values.put("coins", model.coins);
    values.put("karma", model.karma);
    values.put("points", model.points);
    values.put("shares", model.shares);
    if(model.sku != null) {
      values.put("sku", model.sku);
    } else {
      values.putNull("sku");
    }
    values.put("minutes_interval", model.interval);
    values.put("minutes_unlimited", model.minutesUnlimited);
  }
  
  /**
   * Produces the same values as bindToContentValues, including id, since the primary key comes
   * from the model and is not generated by the table.
   */
  public final void bindToInsertValues(ContentValues values, ActionDetail model) {
    if(model.id != null) {
      values.put("id", model.id);
    } else {
      values.putNull("id");
    }
    if(model.key != null) {
      values.put("key", model.key);
    } else {
      values.putNull("key");
    }
    if(model.description != null) {
      values.put("description", model.description);
    } else {
      values.putNull("description");
    }
    values.put("coins", model.coins);
    values.put("karma", model.karma);
    values.put("points", model.points);
    values.put("shares", model.shares);
    if(model.sku != null) {
      values.put("sku", model.sku);
    } else {
      values.putNull("sku");
    }
    values.put("minutes_interval", model.interval);
    values.put("minutes_unlimited", model.minutesUnlimited);
  }
  
  /**
   * Runs a select limited by getPrimaryModelWhere and reports whether any row matched, so the
   * result depends only on the id field.
   */
  public final boolean exists(ActionDetail model) {
    return new Select().from(ActionDetail.class).where(getPrimaryModelWhere(model)).hasData();
  }
  
  /**
   * Each column is looked up by name and skipped when absent (index -1), which leaves the model's
   * current value in place, so a partial projection loads only part of the model. Text columns
   * copy SQL NULL as null, while numeric columns are read with getLong without a null check.
   */
  public final void loadFromCursor(Cursor cursor, ActionDetail model) {
    int index_ID = cursor.getColumnIndex("id");
    if(index_ID != -1) {
      if(cursor.isNull(index_ID)) {
        model.id = null;
      } else {
        model.id = cursor.getString(index_ID);
      }
    }
    int index_KEY = cursor.getColumnIndex("key");
    if(index_KEY != -1) {
      if(cursor.isNull(index_KEY)) {
        model.key = null;
      } else {
        model.key = cursor.getString(index_KEY);
      }
    }
    int index_DESCRIPTION = cursor.getColumnIndex("description");
    if(index_DESCRIPTION != -1) {
      if(cursor.isNull(index_DESCRIPTION)) {
        model.description = null;
      } else {
        model.description = cursor.getString(index_DESCRIPTION);
      }
    }
    int index_COINS = cursor.getColumnIndex("coins");
    if(index_COINS != -1) {
      model.coins = cursor.getLong(index_COINS);
    }
    int index_KARMA = cursor.getColumnIndex("karma");
    if(index_KARMA != -1) {
      model.karma = cursor.getLong(index_KARMA);
    }
    int index_POINTS = cursor.getColumnIndex("points");
    if(index_POINTS != -1) {
      model.points = cursor.getLong(index_POINTS);
    }
    int index_SHARES = cursor.getColumnIndex("shares");
    if(index_SHARES != -1) {
      model.shares = cursor.getLong(index_SHARES);
    }
    int index_SKU = cursor.getColumnIndex("sku");
    if(index_SKU != -1) {
      if(cursor.isNull(index_SKU)) {
        model.sku = null;
      } else {
        model.sku = cursor.getString(index_SKU);
      }
    }
    int index_minutesInterval = cursor.getColumnIndex("minutes_interval");
    if(index_minutesInterval != -1) {
      model.interval = cursor.getLong(index_minutesInterval);
    }
    int index_minutesUnlimited = cursor.getColumnIndex("minutes_unlimited");
    if(index_minutesUnlimited != -1) {
      model.minutesUnlimited = cursor.getLong(index_minutesUnlimited);
    }
  }
  
  /**
   * Caching is keyed on the id column. getCachingId reads the key from a model and
   * getCachingIdFromCursorIndex reads it as a string from a row, matching the TEXT type, so both
   * produce comparable keys.
   */
  public boolean hasCachingId() {
    return true;
  }
  
  public Object getCachingId(ActionDetail model) {
    return model.id;
  }
  
  public String getCachingColumnName() {
    return "id";
  }
  
  public Object getCachingIdFromCursorIndex(Cursor cursor, int index) {
    return cursor.getString(index);
  }
  
  public final ConditionQueryBuilder<ActionDetail> getPrimaryModelWhere(ActionDetail model) {
    return new ConditionQueryBuilder<ActionDetail>(ActionDetail.class, Condition.column("id").is((Object) model.id));
  }
  
  /**
   * Unlike getPrimaryModelWhere, the compared value is the literal "?" and not a model's id.
   */
  public final ConditionQueryBuilder<ActionDetail> createPrimaryModelWhere() {
    return new ConditionQueryBuilder<ActionDetail>(ActionDetail.class, Condition.column("id").is((Object) "?"));
  }
  
  /**
   * IF NOT EXISTS lets this run against an existing table without error. id is the only primary
   * key column, so two rows cannot share an id.
   */
  public final String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `action_detail`(`id` TEXT, `key` TEXT, `description` TEXT, `coins` INTEGER, `karma` INTEGER, `points` INTEGER, `shares` INTEGER, `sku` TEXT, `minutes_interval` INTEGER, `minutes_unlimited` INTEGER, PRIMARY KEY(`id`));";
  }
  
  public final ActionDetail newInstance() {
    return new ActionDetail();
  }
}
