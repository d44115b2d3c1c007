/*
 * Maps `Booster` objects to and from rows of the `boosters` SQLite table for DBFlow. Every binding
 * method writes the five columns in one fixed order (id, boost id, boost type, created time, post
 * id) and writes SQL NULL for each null field. `loadFromCursor` reads the same columns back. The
 * created time passes through the `Date` type converter registered with `FlowManager` in both
 * directions. The id column serves as the primary key for `exists` and the where builders, and as
 * the caching id.
 */
package com.evbevia.beepme.model.entities.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.Date;

/**
 * Binds {@link Booster} to the database and loads it from a {@link Cursor}.
 */
public final class Booster$Adapter extends ModelAdapter<Booster> {

  @Override
  public final Class<Booster> getModelClass() {
    return Booster.class;
  }

  @Override
  public final String getTableName() {
    return Booster$Table.TABLE_NAME;
  }

  
  @Override
  protected final String getInsertStatementQuery() {
    return "INSERT INTO `boosters` (`ID`, `BOOST_ID`, `BOOST_TYPE`, `CREATED_TIME`, `POST_ID`) VALUES (?, ?, ?, ?, ?)";
  }

  @Override
  public final void bindToStatement(SQLiteStatement statement, Booster model) {
    // Statement parameters are 1-based, so offsets 0 to 4 fill the five placeholders of
    // `getInsertStatementQuery`, and their order must match that column list.
    int start = 1;

      
    if (model.mId != null) {
      statement.bindString(start + 0, model.mId);
    } else {
        statement.bindNull(start + 0);
    }
    
    if (model.mBoostId != null) {
      statement.bindLong(start + 1, model.mBoostId);
    } else {
        statement.bindNull(start + 1);
    }
    
    if (model.mBoostType != null) {
      statement.bindString(start + 2, model.mBoostType);
    } else {
        statement.bindNull(start + 2);
    }
    
    // The converter's database value is cast to `Long`, so the converter registered for `Date`
    // must produce a `Long`. If it yields null, the column is bound as NULL.
    Object refmCreatedTime = FlowManager.getTypeConverterForClass(Date.class).getDBValue(model.mCreatedTime);
    if (refmCreatedTime != null) {
      statement.bindLong(start + 3, (Long) refmCreatedTime);
    } else {
        statement.bindNull(start + 3);
    }
    
    if (model.mPostId != null) {
      statement.bindString(start + 4, model.mPostId);
    } else {
        statement.bindNull(start + 4);
    }
    
  }

  /**
   * Puts an explicit null for each null field, so the column is written as NULL instead of being
   * left out of the values.
   */
  @Override
  public void bindToContentValues(ContentValues contentValues, Booster model) {
      
    if (model.mId != null) {
      contentValues.put(Booster$Table.ID, model.mId);
    } else {
        contentValues.putNull(Booster$Table.ID);
    }
    
    if (model.mBoostId != null) {
      contentValues.put(Booster$Table.BOOST_ID, model.mBoostId);
    } else {
        contentValues.putNull(Booster$Table.BOOST_ID);
    }
    
    if (model.mBoostType != null) {
      contentValues.put(Booster$Table.BOOST_TYPE, model.mBoostType);
    } else {
        contentValues.putNull(Booster$Table.BOOST_TYPE);
    }
    
    Object refmCreatedTime = FlowManager.getTypeConverterForClass(Date.class).getDBValue(model.mCreatedTime);
    if (refmCreatedTime != null) {
      contentValues.put(Booster$Table.CREATED_TIME, (Long) refmCreatedTime);
    } else {
        contentValues.putNull(Booster$Table.CREATED_TIME);
    }
    
    if (model.mPostId != null) {
      contentValues.put(Booster$Table.POST_ID, model.mPostId);
    } else {
        contentValues.putNull(Booster$Table.POST_ID);
    }
    
  }

  /**
   * Fills the same five keys as `bindToContentValues`; this is the set used when DBFlow inserts
   * through `ContentValues`.
   */
  @Override
  public void bindToInsertValues(ContentValues values, Booster model) {
      
    if (model.mId != null) {
      values.put(Booster$Table.ID, model.mId);
    } else {
        values.putNull(Booster$Table.ID);
    }
    
    if (model.mBoostId != null) {
      values.put(Booster$Table.BOOST_ID, model.mBoostId);
    } else {
        values.putNull(Booster$Table.BOOST_ID);
    }
    
    if (model.mBoostType != null) {
      values.put(Booster$Table.BOOST_TYPE, model.mBoostType);
    } else {
        values.putNull(Booster$Table.BOOST_TYPE);
    }
    
    Object refmCreatedTime = FlowManager.getTypeConverterForClass(Date.class).getDBValue(model.mCreatedTime);
    if (refmCreatedTime != null) {
      values.put(Booster$Table.CREATED_TIME, (Long) refmCreatedTime);
    } else {
        values.putNull(Booster$Table.CREATED_TIME);
    }
    
    if (model.mPostId != null) {
      values.put(Booster$Table.POST_ID, model.mPostId);
    } else {
        values.putNull(Booster$Table.POST_ID);
    }
    
  }

  @Override
  public boolean exists(Booster model) {
    // Runs a SELECT filtered only on the id column and reports whether at least one row matches.
    return new Select().from(Booster.class).where(getPrimaryModelWhere(model)).hasData();
  }

  /**
   * Loads the columns present in the cursor into the given model.
   * @param cursor
   * The cursor to load from.
   * @param model
   * The model to load data into.
   */
  @Override
  public void loadFromCursor(Cursor cursor, Booster model) {
    // A column absent from the cursor gives index -1, and the field is then left as it was. A
    // partial projection therefore overwrites only the columns it selected, while a SQL NULL sets
    // the field to null.
    int index_ID = cursor.getColumnIndex(Booster$Table.ID);
    if(index_ID != -1) {
      if(cursor.isNull(index_ID)) {
        model.mId = null;
      } else {
        model.mId = cursor.getString(index_ID);
      }
    }
    
    int index_BOOST_ID = cursor.getColumnIndex(Booster$Table.BOOST_ID);
    if(index_BOOST_ID != -1) {
      if(cursor.isNull(index_BOOST_ID)) {
        model.mBoostId = null;
      } else {
        model.mBoostId = cursor.getLong(index_BOOST_ID);
      }
    }
    
    int index_BOOST_TYPE = cursor.getColumnIndex(Booster$Table.BOOST_TYPE);
    if(index_BOOST_TYPE != -1) {
      if(cursor.isNull(index_BOOST_TYPE)) {
        model.mBoostType = null;
      } else {
        model.mBoostType = cursor.getString(index_BOOST_TYPE);
      }
    }
    
    int index_CREATED_TIME = cursor.getColumnIndex(Booster$Table.CREATED_TIME);
    if(index_CREATED_TIME != -1) {
      if(cursor.isNull(index_CREATED_TIME)) {
        model.mCreatedTime = null;
      } else {
        // Reads the stored long and turns it back into a `Date` through the same converter that
        // `bindToStatement` uses.
        model.mCreatedTime = (Date) FlowManager.getTypeConverterForClass(Date.class).getModelValue(cursor.getLong(index_CREATED_TIME));
      }
    }
    
    int index_POST_ID = cursor.getColumnIndex(Booster$Table.POST_ID);
    if(index_POST_ID != -1) {
      if(cursor.isNull(index_POST_ID)) {
        model.mPostId = null;
      } else {
        model.mPostId = cursor.getString(index_POST_ID);
      }
    }
    
  }

  /**
   * Caching is keyed on the id column; `getCachingId` and `getCachingIdFromCursorIndex` must both
   * return `String` values so that keys from models and keys from cursors compare equal.
   */
  @Override
  public boolean hasCachingId() {
    return true;
  }

  @Override
  public Object getCachingId(Booster model) {
    return model.mId;
  }

  @Override
  public String getCachingColumnName() {
    return Booster$Table.ID;
  }

  @Override
  public Object getCachingIdFromCursorIndex(Cursor cursor, int index) {
    // The index points at the id column, read as a string to match the type of `mId`.
    return cursor.getString(index);
  }

  @Override
  public ConditionQueryBuilder<Booster> getPrimaryModelWhere(Booster model) {
    return new ConditionQueryBuilder<Booster>(Booster.class, 
    Condition.column(Booster$Table.ID).is((Object) model.mId));
  }

  @Override
  public ConditionQueryBuilder<Booster> createPrimaryModelWhere() {
    // Passes "?" as the id value, giving a where clause with a placeholder instead of the id of a
    // concrete model.
    return new ConditionQueryBuilder<Booster>(Booster.class, Condition.column(Booster$Table.ID).is((Object) "?"));
  }

  @Override
  public final String getCreationQuery() {
    // Only id is declared as the primary key, and no column has a NOT NULL constraint. Id, boost
    // type and post id are TEXT, and boost id and created time are INTEGER, matching the
    // `bindString` and `bindLong` calls above.
    return "CREATE TABLE IF NOT EXISTS `" + Booster$Table.TABLE_NAME + "`(`" 
      + Booster$Table.ID + "` TEXT, `" + Booster$Table.BOOST_ID + "` INTEGER, `" 
      + Booster$Table.BOOST_TYPE + "` TEXT, `" + Booster$Table.CREATED_TIME + "` INTEGER, `" 
      + Booster$Table.POST_ID + "` TEXT, PRIMARY KEY(`id`));";
  }

  @Override
  public final Booster newInstance() {
     // The no-arg constructor assigns a fresh local id and default values. `loadFromCursor` then
     // overwrites only the columns the cursor contains, so a cursor without the id column leaves
     // this random local id in place.
     return new Booster();
  }

}
