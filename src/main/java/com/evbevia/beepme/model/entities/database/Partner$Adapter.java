/*
 * Maps Partner objects to and from rows of the SQLite table `partner`, for use by the DBFlow
 * ModelAdapter machinery. Writes go either through a compiled INSERT, whose eight placeholders
 * bindToStatement fills by position, or through ContentValues keyed by the lowercase column names.
 * Reads go through loadFromCursor. The text id column is both the primary key and the caching key,
 * so lookups and existence checks match on id. The column lists in the insert query, the bind
 * methods, the cursor reader and the create query must stay in the same order and spelling.
 */
package com.evbevia.beepme.model.entities.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * This is generated code. Please do not modify
 */
public final class Partner$Adapter extends ModelAdapter<Partner> {

  @Override
  public Class<Partner> getModelClass() {
    return Partner.class;
  }

  @Override
  public String getTableName() {
    return Partner.TABLE_NAME;
  }

  /**
   * Column order here fixes the placeholder positions 1 to 8 used in bindToStatement. SQLite
   * matches identifiers without regard to case, so the uppercase names refer to the lowercase
   * columns created by getCreationQuery.
   */
  @Override
  protected final String getInsertStatementQuery() {
        return "INSERT INTO `partner` (`ID`, `FACEBOOK_ID`, `FIRST_NAME`, `LAST_NAME`, `FULL_NAME`, `GENDER`, `IMAGE_URL`, `RATING`) VALUES (?, ?, ?, ?, ?, ?, ?, ?)";
      }

  @Override
  public final Partner newInstance() {
    return new Partner();
  }

  @Override
  public boolean hasCachingId() {
    return true;
  }

  @Override
  public Object getCachingId(Partner model) {
    return model.id;
  }

  @Override
  public String getCachingColumnName() {
    return "id";
  }

  /**
   * The caching id is read as a string because id is a TEXT column holding the Partner's String
   * id.
   */
  @Override
  public Object getCachingIdFromCursorIndex(Cursor cursor, int index) {
    return cursor.getString(index);
  }

      @Override
  public ConditionQueryBuilder<Partner> getPrimaryModelWhere(Partner model) {
      return new ConditionQueryBuilder<Partner>(Partner.class, 
            Condition.column("id").is(model.id));
  }

   
  /**
   * Builds the same id condition as getPrimaryModelWhere, but with "?" in place of a concrete id,
   * so it does not depend on any model instance.
   */
  @Override
  public ConditionQueryBuilder<Partner> createPrimaryModelWhere() {
      return new ConditionQueryBuilder<Partner>(Partner.class, 
            Condition.column("id").is("?"));
  }

  /**
   * Each nullable String field is bound as SQL NULL when it is null, so an absent value clears the
   * column instead of failing. Positions follow the column order of getInsertStatementQuery; for
   * example, imageUrl goes to 7.
   */
  @Override
  public void bindToStatement(SQLiteStatement sqLiteStatement, Partner model) {
    if (model.id != null) {
      sqLiteStatement.bindString(1, model.id);
    } else {
      sqLiteStatement.bindNull(1);
    }
    if (model.fbId != null) {
      sqLiteStatement.bindString(2, model.fbId);
    } else {
      sqLiteStatement.bindNull(2);
    }
    if (model.firstName != null) {
      sqLiteStatement.bindString(3, model.firstName);
    } else {
      sqLiteStatement.bindNull(3);
    }
    if (model.lastName != null) {
      sqLiteStatement.bindString(4, model.lastName);
    } else {
      sqLiteStatement.bindNull(4);
    }
    if (model.fullName != null) {
      sqLiteStatement.bindString(5, model.fullName);
    } else {
      sqLiteStatement.bindNull(5);
    }
    if (model.gender != null) {
      sqLiteStatement.bindString(6, model.gender);
    } else {
      sqLiteStatement.bindNull(6);
    }
    if (model.imageUrl != null) {
      sqLiteStatement.bindString(7, model.imageUrl);
    } else {
      sqLiteStatement.bindNull(7);
    }
    // rating is a primitive double, so it has no null branch and is always bound, as 0.0 when
    // never set.
    sqLiteStatement.bindDouble(8, model.rating);
  }

  /**
   * Fills values under the lowercase column names and writes an explicit NULL for each null
   * String, so that column is set to NULL rather than left out.
   */
  @Override
  public void bindToContentValues(ContentValues contentValues, Partner model) {
    if (model.id != null) {
      contentValues.put("id", model.id);
    } else {
      contentValues.putNull("id");
    }
    if (model.fbId != null) {
      contentValues.put("facebook_id", model.fbId);
    } else {
      contentValues.putNull("facebook_id");
    }
    if (model.firstName != null) {
      contentValues.put("first_name", model.firstName);
    } else {
      contentValues.putNull("first_name");
    }
    if (model.lastName != null) {
      contentValues.put("last_name", model.lastName);
    } else {
      contentValues.putNull("last_name");
    }
    if (model.fullName != null) {
      contentValues.put("full_name", model.fullName);
    } else {
      contentValues.putNull("full_name");
    }
    if (model.gender != null) {
      contentValues.put("gender", model.gender);
    } else {
      contentValues.putNull("gender");
    }
    if (model.imageUrl != null) {
      contentValues.put("image_url", model.imageUrl);
    } else {
      contentValues.putNull("image_url");
    }
    contentValues.put("rating", model.rating);
  }

  /**
   * Same mapping as bindToContentValues, including the id key, so an insert carries the caller's
   * id rather than one chosen by the database.
   */
  @Override
  public void bindToInsertValues(ContentValues values, Partner model) {
    if (model.id != null) {
      values.put("id", model.id);
    } else {
      values.putNull("id");
    }
    if (model.fbId != null) {
      values.put("facebook_id", model.fbId);
    } else {
      values.putNull("facebook_id");
    }
    if (model.firstName != null) {
      values.put("first_name", model.firstName);
    } else {
      values.putNull("first_name");
    }
    if (model.lastName != null) {
      values.put("last_name", model.lastName);
    } else {
      values.putNull("last_name");
    }
    if (model.fullName != null) {
      values.put("full_name", model.fullName);
    } else {
      values.putNull("full_name");
    }
    if (model.gender != null) {
      values.put("gender", model.gender);
    } else {
      values.putNull("gender");
    }
    if (model.imageUrl != null) {
      values.put("image_url", model.imageUrl);
    } else {
      values.putNull("image_url");
    }
    values.put("rating", model.rating);
  }

  /**
   * Only columns present in the cursor are copied. getColumnIndex returns -1 for a missing column,
   * and that field then keeps its current value, such as the sentinel default of a fresh Partner
   * from newInstance. A SQL NULL in a String column sets the field to null, replacing any
   * sentinel.
   */
  @Override
  public void loadFromCursor(Cursor cursor, Partner model) {
    int index_ID = cursor.getColumnIndex("id");
    if(index_ID != -1) {
      if(cursor.isNull(index_ID)) {
        model.id = null;
      } else {
        model.id = cursor.getString(index_ID);
      }
    }
    int index_FACEBOOKID = cursor.getColumnIndex("facebook_id");
    if(index_FACEBOOKID != -1) {
      if(cursor.isNull(index_FACEBOOKID)) {
        model.fbId = null;
      } else {
        model.fbId = cursor.getString(index_FACEBOOKID);
      }
    }
    int index_FIRSTNAME = cursor.getColumnIndex("first_name");
    if(index_FIRSTNAME != -1) {
      if(cursor.isNull(index_FIRSTNAME)) {
        model.firstName = null;
      } else {
        model.firstName = cursor.getString(index_FIRSTNAME);
      }
    }
    int index_LASTNAME = cursor.getColumnIndex("last_name");
    if(index_LASTNAME != -1) {
      if(cursor.isNull(index_LASTNAME)) {
        model.lastName = null;
      } else {
        model.lastName = cursor.getString(index_LASTNAME);
      }
    }
    int index_FULLNAME = cursor.getColumnIndex("full_name");
    if(index_FULLNAME != -1) {
      if(cursor.isNull(index_FULLNAME)) {
        model.fullName = null;
      } else {
        model.fullName = cursor.getString(index_FULLNAME);
      }
    }
    int index_GENDER = cursor.getColumnIndex("gender");
    if(index_GENDER != -1) {
      if(cursor.isNull(index_GENDER)) {
        model.gender = null;
      } else {
        model.gender = cursor.getString(index_GENDER);
      }
    }
    int index_IMAGEURL = cursor.getColumnIndex("image_url");
    if(index_IMAGEURL != -1) {
      if(cursor.isNull(index_IMAGEURL)) {
        model.imageUrl = null;
      } else {
        model.imageUrl = cursor.getString(index_IMAGEURL);
      }
    }
    // rating is read without an isNull check because the field is a primitive double.
    int index_RATING = cursor.getColumnIndex("rating");
    if(index_RATING != -1) {
      model.rating = cursor.getDouble(index_RATING);
    }
  }

  /**
   * Runs a SELECT on the partner table filtered by the id condition and reports whether any row
   * came back, so two Partners with equal id count as the same row.
   */
  @Override
  public boolean exists(Partner model) {
    return new Select().from(Partner.class).where(getPrimaryModelWhere(model)).hasData();
  }

  /**
   * id is declared TEXT PRIMARY KEY, matching the String id field and the id-based where clauses.
   * IF NOT EXISTS makes repeated calls leave an existing table in place.
   */
  @Override
  public String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `partner`(`id` TEXT, `facebook_id` TEXT, `first_name` TEXT, `last_name` TEXT, `full_name` TEXT, `gender` TEXT, `image_url` TEXT, `rating` REAL, PRIMARY KEY(`id`));";
  }
}
