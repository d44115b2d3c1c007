/*
 * DBFlow model adapter that maps AppSetting objects to and from the app_setting SQLite table. The
 * table has two text columns: key, which is the primary key, and value. The adapter binds a
 * model's fields into a prepared insert or into ContentValues, using SQL NULL for null fields, and
 * reads them back from a Cursor. It also builds where-clauses that match on key. The key doubles
 * as the caching id, so a cached model is identified by its setting name.
 */
package com.evbevia.beepme.model.entities;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class AppSetting$Adapter extends ModelAdapter<AppSetting> {
  /**
   * This is used to convert the {@link AppSetting} object from various
   * forms like {@link Cursor} or {@link ContentValues}
   */
  public AppSetting$Adapter() {
    
  }
  
  @Override
  public Class<AppSetting> getModelClass() {
    return AppSetting.class;
  }
  
  @Override
  public final AppSetting newInstance() {
    return new AppSetting();
  }
  
  @Override
  public String getTableName() {
    return AppSetting$Table.TABLE_NAME;
  }
  
  @Override
  protected final String getInsertStatementQuery() {
    // SQLite column names are case-insensitive, so `KEY` and `VALUE` match the lowercase columns
    // in the creation query. Their order fixes the bind indexes: 1 is key and 2 is value.
    return "INSERT INTO `app_setting` (`KEY`, `VALUE`) VALUES (?, ?)";
  }
  
  @Override
  public void bindToStatement(SQLiteStatement sqLiteStatement, AppSetting model) {
    // The indexes follow the insert statement's column order, and a null field is bound as SQL
    // NULL rather than skipped.
    if(model.key != null) {
      sqLiteStatement.bindString(1, model.key);
    } else {
      sqLiteStatement.bindNull(1);
    }
    if(model.value != null) {
      sqLiteStatement.bindString(2, model.value);
    } else {
      sqLiteStatement.bindNull(2);
    }
  }
  
  /**
   * Puts the model's columns into the given {@link ContentValues}
   */
  @Override
  public void bindToContentValues(ContentValues contentValues, AppSetting model) {
    if(model.key != null) {
      contentValues.put(AppSetting$Table.KEY, model.key);
    } else {
      contentValues.putNull(AppSetting$Table.KEY);
    }
    if(model.value != null) {
      contentValues.put(AppSetting$Table.VALUE, model.value);
    } else {
      contentValues.putNull(AppSetting$Table.VALUE);
    }
  }
  
  /**
   * Puts the model's columns into the given {@link ContentValues} for an insert
   */
  @Override
  public void bindToInsertValues(ContentValues contentValues, AppSetting model) {
    if(model.key != null) {
      contentValues.put(AppSetting$Table.KEY, model.key);
    } else {
      contentValues.putNull(AppSetting$Table.KEY);
    }
    if(model.value != null) {
      contentValues.put(AppSetting$Table.VALUE, model.value);
    } else {
      contentValues.putNull(AppSetting$Table.VALUE);
    }
  }
  
  @Override
  public boolean exists(AppSetting model) {
    // Existence is checked on the key only, so a row with the same key but a different value still
    // counts as existing.
    return new Select().from(AppSetting.class).where(getPrimaryModelWhere(model)).hasData();
  }
  
  @Override
  public void loadFromCursor(Cursor cursor, AppSetting model) {
    // getColumnIndex returns -1 for a column the cursor lacks, and such a field is left unchanged
    // rather than cleared, so a partial projection keeps the model's earlier value.
    int index_KEY = cursor.getColumnIndex(AppSetting$Table.KEY);
    if(index_KEY != -1) {
      if(cursor.isNull(index_KEY)) {
        model.key = null;
      } else {
        model.key = cursor.getString(index_KEY);
      }
    }
    int index_VALUE = cursor.getColumnIndex(AppSetting$Table.VALUE);
    if(index_VALUE != -1) {
      if(cursor.isNull(index_VALUE)) {
        model.value = null;
      } else {
        model.value = cursor.getString(index_VALUE);
      }
    }
  }
  
  @Override
  public boolean hasCachingId() {
    return true;
  }
  
  @Override
  public Object getCachingId(AppSetting model) {
    // Returns the key itself, which may be null if the model has no key.
    return model.key;
  }
  
  @Override
  public String getCachingColumnName() {
    return AppSetting$Table.KEY;
  }
  
  @Override
  public Object getCachingIdFromCursorIndex(Cursor cursor, int index) {
    // The caching column holds text, so the id is read as a string at the given index.
    return cursor.getString(index);
  }
  
  @Override
  public ConditionQueryBuilder<AppSetting> getPrimaryModelWhere(AppSetting model) {
    return new ConditionQueryBuilder<AppSetting>(AppSetting.class,
    Condition.column(AppSetting$Table.KEY).is(model.key));
  }
  
  @Override
  public ConditionQueryBuilder<AppSetting> createPrimaryModelWhere() {
    // Builds the key condition with "?" in place of a concrete key, unlike getPrimaryModelWhere,
    // which uses the model's key.
    return new ConditionQueryBuilder<AppSetting>(AppSetting.class,
    Condition.column(AppSetting$Table.KEY).is("?"));
  }
  
  @Override
  public String getCreationQuery() {
    // PRIMARY KEY(`key`) makes a second insert with the same key fail with a constraint error.
    return "CREATE TABLE IF NOT EXISTS `app_setting`(`key` TEXT, `value` TEXT, PRIMARY KEY(`key`));";
  }
}
