/*
 * Maps FbFirstDegree objects to and from rows of the fb_first_degree SQLite table under the DBFlow
 * ModelAdapter contract. Writes use either a compiled insert statement, bound by position, or
 * ContentValues keyed by column name. Reads copy whatever columns a Cursor holds back into an
 * existing object. The id column is the auto-increment key: inserts leave it out, the database
 * assigns it, and updateAutoIncrement stores it on the object, where exists, getPrimaryModelWhere
 * and bindToContentValues use it. Dates and booleans pass through the registered type converters
 * on both write and read.
 */
package com.evbevia.beepme.model.entities;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.Date;

public final class FbFirstDegree$Adapter extends ModelAdapter<FbFirstDegree> {

  @Override
  public final Class<FbFirstDegree> getModelClass() {
    return FbFirstDegree.class;
  }

  @Override
  public final String getTableName() {
    return FbFirstDegree$Table.TABLE_NAME;
  }

  @Override
  protected final String getInsertStatementQuery() {
    // Eight columns are listed and id is left out, so SQLite picks the key. The placeholder order
    // fixes the index each bindToStatement call must use, so adding or reordering a column means
    // changing both places. The upper-case names still reach the lower-case columns because SQLite
    // compares identifiers without regard to case.
    return "INSERT INTO `fb_first_degree` (`FB_ID`, `NAME`, `PROFILE_URI`, `PHOTO_URL`, `EMAIL`, `PHONE`, `LAST_SENT_TIME`, `SEND_INVITATION`) VALUES (?, ?, ?, ?, ?, ?, ?, ?)";
  }

  @Override
  public final void bindToStatement(SQLiteStatement sqLiteStatement, FbFirstDegree model) {
    // A null reference is bound as SQL NULL rather than skipped, so every placeholder gets a value
    // on each call.
    if (model.fbId != null) {
      sqLiteStatement.bindString(1, model.fbId);
    } else {
      sqLiteStatement.bindNull(1);
    }
    if (model.name != null) {
      sqLiteStatement.bindString(2, model.name);
    } else {
      sqLiteStatement.bindNull(2);
    }
    if (model.profileUri != null) {
      sqLiteStatement.bindString(3, model.profileUri);
    } else {
      sqLiteStatement.bindNull(3);
    }
    if (model.photoUrl != null) {
      sqLiteStatement.bindString(4, model.photoUrl);
    } else {
      sqLiteStatement.bindNull(4);
    }
    if (model.email != null) {
      sqLiteStatement.bindString(5, model.email);
    } else {
      sqLiteStatement.bindNull(5);
    }
    if (model.phoneNumber != null) {
      sqLiteStatement.bindString(6, model.phoneNumber);
    } else {
      sqLiteStatement.bindNull(6);
    }
    // The code expects the Date converter to return a Long, which is bound as an INTEGER; a null
    // result becomes NULL instead.
    Object refLastSentTime = FlowManager.getTypeConverterForClass(Date.class).getDBValue(model.lastSentTime);
    if (refLastSentTime != null) {
      sqLiteStatement.bindLong(7, (Long) refLastSentTime);
    } else {
      sqLiteStatement.bindNull(7);
    }
    // The Boolean converter's result is cast to Integer, so send_invitation is stored as an
    // integer.
    Object refSendInvitation = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.sendInvitation);
    if (refSendInvitation != null) {
      sqLiteStatement.bindLong(8, ((Integer) refSendInvitation).intValue());
    } else {
      sqLiteStatement.bindNull(8);
    }
  }

  @Override
  public void bindToContentValues(ContentValues contentValues, FbFirstDegree model) {
    // Unlike bindToInsertValues, this also writes id, so the values can address an existing row. A
    // model still holding the default id of -1 writes that value as is.
    if (model.id != null) {
      contentValues.put("id", model.id);
    } else {
      contentValues.putNull("id");
    }
    if (model.fbId != null) {
      contentValues.put("fb_id", model.fbId);
    } else {
      contentValues.putNull("fb_id");
    }
    if (model.name != null) {
      contentValues.put("name", model.name);
    } else {
      contentValues.putNull("name");
    }
    if (model.profileUri != null) {
      contentValues.put("profile_uri", model.profileUri);
    } else {
      contentValues.putNull("profile_uri");
    }
    if (model.photoUrl != null) {
      contentValues.put("photo_url", model.photoUrl);
    } else {
      contentValues.putNull("photo_url");
    }
    if (model.email != null) {
      contentValues.put("email", model.email);
    } else {
      contentValues.putNull("email");
    }
    if (model.phoneNumber != null) {
      contentValues.put("phone", model.phoneNumber);
    } else {
      contentValues.putNull("phone");
    }
    Object refLastSentTime = FlowManager.getTypeConverterForClass(Date.class).getDBValue(model.lastSentTime);
    if (refLastSentTime != null) {
      contentValues.put("last_sent_time", (Long) refLastSentTime);
    } else {
      contentValues.putNull("last_sent_time");
    }
    Object refSendInvitation = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.sendInvitation);
    if (refSendInvitation != null) {
      contentValues.put("send_invitation", (Integer) refSendInvitation);
    } else {
      contentValues.putNull("send_invitation");
    }
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues, FbFirstDegree model) {
    // Uses the same columns as the insert statement, with id left out so the database assigns a
    // fresh key.
    if (model.fbId != null) {
      contentValues.put("fb_id", model.fbId);
    } else {
      contentValues.putNull("fb_id");
    }
    if (model.name != null) {
      contentValues.put("name", model.name);
    } else {
      contentValues.putNull("name");
    }
    if (model.profileUri != null) {
      contentValues.put("profile_uri", model.profileUri);
    } else {
      contentValues.putNull("profile_uri");
    }
    if (model.photoUrl != null) {
      contentValues.put("photo_url", model.photoUrl);
    } else {
      contentValues.putNull("photo_url");
    }
    if (model.email != null) {
      contentValues.put("email", model.email);
    } else {
      contentValues.putNull("email");
    }
    if (model.phoneNumber != null) {
      contentValues.put("phone", model.phoneNumber);
    } else {
      contentValues.putNull("phone");
    }
    Object refLastSentTime = FlowManager.getTypeConverterForClass(Date.class).getDBValue(model.lastSentTime);
    if (refLastSentTime != null) {
      contentValues.put("last_sent_time", (Long) refLastSentTime);
    } else {
      contentValues.putNull("last_sent_time");
    }
    Object refSendInvitation = FlowManager.getTypeConverterForClass(Boolean.class).getDBValue(model.sendInvitation);
    if (refSendInvitation != null) {
      contentValues.put("send_invitation", (Integer) refSendInvitation);
    } else {
      contentValues.putNull("send_invitation");
    }
  }

  @Override
  public boolean exists(FbFirstDegree model) {
    // A new FbFirstDegree starts with id -1, so this returns false until a positive row id has
    // been stored on it.
    return model.id != null && model.id > 0;
  }

  @Override
  public void loadFromCursor(Cursor cursor, FbFirstDegree model) {
    // getColumnIndex returns -1 for a column the cursor lacks, and such fields are left untouched.
    // A query that selects only some columns therefore keeps the object's other values, such as
    // its sentinel defaults.
    int indexId = cursor.getColumnIndex("id");
    if (indexId != -1) {
      if (cursor.isNull(indexId)) {
        model.id = null;
      } else {
        model.id = cursor.getLong(indexId);
      }
    }
    int index_fb_id = cursor.getColumnIndex("fb_id");
    if (index_fb_id != -1) {
      if (cursor.isNull(index_fb_id)) {
        model.fbId = null;
      } else {
        model.fbId = cursor.getString(index_fb_id);
      }
    }
    int indexName = cursor.getColumnIndex("name");
    if (indexName != -1) {
      if (cursor.isNull(indexName)) {
        model.name = null;
      } else {
        model.name = cursor.getString(indexName);
      }
    }
    int indexProfileUri = cursor.getColumnIndex("profile_uri");
    if (indexProfileUri != -1) {
      if (cursor.isNull(indexProfileUri)) {
        model.profileUri = null;
      } else {
        model.profileUri = cursor.getString(indexProfileUri);
      }
    }
    int indexPhotoUrl = cursor.getColumnIndex("photo_url");
    if (indexPhotoUrl != -1) {
      if (cursor.isNull(indexPhotoUrl)) {
        model.photoUrl = null;
      } else {
        model.photoUrl = cursor.getString(indexPhotoUrl);
      }
    }
    int indexEmail = cursor.getColumnIndex("email");
    if (indexEmail != -1) {
      if (cursor.isNull(indexEmail)) {
        model.email = null;
      } else {
        model.email = cursor.getString(indexEmail);
      }
    }
    int indexPhone = cursor.getColumnIndex("phone");
    if (indexPhone != -1) {
      if (cursor.isNull(indexPhone)) {
        model.phoneNumber = null;
      } else {
        model.phoneNumber = cursor.getString(indexPhone);
      }
    }
    int indexLastSentTime = cursor.getColumnIndex("last_sent_time");
    if (indexLastSentTime != -1) {
      if (cursor.isNull(indexLastSentTime)) {
        model.lastSentTime = null;
      } else {
        // The stored INTEGER is handed back to the Date converter to rebuild the Date.
        model.lastSentTime = (Date) FlowManager.getTypeConverterForClass(Date.class).getModelValue(cursor.getLong(indexLastSentTime));
      }
    }
    int indexSendInvitation = cursor.getColumnIndex("send_invitation");
    if (indexSendInvitation != -1) {
      // The stored int is turned back into a boolean by the Boolean converter.
      model.sendInvitation = (Boolean) FlowManager.getTypeConverterForClass(Boolean.class).getModelValue(cursor.getInt(indexSendInvitation));
    }
  }

  @Override
  public final void updateAutoIncrement(FbFirstDegree model, long id) {
    // Receives the row id the database assigned, so after it runs exists returns true for that
    // positive id.
    model.id = id;
  }

  @Override
  public long getAutoIncrementingId(FbFirstDegree model) {
    return model.id;
  }

  @Override
  public String getAutoIncrementingColumnName() {
    return "id";
  }

  @Override
  public ConditionQueryBuilder<FbFirstDegree> getPrimaryModelWhere(FbFirstDegree model) {
    // Matches one row by id. SQLite AUTOINCREMENT keys start at 1, so the default id of -1 matches
    // no row.
    return new ConditionQueryBuilder<FbFirstDegree>(FbFirstDegree.class, Condition.column("id").is(model.id));
  }

  @Override
  public ConditionQueryBuilder<FbFirstDegree> createPrimaryModelWhere() {
    // The literal "?" is a bind placeholder, so this where clause can be built once and given an
    // id later.
    return new ConditionQueryBuilder<FbFirstDegree>(FbFirstDegree.class, Condition.column("id").is((Object) "?"));
  }

  @Override
  public String getCreationQuery() {
    // fb_id is UNIQUE ON CONFLICT REPLACE. Inserting a second row with fb_id "123" deletes the
    // earlier "123" row and adds the new one under a new id, so an id held by an older object for
    // that fbId no longer matches any row.
    return "CREATE TABLE IF NOT EXISTS `fb_first_degree`(`id` INTEGER PRIMARY KEY AUTOINCREMENT, `fb_id` TEXT UNIQUE ON CONFLICT REPLACE, `name` TEXT, `profile_uri` TEXT, `photo_url` TEXT, `email` TEXT, `phone` TEXT, `last_sent_time` INTEGER, `send_invitation` INTEGER);";
  }

  @Override
  public final FbFirstDegree newInstance() {
    return new FbFirstDegree();
  }
}
