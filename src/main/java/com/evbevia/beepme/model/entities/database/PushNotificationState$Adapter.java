/*
 * Maps PushNotificationState objects to and from rows of the push_notification_state SQLite table
 * for DBFlow. Writes use bindToStatement for the prepared insert or the ContentValues binders, and
 * reads use loadFromCursor. The id column is an autoincrement key, so the insert binders write
 * only token and state, and the generated key comes back through updateAutoIncrement. exists
 * decides between insert and update from the in-memory id alone, without querying the table.
 */
package com.evbevia.beepme.model.entities.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.structure.Model;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class PushNotificationState$Adapter extends ModelAdapter<PushNotificationState> {

  /**
   * Untyped overload that casts to PushNotificationState and delegates to the typed
   * bindToInsertValues; a model of any other class fails with ClassCastException.
   */
  public void bindToInsertValues(ContentValues values, Model object) {
    this.bindToInsertValues(values, (PushNotificationState) object);
  }

  @Override
  public Class<PushNotificationState> getModelClass() {
    return PushNotificationState.class;
  }

  @Override
  public String getTableName() {
    return "push_notification_state";
  }

  @Override
  protected final String getInsertStatementQuery() {
    return "INSERT INTO `push_notification_state` (`TOKEN`, `STATE`) VALUES (?, ?)";
  }

  @Override
  public void bindToStatement(SQLiteStatement statement, PushNotificationState model) {
     // Placeholder positions follow the column order in getInsertStatementQuery, with 1 for the
     // token and 2 for the state; id is left out so SQLite assigns it, and a null token or state
     // is bound as SQL NULL.
     if (model.token != null) {
        statement.bindString(1,  model.token);
    } else {
        statement.bindNull(1);
    }
     if (model.state != null) {
        statement.bindLong(2,  model.state);
    } else {
        statement.bindNull(2);
    }
  }

  @Override
  public void bindToContentValues(ContentValues values, PushNotificationState model) {
     // Unlike the two insert binders, this one also writes id, so the values can target an already
     // stored row.
     if (model.id != null) {
         values.put("id", model.id);
     } else {
         values.putNull( "id");
     }
     if (model.token != null) {
         values.put("token",  model.token);
     } else {
         values.putNull( "token");
     }
     if (model.state != null) {
         values.put("state",  model.state);
     } else {
         values.putNull( "state");
     }
  }

  /**
   * Same columns as bindToStatement but written into ContentValues, again without id so the
   * database generates the key.
   */
  public void bindToInsertValues(ContentValues values, PushNotificationState model) {
     if (model.token != null) {
        values.put("token", model.token);
    } else {
        values.putNull("token");
    }
     if (model.state != null) {
        values.put("state", model.state);
    } else {
        values.putNull("state");
    }
  }

  @Override
  public boolean exists(PushNotificationState model) {
    // A model counts as stored only when id has been assigned and is positive; for example, a
    // freshly built instance with id null is treated as new and inserted.
    return model.id != null && model.id > 0;
  }

  @Override
  public void loadFromCursor(Cursor cursor, PushNotificationState model) {
    // Each column is read only if the cursor projects it (index -1 means absent), so a partial
    // projection leaves the other fields as they were; NULL cells become null rather than 0.
    int index_id = cursor.getColumnIndex("id");
    if(index_id != -1) {
      if( cursor.isNull(index_id)) {
        model.id = null;
      } else {
        model.id = cursor.getLong(index_id);
      }
    }
    int index_token = cursor.getColumnIndex("token");
    if(index_token != -1) {
      if( cursor.isNull(index_token)) {
        model.token = null;
      } else {
        model.token = cursor.getString(index_token);
      }
    }
    int index_state = cursor.getColumnIndex("state");
    if(index_state != -1) {
      if( cursor.isNull(index_state)) {
        model.state = null;
      } else {
        model.state = cursor.getInt(index_state);
      }
    }
  }

  @Override
  public void updateAutoIncrement(PushNotificationState model, long id) {
    // Receives the rowid SQLite generated for the insert and stores it as the model's id.
    model.id = id;
  }

  @Override
  public long getAutoIncrementingId(PushNotificationState model) {
    return model.id;
  }

  @Override
  public String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public ConditionQueryBuilder<PushNotificationState> getPrimaryModelWhere(PushNotificationState model) {
      // Matches the single row whose id equals the model's id.
      return new ConditionQueryBuilder<PushNotificationState>( PushNotificationState.class,  Condition.column( "id").is(model.id));
  }

  @Override
  public ConditionQueryBuilder<PushNotificationState> createPrimaryModelWhere() {
    // Template condition with a "?" placeholder, so the id can be bound later instead of built
    // into the SQL.
    return new ConditionQueryBuilder<PushNotificationState>( PushNotificationState.class,  Condition.column( "id").is("?"));
  }

  @Override
  public String getCreationQuery() {
    // IF NOT EXISTS lets this run on every database open; AUTOINCREMENT on id is what lets the
    // insert leave the key out.
    return "CREATE TABLE IF NOT EXISTS `push_notification_state`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `token` TEXT, `state` INTEGER);";
  }

  @Override
  public final PushNotificationState newInstance() {
    return new PushNotificationState();
  }

 }
