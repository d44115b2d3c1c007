/*
 * DBFlow ModelAdapter that maps Boost to the boost table, with four columns (id, type, reach,
 * cost) and id as the primary key. It binds the fields in that column order into insert statements
 * and ContentValues, reads them back from cursors while tolerating absent columns, builds where
 * clauses on id, and lets DBFlow cache loaded models by id.
 */
package com.evbevia.beepme.model.entities;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class Boost$Adapter extends ModelAdapter<Boost> {

  @Override
  public Class<Boost> getModelClass() {
    return Boost.class;
  }

  @Override
  public String getTableName() {
    return Boost.TABLE_NAME;
  }

  @Override
  public final Boost newInstance() {
    return new Boost();
  }

  @Override
  public boolean hasCachingId() {
    // Caching is keyed on the id column, read from cursors as a long to match mId.
    return true;
  }

  @Override
  public Object getCachingId(Boost model) {
    return model.mId;
  }

  @Override
  public String getCachingColumnName() {
    return "id";
  }

  @Override
  public Object getCachingIdFromCursorIndex(Cursor cursor, int index) {
    return cursor.getLong(index);
  }

  @SuppressWarnings("JavaDoc")
  @Override
  public void bindToStatement(SQLiteStatement statement, Boost model) {
    // Positions 1 to 4 must follow the column order in getInsertStatementQuery; type is the only
    // field bound as NULL when missing.
    statement.bindLong(1, model.mId);
    if (model.mType != null) {
      statement.bindString(2, model.mType);
    } else {
      statement.bindNull(2);
    }
    statement.bindLong(3, model.mReach);
    statement.bindLong(4, model.mCost);
  }

  @Override
  public void bindToContentValues(ContentValues values, Boost model) {
    // Identical to bindToInsertValues; both write all four columns, including the primary key.
    values.put("id", model.mId);
    if (model.mType != null) {
      values.put("type", model.mType);
    } else {
      values.putNull("type");
    }
    values.put("reach", model.mReach);
    values.put("cost", model.mCost);
  }

  @Override
  public void bindToInsertValues(ContentValues values, Boost model) {
    values.put("id", model.mId);
    if (model.mType != null) {
      values.put("type", model.mType);
    } else {
      values.putNull("type");
    }
    values.put("reach", model.mReach);
    values.put("cost", model.mCost);
  }

  @SuppressWarnings("JavaDoc")
  @Override
  protected final String getInsertStatementQuery() {
    return "INSERT INTO `boost` (`ID`, `TYPE`, `REACH`, `COST`) VALUES (?, ?, ?, ?)";
  }

  @Override
  public boolean exists(Boost model) {
    // Existence is a select on the primary key, so two boosts with the same id count as the same
    // row.
    return new Select().from(Boost.class).where(getPrimaryModelWhere(model)).hasData();
  }

  @Override
  public void loadFromCursor(Cursor cursor, Boost model) {
    int index_id = cursor.getColumnIndex("id");
    // A column absent from the cursor (index -1) leaves the field unchanged, so a model built by
    // newInstance keeps the -1 and sentinel defaults from Boost's no-argument constructor.
    if (index_id != -1) {
      model.mId = cursor.getLong(index_id);
    }
    int index_type = cursor.getColumnIndex("type");
    if (index_type != -1) {
      if (cursor.isNull(index_type)) {
        model.mType = null;
      } else {
        model.mType = cursor.getString(index_type);
      }
    }
    int index_reach = cursor.getColumnIndex("reach");
    if (index_reach != -1) {
      model.mReach = cursor.getInt(index_reach);
    }
    int index_cost = cursor.getColumnIndex("cost");
    if (index_cost != -1) {
      model.mCost = cursor.getInt(index_cost);
    }
  }

  @Override
  public ConditionQueryBuilder<Boost> getPrimaryModelWhere(Boost model) {
    return new ConditionQueryBuilder<>(Boost.class,
     Condition.column("id").is(model.mId));
  }

  @Override
  public ConditionQueryBuilder<Boost> createPrimaryModelWhere() {
    return new ConditionQueryBuilder<>(Boost.class,
     Condition.column("id").is((Object) "?"));
  }

  @Override
  public String getCreationQuery() {
    // IF NOT EXISTS makes repeated creation harmless; the uppercase names in the insert statement
    // still match, because SQLite identifiers are case-insensitive.
    return "CREATE TABLE IF NOT EXISTS `boost`(`id` INTEGER, `type` TEXT, `reach` INTEGER, `cost` INTEGER, PRIMARY KEY(`id`));";
  }
}
