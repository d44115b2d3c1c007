/*
 * Maps PushMessage objects to and from rows of the push_message SQLite table for DBFlow. Writes go
 * through bindToStatement for the precompiled INSERT, or through the two ContentValues binders.
 * Reads go through loadFromCursor. SQLite assigns the id column through AUTOINCREMENT, and
 * updateAutoIncrement copies it back into the model. Each nullable field is written as SQL NULL
 * when it is null. receivedDate passes through the Date type converter registered with FlowManager
 * and is stored in an INTEGER column.
 */
package com.evbevia.beepme.model.entities.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.Date;

public final class PushMessage$Adapter extends ModelAdapter<PushMessage> {

  @Override
  public Class<PushMessage> getModelClass() {
    return PushMessage.class;
  }

  /**
   * Reads the name from PushMessage$Table, so queries that use that constant and this adapter
   * point at the same table.
   */
  @Override
  public String getTableName() {
    return PushMessage$Table.TABLE_NAME;
  }

  @Override
  protected final String getInsertStatementQuery() {
    // The id column is left out so SQLite assigns it through AUTOINCREMENT, and bindToStatement
    // fills the ten placeholders in this order. The column names are uppercase here and lowercase
    // in the creation query; SQLite treats them as the same columns because its identifiers are
    // case-insensitive.
    return "INSERT INTO `push_message` (`TYPE`, `COLLAPSE_GROUP`, `TICKER`, `TITLE`, `TEXT`, `PARAMS`, `RECEIVED_DATE`, `WEIGHT`, `CONSOLIDATE_ID`, `TOKEN`) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
  }

  /**
   * Fills placeholders 1 to 10 in the column order of getInsertStatementQuery, so reordering
   * either side shifts values into the wrong columns. A null field binds SQL NULL instead of being
   * skipped, so every placeholder gets a value.
   */
  @Override
  public void bindToStatement(SQLiteStatement sqLiteStatement,
      PushMessage pushMessage) {
    if (pushMessage.type != null) {
      sqLiteStatement.bindString(1, pushMessage.type);
    } else {
      sqLiteStatement.bindNull(1);
    }
    if (pushMessage.collapseGroup != null) {
      sqLiteStatement.bindString(2, pushMessage.collapseGroup);
    } else {
      sqLiteStatement.bindNull(2);
    }
    if (pushMessage.ticker != null) {
      sqLiteStatement.bindString(3, pushMessage.ticker);
    } else {
      sqLiteStatement.bindNull(3);
    }
    if (pushMessage.title != null) {
      sqLiteStatement.bindString(4, pushMessage.title);
    } else {
      sqLiteStatement.bindNull(4);
    }
    if (pushMessage.text != null) {
      sqLiteStatement.bindString(5, pushMessage.text);
    } else {
      sqLiteStatement.bindNull(5);
    }
    if (pushMessage.params != null) {
      sqLiteStatement.bindString(6, pushMessage.params);
    } else {
      sqLiteStatement.bindNull(6);
    }
    // class – java.util.Date
    Object objectReceivedDate = FlowManager.getTypeConverterForClass(Date.class).getDBValue(pushMessage.receivedDate);
    // The converter returns the database form of the date, and the cast assumes it is a Long. A
    // null receivedDate yields null here and binds NULL.
    if (objectReceivedDate != null) {
      sqLiteStatement.bindLong(7, (long)(Long)objectReceivedDate);
    } else {
      sqLiteStatement.bindNull(7);
    }
    // weight and consolidateId are Integer objects, so they are unboxed to long only after the
    // null check.
    if (pushMessage.weight != null) {
      sqLiteStatement.bindLong(8, pushMessage.weight);
    } else {
      sqLiteStatement.bindNull(8);
    }
    if (pushMessage.consolidateId != null) {
      sqLiteStatement.bindLong(9, pushMessage.consolidateId);
    } else {
      sqLiteStatement.bindNull(9);
    }
    if (pushMessage.token != null) {
      sqLiteStatement.bindString(10, pushMessage.token);
    } else {
      sqLiteStatement.bindNull(10);
    }
  }

  /**
   * Differs from bindToInsertValues only in also writing the id column. The keys are the lowercase
   * column names from the creation query.
   */
  @Override
  public void bindToContentValues(ContentValues contentValues,
      PushMessage pushMessage) {
    // id is a primitive long, so a message that has not been saved writes 0 here.
    contentValues.put("id", Long.valueOf(pushMessage.id));
    if (pushMessage.type != null) {
      contentValues.put("type", pushMessage.type);
    } else {
      contentValues.putNull("type");
    }
    if (pushMessage.collapseGroup != null) {
      contentValues.put("collapse_group", pushMessage.collapseGroup);
    } else {
      contentValues.putNull("collapse_group");
    }
    if (pushMessage.ticker != null) {
      contentValues.put("ticker", pushMessage.ticker);
    } else {
      contentValues.putNull("ticker");
    }
    if (pushMessage.title != null) {
      contentValues.put("title", pushMessage.title);
    } else {
      contentValues.putNull("title");
    }
    if (pushMessage.text != null) {
      contentValues.put("text", pushMessage.text);
    } else {
      contentValues.putNull("text");
    }
    if (pushMessage.params != null) {
      contentValues.put("params", pushMessage.params);
    } else {
      contentValues.putNull("params");
    }
    // class – java.util.Date
    Object objectReceivedDate = FlowManager.getTypeConverterForClass(Date.class).getDBValue(pushMessage.receivedDate);
    if (objectReceivedDate != null) {
      contentValues.put("received_date", (Long)objectReceivedDate);
    } else {
      contentValues.putNull("received_date");
    }
    if (pushMessage.weight != null) {
      contentValues.put("weight", pushMessage.weight);
    } else {
      contentValues.putNull("weight");
    }
    if (pushMessage.consolidateId != null) {
      contentValues.put("consolidate_id", pushMessage.consolidateId);
    } else {
      contentValues.putNull("consolidate_id");
    }
    if (pushMessage.token != null) {
      contentValues.put("token", pushMessage.token);
    } else {
      contentValues.putNull("token");
    }
  }

  /**
   * Holds the same values as bindToContentValues without id, which leaves SQLite to assign the key
   * on insert.
   */
  @Override
  public void bindToInsertValues(ContentValues contentValues,
      PushMessage pushMessage) {
    if (pushMessage.type != null) {
      contentValues.put("type", pushMessage.type);
    } else {
      contentValues.putNull("type");
    }
    if (pushMessage.collapseGroup != null) {
      contentValues.put("collapse_group", pushMessage.collapseGroup);
    } else {
      contentValues.putNull("collapse_group");
    }
    if (pushMessage.ticker != null) {
      contentValues.put("ticker", pushMessage.ticker);
    } else {
      contentValues.putNull("ticker");
    }
    if (pushMessage.title != null) {
      contentValues.put("title", pushMessage.title);
    } else {
      contentValues.putNull("title");
    }
    if (pushMessage.text != null) {
      contentValues.put("text", pushMessage.text);
    } else {
      contentValues.putNull("text");
    }
    if (pushMessage.params != null) {
      contentValues.put("params", pushMessage.params);
    } else {
      contentValues.putNull("params");
    }
    // class – java.util.Date
    Object objectReceivedDate = FlowManager.getTypeConverterForClass(Date.class).getDBValue(pushMessage.receivedDate);
    if (objectReceivedDate != null) {
      contentValues.put("received_date", (Long)objectReceivedDate);
    } else {
      contentValues.putNull("received_date");
    }
    if (pushMessage.weight != null) {
      contentValues.put("weight", pushMessage.weight);
    } else {
      contentValues.putNull("weight");
    }
    if (pushMessage.consolidateId != null) {
      contentValues.put("consolidate_id", pushMessage.consolidateId);
    } else {
      contentValues.putNull("consolidate_id");
    }
    if (pushMessage.token != null) {
      contentValues.put("token", pushMessage.token);
    } else {
      contentValues.putNull("token");
    }
  }

  /**
   * A fresh instance has id 0 from the default field value, so only objects that got a positive id
   * from updateAutoIncrement or loadFromCursor count as existing. No database lookup is made.
   */
  @Override
  public boolean exists(PushMessage pushMessage) {
    return pushMessage.id > 0;
  }

  /**
   * Copies each column present in the cursor into the given instance. A column absent from the
   * query's projection gives index -1 and leaves its field unchanged, so a partial select keeps
   * whatever the object already held. A column that is present but NULL sets its field to null.
   */
  @Override
  public void loadFromCursor(Cursor cursor,
      PushMessage pushMessage) {
    int index_Id = cursor.getColumnIndex("id");
    if (index_Id != -1) {
        pushMessage.id = (cursor.getLong(index_Id));
    }

    int index_Type = cursor.getColumnIndex("type");
    if (index_Type != -1) {
        if (cursor.isNull(index_Type)) {
            pushMessage.type = null;
        } else {
            pushMessage.type = cursor.getString(index_Type);
        }
    }

    int index_CollapseGroup = cursor.getColumnIndex("collapse_group");
    if (index_CollapseGroup != -1) {
        if (cursor.isNull(index_CollapseGroup)) {
            pushMessage.collapseGroup = null;
        } else {
            pushMessage.collapseGroup = cursor.getString(index_CollapseGroup);
        }
    }

    int index_Ticker = cursor.getColumnIndex("ticker");
    if (index_Ticker != -1) {
        if (cursor.isNull(index_Ticker)) {
            pushMessage.ticker = null;
        } else {
            pushMessage.ticker = cursor.getString(index_Ticker);
        }
    }

    int index_Title = cursor.getColumnIndex("title");
    if (index_Title != -1) {
        if (cursor.isNull(index_Title)) {
            pushMessage.title = null;
        } else {
            pushMessage.title = cursor.getString(index_Title);
        }
    }

    int index_Text = cursor.getColumnIndex("text");
    if (index_Text != -1) {
        if (cursor.isNull(index_Text)) {
            pushMessage.text = null;
        } else {
            pushMessage.text = cursor.getString(index_Text);
        }
    }

    int index_Params = cursor.getColumnIndex("params");
    if (index_Params != -1) {
        if (cursor.isNull(index_Params)) {
            pushMessage.params = null;
        } else {
            pushMessage.params = cursor.getString(index_Params);
        }
    }

    int index_ReceivedDate = cursor.getColumnIndex("received_date");
    // The stored long is turned back into a Date by the same registered converter used when
    // writing.
    if (index_ReceivedDate != -1) {
        if (cursor.isNull(index_ReceivedDate)) {
            pushMessage.receivedDate = null;
        } else {
            // class – java.util.Date
            pushMessage.receivedDate = (Date)FlowManager.getTypeConverterForClass(Date.class).getModelValue(cursor.getLong(index_ReceivedDate));
        }
    }

    int index_Weight = cursor.getColumnIndex("weight");
    if (index_Weight != -1) {
        if (cursor.isNull(index_Weight)) {
            pushMessage.weight = null;
        } else {
            // getInt reads the INTEGER column as an int, which is then autoboxed into the Integer
            // field; consolidate_id below is read the same way.
            pushMessage.weight = (cursor.getInt(index_Weight));
        }
    }

    int index_ConsolidateId = cursor.getColumnIndex("consolidate_id");
    if (index_ConsolidateId != -1) {
        if (cursor.isNull(index_ConsolidateId)) {
            pushMessage.consolidateId = null;
        } else {
            pushMessage.consolidateId = (cursor.getInt(index_ConsolidateId));
        }
    }

    int index_Token = cursor.getColumnIndex("token");
    if (index_Token != -1) {
        if (cursor.isNull(index_Token)) {
            pushMessage.token = null;
        } else {
            pushMessage.token = cursor.getString(index_Token);
        }
    }
  }

  /**
   * Receives the row id SQLite assigned on insert, so exists and getPrimaryModelWhere afterwards
   * see the saved key.
   */
  @Override
  public void updateAutoIncrement(PushMessage pushMessage, long id) {
    pushMessage.id = id;
  }

  @Override
  public long getAutoIncrementingId(PushMessage pushMessage) {
    return pushMessage.id;
  }

  @Override
  public String getAutoIncrementingColumnName() {
    return "id";
  }

  /**
   * Matches the single row with this instance's id. With id 0 it matches none, because
   * AUTOINCREMENT keys start at 1.
   */
  @Override
  public ConditionQueryBuilder<PushMessage> getPrimaryModelWhere(
      PushMessage pushMessage) {
    return new ConditionQueryBuilder<PushMessage>(PushMessage.class,
        Condition.column("id").is(Long.valueOf(pushMessage.id)));
  }

  /**
   * Builds the same id condition with a literal "?" placeholder, for a statement whose id is bound
   * later instead of being taken from one instance.
   */
  @Override
  public ConditionQueryBuilder<PushMessage> createPrimaryModelWhere() {
    return new ConditionQueryBuilder<PushMessage>(PushMessage.class,
        Condition.column("id").is((Object) "?"));
  }

  /**
   * IF NOT EXISTS lets this statement run again without failing when the table already exists.
   */
  @Override
  public String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `push_message`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `type` TEXT, `collapse_group` TEXT, `ticker` TEXT, `title` TEXT, `text` TEXT, `params` TEXT, `received_date` INTEGER, `weight` INTEGER, `consolidate_id` INTEGER, `token` TEXT);";
  }

  /**
   * Gives the library an empty instance to fill, for example through loadFromCursor, so
   * PushMessage must keep its no-argument constructor.
   */
  @Override
  public final PushMessage newInstance() {
    return new PushMessage();
  }
}
