/*
 * Maps ScoreAction objects to and from the score_actions SQLite table through a DBFlow
 * ModelAdapter. It supplies the schema, binds fields to an insert statement or ContentValues,
 * fills fields from a cursor, and builds the id-based where clause that exists uses. The nullable
 * fields status, id, actionKey, score and title are written as SQL NULL when null, while the
 * primitive order and quota are always written.
 */
package com.evbevia.beepme.model.entities.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.Model;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class ScoreAction$Adapter extends ModelAdapter<ScoreAction> {
  /**
   * Untyped overload that casts and forwards to the typed bindToInsertValues; a Model of another
   * type fails with ClassCastException.
   */
  public void bindToInsertValues(ContentValues sink, Model model) {
    bindToInsertValues(sink, (ScoreAction)model);
  }

  @Override
  public Class<ScoreAction> getModelClass() {
    return ScoreAction.class;
  }

  @Override
  public String getTableName() {
    return "score_actions";
  }

  @Override
  protected final String getInsertStatementQuery() {
    // Placeholders follow the order status, id, action key, score, title, order, quota, and
    // bindToStatement binds indexes 1 to 7 in that same order. SQLite treats the uppercase names
    // as the same columns as the lowercase schema.
    return "INSERT INTO `score_actions` (`STATUS`, `ID`, `ACTION_KEY`, `SCORE`, `TITLE`, `ORDER`, `QUOTA`) VALUES (?, ?, ?, ?, ?, ?, ?)";
  }

  @Override
  public void bindToStatement(SQLiteStatement statement, ScoreAction model) {
    // Each nullable field is bound as NULL rather than skipped, so every placeholder gets a value.
    if (model.status != null) {
      statement.bindString(1, model.status);
    } else {
      statement.bindNull(1);
    }
    if (model.id != null) {
      statement.bindLong(2, model.id);
    } else {
      statement.bindNull(2);
    }
    if (model.actionKey != null) {
      statement.bindString(3, model.actionKey);
    } else {
      statement.bindNull(3);
    }
    if (model.score != null) {
      statement.bindLong(4, model.score);
    } else {
      statement.bindNull(4);
    }
    if (model.title != null) {
      statement.bindString(5, model.title);
    } else {
      statement.bindNull(5);
    }
    // order and quota are primitives and are bound directly; quota may be -1, which the model
    // treats as unlimited.
    statement.bindLong(6, (long)model.order);
    statement.bindLong(7, (long)model.quota);
  }

  @Override
  public void bindToContentValues(ContentValues values, ScoreAction model) {
    // Keys use the lowercase column names from the creation query and ScoreAction$Table.
    if (model.status != null) {
      values.put("status", model.status);
    } else {
      values.putNull("status");
    }
    if (model.id != null) {
      values.put("id", model.id);
    } else {
      values.putNull("id");
    }
    if (model.actionKey != null) {
      values.put("action_key", model.actionKey);
    } else {
      values.putNull("action_key");
    }
    if (model.score != null) {
      values.put("score", model.score);
    } else {
      values.putNull("score");
    }
    if (model.title != null) {
      values.put("title", model.title);
    } else {
      values.putNull("title");
    }
    values.put("order", model.order);
    values.put("quota", model.quota);
  }

  /**
   * Writes the same column values as bindToContentValues, id included.
   */
  public void bindToInsertValues(ContentValues values, ScoreAction model) {
    if (model.status != null) {
      values.put("status", model.status);
    } else {
      values.putNull("status");
    }
    if (model.id != null) {
      values.put("id", model.id);
    } else {
      values.putNull("id");
    }
    if (model.actionKey != null) {
      values.put("action_key", model.actionKey);
    } else {
      values.putNull("action_key");
    }
    if (model.score != null) {
      values.put("score", model.score);
    } else {
      values.putNull("score");
    }
    if (model.title != null) {
      values.put("title", model.title);
    } else {
      values.putNull("title");
    }
    values.put("order", model.order);
    values.put("quota", model.quota);
  }

  @Override
  public boolean exists(ScoreAction model) {
    // True when a row with the model's id is found.
    return new Select().from(ScoreAction.class).where(getPrimaryModelWhere(model)).hasData();
  }

  @Override
  public void loadFromCursor(Cursor cursor, ScoreAction model) {
    // A column missing from the cursor (index -1) leaves its field unchanged, so a partial
    // projection keeps defaults such as INVALID_ID.
    int index_status = cursor.getColumnIndex("status");
    if (index_status != -1) {
      if (cursor.isNull(index_status)) {
        model.status = null;
      } else {
        model.status = cursor.getString(index_status);
      }
    }
    int index_id = cursor.getColumnIndex("id");
    if (index_id != -1) {
      if (cursor.isNull(index_id)) {
        model.id = null;
      } else {
        model.id = cursor.getLong(index_id);
      }
    }
    int index_actionKey = cursor.getColumnIndex("action_key");
    if (index_actionKey != -1) {
      if (cursor.isNull(index_actionKey)) {
        model.actionKey = null;
      } else {
        model.actionKey = cursor.getString(index_actionKey);
      }
    }
    int index_score = cursor.getColumnIndex("score");
    if (index_score != -1) {
      if (cursor.isNull(index_score)) {
        model.score = null;
      } else {
        model.score = cursor.getInt(index_score);
      }
    }
    int index_title = cursor.getColumnIndex("title");
    if (index_title != -1) {
      if (cursor.isNull(index_title)) {
        model.title = null;
      } else {
        model.title = cursor.getString(index_title);
      }
    }
    int index_order = cursor.getColumnIndex("order");
    // Unlike the nullable fields, order and quota are read without a null check.
    if (index_order != -1) {
      model.order = cursor.getInt(index_order);
    }
    int index_quota = cursor.getColumnIndex("quota");
    if (index_quota != -1) {
      model.quota = cursor.getInt(index_quota);
    }
  }

  @Override
  public ConditionQueryBuilder<ScoreAction> getPrimaryModelWhere(ScoreAction model) {
    // The primary key is id alone, matching PRIMARY KEY(id) in the creation query.
    return new ConditionQueryBuilder<ScoreAction>(ScoreAction.class, Condition.column("id").is(model.id));
  }

  @Override
  public ConditionQueryBuilder<ScoreAction> createPrimaryModelWhere() {
    // Builds the same id condition with a ? placeholder instead of a concrete value.
    return new ConditionQueryBuilder<ScoreAction>(ScoreAction.class, Condition.column("id").is((Object) "?"));
  }

  @Override
  public String getCreationQuery() {
    // id is the primary key, so a plain INSERT of an id that already exists fails with a
    // constraint error.
    return "CREATE TABLE IF NOT EXISTS `score_actions`(`status` TEXT, `id` INTEGER, `action_key` TEXT, `score` INTEGER, `title` TEXT, `order` INTEGER, `quota` INTEGER, PRIMARY KEY(`id`));";
  }

  @Override
  public final ScoreAction newInstance() {
    return new ScoreAction();
  }
}
