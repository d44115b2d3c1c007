/*
 * Maps PartnerRequest objects to and from the partners_request SQLite table through the
 * ModelAdapter contract. Writes go through bindToStatement for the positional INSERT, or through
 * bindToContentValues and bindToInsertValues for keyed values, and each of them saves the friend
 * User before writing its id. Reads go through newInstance followed by loadFromCursor, which
 * resolves the user column back into a User with a second query. getPrimaryModelWhere,
 * createPrimaryModelWhere and exists all key on the id column, which getCreationQuery declares as
 * the primary key.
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

public final class PartnerRequest$Adapter extends ModelAdapter<PartnerRequest> {
  
  /**
   * Creates an instance of adapter for {@link com.evbevia.beepme.model.entities.database.PartnerRequest}
   *
   */
  public PartnerRequest$Adapter() {

  }
  
  @Override
  public final Class<PartnerRequest> getModelClass() {
    return PartnerRequest.class;
  }
  
  @Override
  public final String getTableName() {
    return PartnerRequest$Table.TABLE_NAME;
  }

  @Override
  protected final String getInsertStatementQuery() {
    // The column order here sets each placeholder index that bindToStatement must use: 1 status, 2
    // id, 3 user, 4 request type, 5 master route id, 6 and 7 the two location names. SQLite
    // matches column names regardless of case, so these upper-case names reach the lower-case
    // columns created by getCreationQuery.
    return "INSERT INTO `partners_request` (`STATUS`, `ID`, `user`, `REQUEST_TYPE`, `MASTER_ROUTE_ID`, `LOC_A_NAME`, `LOC_B_NAME`) VALUES (?, ?, ?, ?, ?, ?, ?)";
  }

  @Override
  public final void bindToStatement(SQLiteStatement sqLiteStatement, PartnerRequest model) {
    // A null string is bound as SQL NULL rather than skipped, so all seven placeholders are bound
    // on every call.
    if (model.status != null) {
      sqLiteStatement.bindString(1, model.status);
    } else {
      sqLiteStatement.bindNull(1);
    }
    // id is a primitive, so it always has a value; a request that never received an id stores -1
    // here.
    sqLiteStatement.bindLong(2, model.id);
    if (model.friend != null) {
      // The User row is saved before its id goes into the user column, so binding one request also
      // writes its friend as a side effect.
      model.friend.save();
      if (model.friend.id != null) {
        // The column stores only the friend's id; a friend whose id is null is stored as NULL, the
        // same as having no friend.
        sqLiteStatement.bindString(3, model.friend.id);
      } else {
        sqLiteStatement.bindNull(3);
      }
    } else {
      sqLiteStatement.bindNull(3);
    }
    if (model.requestType != null) {
      sqLiteStatement.bindString(4, model.requestType);
    } else {
      sqLiteStatement.bindNull(4);
    }
    if (model.masterRouteId != null) {
      sqLiteStatement.bindString(5, model.masterRouteId);
    } else {
      sqLiteStatement.bindNull(5);
    }
    if (model.locAName != null) {
      sqLiteStatement.bindString(6, model.locAName);
    } else {
      sqLiteStatement.bindNull(6);
    }
    if (model.locBName != null) {
      sqLiteStatement.bindString(7, model.locBName);
    } else {
      sqLiteStatement.bindNull(7);
    }
  }

  @Override
  public final void bindToContentValues(ContentValues contentValues, PartnerRequest model) {
    if (model.status != null) {
      // Keys here are the lower-case column names, with the friend key taken from
      // PartnerRequest$Table.FRIEND_USER, which is "user".
      contentValues.put("status", model.status);
    } else {
      contentValues.putNull("status");
    }
    contentValues.put("id", model.id);
    if (model.friend != null) {
      model.friend.save();
      if (model.friend.id != null) {
        contentValues.put(PartnerRequest$Table.FRIEND_USER, model.friend.id);
      } else {
        contentValues.putNull(PartnerRequest$Table.FRIEND_USER);
      }
    } else {
      contentValues.putNull(PartnerRequest$Table.FRIEND_USER);
    }
    if (model.requestType != null) {
      contentValues.put("request_type", model.requestType);
    } else {
      contentValues.putNull("request_type");
    }
    if (model.masterRouteId != null) {
      contentValues.put("master_route_id", model.masterRouteId);
    } else {
      contentValues.putNull("master_route_id");
    }
    if (model.locAName != null) {
      contentValues.put("loc_a_name", model.locAName);
    } else {
      contentValues.putNull("loc_a_name");
    }
    if (model.locBName != null) {
      contentValues.put("loc_b_name", model.locBName);
    } else {
      contentValues.putNull("loc_b_name");
    }
  }

  @Override
  public final void bindToInsertValues(ContentValues values, PartnerRequest model) {
    // Fills the same seven keys as bindToContentValues, including the save of the friend.
    if (model.status != null) {
      values.put("status", model.status);
    } else {
      values.putNull("status");
    }
    values.put("id", model.id);
    if (model.friend != null) {
      model.friend.save();
      if (model.friend.id != null) {
        values.put(PartnerRequest$Table.FRIEND_USER, model.friend.id);
      } else {
        values.putNull(PartnerRequest$Table.FRIEND_USER);
      }
    } else {
      values.putNull(PartnerRequest$Table.FRIEND_USER);
    }
    if (model.requestType != null) {
      values.put("request_type", model.requestType);
    } else {
      values.putNull("request_type");
    }
    if (model.masterRouteId != null) {
      values.put("master_route_id", model.masterRouteId);
    } else {
      values.putNull("master_route_id");
    }
    if (model.locAName != null) {
      values.put("loc_a_name", model.locAName);
    } else {
      values.putNull("loc_a_name");
    }
    if (model.locBName != null) {
      values.put("loc_b_name", model.locBName);
    } else {
      values.putNull("loc_b_name");
    }
  }

  @Override
  public final boolean exists(PartnerRequest model) {
    // Existence depends only on a row with the same id, so two requests with equal ids count as
    // the same row whatever their other fields hold.
    return new Select().from(PartnerRequest.class).where(getPrimaryModelWhere(model)).hasData();
  }

  @Override
  public final void loadFromCursor(Cursor cursor, PartnerRequest model) {
    // Each column is read only when the cursor contains it; a projection that leaves a column out
    // keeps that field at its current value, such as the constructor default.
    int index;
    if (((index = cursor.getColumnIndex("status")) != -1)) {
      if (cursor.isNull(index)) {
        model.status = null;
      } else {
        model.status = cursor.getString(index);
      }
    }
    if (((index = cursor.getColumnIndex("id")) != -1)) {
      model.id = cursor.getLong(index);
    }
    // friend is replaced only when the user column is present and not NULL; otherwise it keeps its
    // previous value, which is User.NULL on a fresh instance. Every loaded row with a friend costs
    // one more query on the User table by id.
    if (((index = cursor.getColumnIndex("user")) != -1) && !cursor.isNull(index)) {
      model.friend = new Select().from(User.class).where()
          .and(Condition.column("id").is((Object) cursor.getString(index))).querySingle();
    }
    if (((index = cursor.getColumnIndex("request_type")) != -1)) {
      if (cursor.isNull(index)) {
        model.requestType = null;
      } else {
        model.requestType = cursor.getString(index);
      }
    }
    if (((index = cursor.getColumnIndex("master_route_id")) != -1)) {
      if (cursor.isNull(index)) {
        model.masterRouteId = null;
      } else {
        model.masterRouteId = cursor.getString(index);
      }
    }
    if (((index = cursor.getColumnIndex("loc_a_name")) != -1)) {
      if (cursor.isNull(index)) {
        model.locAName = null;
      } else {
        model.locAName = cursor.getString(index);
      }
    }
    if (((index = cursor.getColumnIndex("loc_b_name")) != -1)) {
      if (cursor.isNull(index)) {
        model.locBName = null;
      } else {
        model.locBName = cursor.getString(index);
      }
    }
  }

  @Override
  public final ConditionQueryBuilder<PartnerRequest> getPrimaryModelWhere(PartnerRequest model) {
    // The boxed id is compared with the id column; a model with id 42 yields the condition id =
    // 42.
    return new ConditionQueryBuilder<>(PartnerRequest.class, Condition.column("id").is(Long.valueOf(model.id)));
  }

  @Override
  public final ConditionQueryBuilder<PartnerRequest> createPrimaryModelWhere() {
    // The "?" is a placeholder for an id bound later, so the same condition can serve any model.
    return new ConditionQueryBuilder<>(PartnerRequest.class, Condition.column("id").is((Object) "?"));
  }

  @Override
  public final String getCreationQuery() {
    // The format slot receives the table name FlowManager reports for User, so the foreign key
    // follows that table's registered name; id is the primary key.
    return String.format("CREATE TABLE IF NOT EXISTS `partners_request`(`status` TEXT, `id` INTEGER,  `user` TEXT, `request_type` TEXT, `master_route_id` TEXT, `loc_a_name` TEXT, `loc_b_name` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`user`) REFERENCES `%1s` (`id`) ON UPDATE NO ACTION ON DELETE NO ACTION );", FlowManager.getTableName(User.class));
  }

  @Override
  public final PartnerRequest newInstance() {
    // Rows read from the database start from the PartnerRequest field defaults before
    // loadFromCursor overwrites the columns present.
    return new PartnerRequest();
  }
}
