/*
 * Maps ParentRoute objects to and from rows of the parent_routes table for the DBFlow ORM. Writes
 * take one of two paths: the INSERT text with bindToStatement, which fills its 18 positional
 * parameters, or the two ContentValues binders, which key each value by its column name from
 * ParentRoute$Table. Reads go the other way through loadFromCursor, which copies only the columns
 * a cursor actually carries. The id column ties these together: it is the table's primary key, the
 * caching key, and the only column in the WHERE conditions that exists relies on.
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

/**
 * Reads and writes ParentRoute's package-private fields directly, so it has to stay in the same
 * package. A column added to ParentRoute needs matching changes in the insert query, both
 * ContentValues binders, loadFromCursor and the creation query.
 */
public final class ParentRoute$Adapter extends ModelAdapter<ParentRoute> {
  /**
   * Returns a model whose fields all hold ParentRoute's placeholder defaults. If loadFromCursor
   * then fills this instance, any column missing from the cursor keeps its placeholder.
   */
  @Override
  public final ParentRoute newInstance() {
    return new ParentRoute();
  }

  @Override
  public Class<ParentRoute> getModelClass() {
    return ParentRoute.class;
  }

  /**
   * Same text as ParentRoute.TABLE_NAME and the table named in the literal SQL strings below; all
   * of these must agree.
   */
  @Override
  public String getTableName() {
    return ParentRoute$Table.TABLE_NAME;
  }

  /**
   * Column order here fixes the parameter positions. The n-th backtick name pairs with the n-th ?,
   * and bindToStatement must bind index n to that column; for example, index 14 is MASTER_ROUTE,
   * filled from masterRouteId. This is a plain INSERT, so a row whose id already exists violates
   * the primary key instead of being replaced.
   */
  @Override
  protected final String getInsertStatementQuery() {
    return "INSERT INTO `parent_routes` (`ID`, `ORIGIN_ID`, `ORIGIN_ADDRESS`, `ORIGIN_LAT`, `ORIGIN_LNG`, `ORIGIN_TEXT_ID`, `ORIGIN_IMAGE_URL`, `DESTINATION_ID`, `DESTINATION_ADDRESS`, `DESTINATION_LAT`, `DESTINATION_LNG`, `DESTINATION_TEXT_ID`, `DESTINATION_IMAGE_URL`, `MASTER_ROUTE`, `DIST_KM`, `TEXT_ID`, `SHARE_URL`, `ANDROID_DEEPLINK`) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
  }

  /**
   * Binds all 18 parameters in insert order. A null field is bound with bindNull rather than
   * skipped, so every position still gets a value and the later indexes stay aligned. Doubles go
   * through bindDouble and distance through bindLong; each is unboxed only after its null check.
   */
  @Override
  public void bindToStatement(SQLiteStatement sqLiteStatement, ParentRoute model) {
    if (model.id != null) {
      sqLiteStatement.bindString(1, model.id);
    } else {
      sqLiteStatement.bindNull(1);
    }
    if (model.originId != null) {
      sqLiteStatement.bindString(2, model.originId);
    } else {
      sqLiteStatement.bindNull(2);
    }
    if (model.originAddress != null) {
      sqLiteStatement.bindString(3, model.originAddress);
    } else {
      sqLiteStatement.bindNull(3);
    }
    if (model.originLat != null) {
      sqLiteStatement.bindDouble(4, model.originLat);
    } else {
      sqLiteStatement.bindNull(4);
    }
    if (model.originLng != null) {
      sqLiteStatement.bindDouble(5, model.originLng);
    } else {
      sqLiteStatement.bindNull(5);
    }
    if (model.originTextId != null) {
      sqLiteStatement.bindString(6, model.originTextId);
    } else {
      sqLiteStatement.bindNull(6);
    }
    if (model.originImageUrl != null) {
      sqLiteStatement.bindString(7, model.originImageUrl);
    } else {
      sqLiteStatement.bindNull(7);
    }
    if (model.destinationId != null) {
      sqLiteStatement.bindString(8, model.destinationId);
    } else {
      sqLiteStatement.bindNull(8);
    }
    if (model.destinationAddress != null) {
      sqLiteStatement.bindString(9, model.destinationAddress);
    } else {
      sqLiteStatement.bindNull(9);
    }
    if (model.destinationLat != null) {
      sqLiteStatement.bindDouble(10, model.destinationLat);
    } else {
      sqLiteStatement.bindNull(10);
    }
    if (model.destinationLng != null) {
      sqLiteStatement.bindDouble(11, model.destinationLng);
    } else {
      sqLiteStatement.bindNull(11);
    }
    if (model.destinationTextId != null) {
      sqLiteStatement.bindString(12, model.destinationTextId);
    } else {
      sqLiteStatement.bindNull(12);
    }
    if (model.destinationImageUrl != null) {
      sqLiteStatement.bindString(13, model.destinationImageUrl);
    } else {
      sqLiteStatement.bindNull(13);
    }
    if (model.masterRouteId != null) {
      sqLiteStatement.bindString(14, model.masterRouteId);
    } else {
      sqLiteStatement.bindNull(14);
    }
    // distance is a Long, so it fills the INTEGER column dist_km; a route converted from 12.6
    // holds 13 here.
    if (model.distance != null) {
      sqLiteStatement.bindLong(15, model.distance);
    } else {
      sqLiteStatement.bindNull(15);
    }
    if (model.textId != null) {
      sqLiteStatement.bindString(16, model.textId);
    } else {
      sqLiteStatement.bindNull(16);
    }
    if (model.shareUrl != null) {
      sqLiteStatement.bindString(17, model.shareUrl);
    } else {
      sqLiteStatement.bindNull(17);
    }
    if (model.androidDeeplink != null) {
      sqLiteStatement.bindString(18, model.androidDeeplink);
    } else {
      sqLiteStatement.bindNull(18);
    }
  }

  /**
   * Order does not matter here because every value is keyed by column name, but each key must be a
   * real column. A null field is written as an explicit NULL, so it overwrites any stored value
   * instead of leaving that column out.
   */
  @Override
  public void bindToContentValues(ContentValues contentValues, ParentRoute model) {
    // Keys come from ParentRoute$Table, so they use the same spelling as the lookups in
    // loadFromCursor.
    if (model.id != null) {
      contentValues.put(ParentRoute$Table.ID, model.id);
    } else {
      contentValues.putNull(ParentRoute$Table.ID);
    }
    if (model.originId != null) {
      contentValues.put(ParentRoute$Table.ORIGIN_ID, model.originId);
    } else {
      contentValues.putNull(ParentRoute$Table.ORIGIN_ID);
    }
    if (model.originAddress != null) {
      contentValues.put(ParentRoute$Table.ORIGIN_ADDRESS, model.originAddress);
    } else {
      contentValues.putNull(ParentRoute$Table.ORIGIN_ADDRESS);
    }
    if (model.originLat != null) {
      contentValues.put(ParentRoute$Table.ORIGIN_LAT, model.originLat);
    } else {
      contentValues.putNull(ParentRoute$Table.ORIGIN_LAT);
    }
    if (model.originLng != null) {
      contentValues.put(ParentRoute$Table.ORIGIN_LNG, model.originLng);
    } else {
      contentValues.putNull(ParentRoute$Table.ORIGIN_LNG);
    }
    if (model.originTextId != null) {
      contentValues.put(ParentRoute$Table.ORIGIN_TEXT_ID, model.originTextId);
    } else {
      contentValues.putNull(ParentRoute$Table.ORIGIN_TEXT_ID);
    }
    if (model.originImageUrl != null) {
      contentValues.put(ParentRoute$Table.ORIGIN_IMAGE_URL, model.originImageUrl);
    } else {
      contentValues.putNull(ParentRoute$Table.ORIGIN_IMAGE_URL);
    }
    if (model.destinationId != null) {
      contentValues.put(ParentRoute$Table.DESTINATION_ID, model.destinationId);
    } else {
      contentValues.putNull(ParentRoute$Table.DESTINATION_ID);
    }
    if (model.destinationAddress != null) {
      contentValues.put(ParentRoute$Table.DESTINATION_ADDRESS, model.destinationAddress);
    } else {
      contentValues.putNull(ParentRoute$Table.DESTINATION_ADDRESS);
    }
    if (model.destinationLat != null) {
      contentValues.put(ParentRoute$Table.DESTINATION_LAT, model.destinationLat);
    } else {
      contentValues.putNull(ParentRoute$Table.DESTINATION_LAT);
    }
    if (model.destinationLng != null) {
      contentValues.put(ParentRoute$Table.DESTINATION_LNG, model.destinationLng);
    } else {
      contentValues.putNull(ParentRoute$Table.DESTINATION_LNG);
    }
    if (model.destinationTextId != null) {
      contentValues.put(ParentRoute$Table.DESTINATION_TEXT_ID, model.destinationTextId);
    } else {
      contentValues.putNull(ParentRoute$Table.DESTINATION_TEXT_ID);
    }
    if (model.destinationImageUrl != null) {
      contentValues.put(ParentRoute$Table.DESTINATION_IMAGE_URL, model.destinationImageUrl);
    } else {
      contentValues.putNull(ParentRoute$Table.DESTINATION_IMAGE_URL);
    }
    if (model.masterRouteId != null) {
      contentValues.put(ParentRoute$Table.MASTER_ROUTE, model.masterRouteId);
    } else {
      contentValues.putNull(ParentRoute$Table.MASTER_ROUTE);
    }
    if (model.distance != null) {
      contentValues.put(ParentRoute$Table.DIST_KM, model.distance);
    } else {
      contentValues.putNull(ParentRoute$Table.DIST_KM);
    }
    if (model.textId != null) {
      contentValues.put(ParentRoute$Table.TEXT_ID, model.textId);
    } else {
      contentValues.putNull(ParentRoute$Table.TEXT_ID);
    }
    if (model.shareUrl != null) {
      contentValues.put(ParentRoute$Table.SHARE_URL, model.shareUrl);
    } else {
      contentValues.putNull(ParentRoute$Table.SHARE_URL);
    }
    if (model.androidDeeplink != null) {
      contentValues.put(ParentRoute$Table.ANDROID_DEEPLINK, model.androidDeeplink);
    } else {
      contentValues.putNull(ParentRoute$Table.ANDROID_DEEPLINK);
    }
  }

  /**
   * Fills the same 18 keys as bindToContentValues with identical null handling; changes to one
   * belong in the other.
   */
  public void bindToInsertValues(ContentValues contentValues, ParentRoute model) {
    if (model.id != null) {
      contentValues.put(ParentRoute$Table.ID, model.id);
    } else {
      contentValues.putNull(ParentRoute$Table.ID);
    }
    if (model.originId != null) {
      contentValues.put(ParentRoute$Table.ORIGIN_ID, model.originId);
    } else {
      contentValues.putNull(ParentRoute$Table.ORIGIN_ID);
    }
    if (model.originAddress != null) {
      contentValues.put(ParentRoute$Table.ORIGIN_ADDRESS, model.originAddress);
    } else {
      contentValues.putNull(ParentRoute$Table.ORIGIN_ADDRESS);
    }
    if (model.originLat != null) {
      contentValues.put(ParentRoute$Table.ORIGIN_LAT, model.originLat);
    } else {
      contentValues.putNull(ParentRoute$Table.ORIGIN_LAT);
    }
    if (model.originLng != null) {
      contentValues.put(ParentRoute$Table.ORIGIN_LNG, model.originLng);
    } else {
      contentValues.putNull(ParentRoute$Table.ORIGIN_LNG);
    }
    if (model.originTextId != null) {
      contentValues.put(ParentRoute$Table.ORIGIN_TEXT_ID, model.originTextId);
    } else {
      contentValues.putNull(ParentRoute$Table.ORIGIN_TEXT_ID);
    }
    if (model.originImageUrl != null) {
      contentValues.put(ParentRoute$Table.ORIGIN_IMAGE_URL, model.originImageUrl);
    } else {
      contentValues.putNull(ParentRoute$Table.ORIGIN_IMAGE_URL);
    }
    if (model.destinationId != null) {
      contentValues.put(ParentRoute$Table.DESTINATION_ID, model.destinationId);
    } else {
      contentValues.putNull(ParentRoute$Table.DESTINATION_ID);
    }
    if (model.destinationAddress != null) {
      contentValues.put(ParentRoute$Table.DESTINATION_ADDRESS, model.destinationAddress);
    } else {
      contentValues.putNull(ParentRoute$Table.DESTINATION_ADDRESS);
    }
    if (model.destinationLat != null) {
      contentValues.put(ParentRoute$Table.DESTINATION_LAT, model.destinationLat);
    } else {
      contentValues.putNull(ParentRoute$Table.DESTINATION_LAT);
    }
    if (model.destinationLng != null) {
      contentValues.put(ParentRoute$Table.DESTINATION_LNG, model.destinationLng);
    } else {
      contentValues.putNull(ParentRoute$Table.DESTINATION_LNG);
    }
    if (model.destinationTextId != null) {
      contentValues.put(ParentRoute$Table.DESTINATION_TEXT_ID, model.destinationTextId);
    } else {
      contentValues.putNull(ParentRoute$Table.DESTINATION_TEXT_ID);
    }
    if (model.destinationImageUrl != null) {
      contentValues.put(ParentRoute$Table.DESTINATION_IMAGE_URL, model.destinationImageUrl);
    } else {
      contentValues.putNull(ParentRoute$Table.DESTINATION_IMAGE_URL);
    }
    if (model.masterRouteId != null) {
      contentValues.put(ParentRoute$Table.MASTER_ROUTE, model.masterRouteId);
    } else {
      contentValues.putNull(ParentRoute$Table.MASTER_ROUTE);
    }
    if (model.distance != null) {
      contentValues.put(ParentRoute$Table.DIST_KM, model.distance);
    } else {
      contentValues.putNull(ParentRoute$Table.DIST_KM);
    }
    if (model.textId != null) {
      contentValues.put(ParentRoute$Table.TEXT_ID, model.textId);
    } else {
      contentValues.putNull(ParentRoute$Table.TEXT_ID);
    }
    if (model.shareUrl != null) {
      contentValues.put(ParentRoute$Table.SHARE_URL, model.shareUrl);
    } else {
      contentValues.putNull(ParentRoute$Table.SHARE_URL);
    }
    if (model.androidDeeplink != null) {
      contentValues.put(ParentRoute$Table.ANDROID_DEEPLINK, model.androidDeeplink);
    } else {
      contentValues.putNull(ParentRoute$Table.ANDROID_DEEPLINK);
    }
  }

  /**
   * True when a row with this model's id is present. Only id takes part, so a model that differs
   * in every other field but shares an id still counts as existing.
   */
  @Override
  public boolean exists(ParentRoute model) {
    return new Select().from(ParentRoute.class).where(getPrimaryModelWhere(model)).hasData();
  }

  /**
   * Loads data into a single model from the cursor
   */
  @Override
  public void loadFromCursor(Cursor cursor, ParentRoute model) {
    // Each column is looked up by name. getColumnIndex returns -1 when the cursor's projection
    // lacks that column, and the field is then left as it was, so a partial query keeps earlier
    // values or the placeholders of a fresh instance. A column that is present but NULL sets the
    // field to null, replacing any placeholder.
    int index;
    index = cursor.getColumnIndex("id");
    if (index != -1) {
      if (cursor.isNull(index)) {
        model.id = null;
      } else {
        model.id = cursor.getString(index);
      }
    }
    index = cursor.getColumnIndex("origin_id");
    if (index != -1) {
      if (cursor.isNull(index)) {
        model.originId = null;
      } else {
        model.originId = cursor.getString(index);
      }
    }
    index = cursor.getColumnIndex("origin_address");
    if (index != -1) {
      if (cursor.isNull(index)) {
        model.originAddress = null;
      } else {
        model.originAddress = cursor.getString(index);
      }
    }
    // REAL columns come back through getDouble and box into the Double fields. Latitude and
    // longitude are read separately, so one can end up null while the other is set.
    index = cursor.getColumnIndex("origin_lat");
    if (index != -1) {
      if (cursor.isNull(index)) {
        model.originLat = null;
      } else {
        model.originLat = cursor.getDouble(index);
      }
    }
    index = cursor.getColumnIndex("origin_lng");
    if (index != -1) {
      if (cursor.isNull(index)) {
        model.originLng = null;
      } else {
        model.originLng = cursor.getDouble(index);
      }
    }
    index = cursor.getColumnIndex("origin_text_id");
    if (index != -1) {
      if (cursor.isNull(index)) {
        model.originTextId = null;
      } else {
        model.originTextId = cursor.getString(index);
      }
    }
    index = cursor.getColumnIndex("origin_image_url");
    if (index != -1) {
      if (cursor.isNull(index)) {
        model.originImageUrl = null;
      } else {
        model.originImageUrl = cursor.getString(index);
      }
    }
    index = cursor.getColumnIndex("destination_id");
    if (index != -1) {
      if (cursor.isNull(index)) {
        model.destinationId = null;
      } else {
        model.destinationId = cursor.getString(index);
      }
    }
    index = cursor.getColumnIndex("destination_address");
    if (index != -1) {
      if (cursor.isNull(index)) {
        model.destinationAddress = null;
      } else {
        model.destinationAddress = cursor.getString(index);
      }
    }
    index = cursor.getColumnIndex("destination_lat");
    if (index != -1) {
      if (cursor.isNull(index)) {
        model.destinationLat = null;
      } else {
        model.destinationLat = cursor.getDouble(index);
      }
    }
    index = cursor.getColumnIndex("destination_lng");
    if (index != -1) {
      if (cursor.isNull(index)) {
        model.destinationLng = null;
      } else {
        model.destinationLng = cursor.getDouble(index);
      }
    }
    index = cursor.getColumnIndex("destination_text_id");
    if (index != -1) {
      if (cursor.isNull(index)) {
        model.destinationTextId = null;
      } else {
        model.destinationTextId = cursor.getString(index);
      }
    }
    index = cursor.getColumnIndex("destination_image_url");
    if (index != -1) {
      if (cursor.isNull(index)) {
        model.destinationImageUrl = null;
      } else {
        model.destinationImageUrl = cursor.getString(index);
      }
    }
    index = cursor.getColumnIndex("master_route");
    if (index != -1) {
      if (cursor.isNull(index)) {
        model.masterRouteId = null;
      } else {
        model.masterRouteId = cursor.getString(index);
      }
    }
    // Read with getLong to match both the Long field and the INTEGER column type.
    index = cursor.getColumnIndex("dist_km");
    if (index != -1) {
      if (cursor.isNull(index)) {
        model.distance = null;
      } else {
        model.distance = cursor.getLong(index);
      }
    }
    index = cursor.getColumnIndex("text_id");
    if (index != -1) {
      if (cursor.isNull(index)) {
        model.textId = null;
      } else {
        model.textId = cursor.getString(index);
      }
    }
    index = cursor.getColumnIndex("share_url");
    if (index != -1) {
      if (cursor.isNull(index)) {
        model.shareUrl = null;
      } else {
        model.shareUrl = cursor.getString(index);
      }
    }
    index = cursor.getColumnIndex("android_deeplink");
    if (index != -1) {
      if (cursor.isNull(index)) {
        model.androidDeeplink = null;
      } else {
        model.androidDeeplink = cursor.getString(index);
      }
    }
  }

  /**
   * Returns true if this ModelAdapter supports {@link Model} caching.
   */
  @Override
  public boolean hasCachingId() {
    return true;
  }

  /**
   * Used to retrieve the id of this Model to cache
   */
  @Override
  public Object getCachingId(ParentRoute model) {
    // Returns the raw id. Routes converted without an id all carry the same INVALID_ID
    // placeholder, so they share a single caching key.
    return model.id;
  }

  /**
   * Retrieve the column name of the caching id. This should be a {@link Model} primary key.
   */
  @Override
  public String getCachingColumnName() {
    // Must match ParentRoute$Table.ID and the primary key column, because cache ids are read from
    // the cursor column with this name.
    return "id";
  }

  /**
   * Reads the id as text, matching the TEXT id column and the String returned by getCachingId, so
   * an id taken from a model and one read from a row compare alike.
   */
  @Override
  public Object getCachingIdFromCursorIndex(Cursor cursor, int index) {
    return cursor.getString(index);
  }

  /**
   * Creates a {@link ConditionQueryBuilder} that has the {@link Model}'s primary keys in condition.
   */
  @Override
  public ConditionQueryBuilder<ParentRoute> getPrimaryModelWhere(ParentRoute model) {
    // Only the id column forms the condition, mirroring the single-column PRIMARY KEY in
    // getCreationQuery.
    ConditionQueryBuilder<ParentRoute> conditionQueryBuilder = new ConditionQueryBuilder<>(ParentRoute.class, Condition.column(ParentRoute$Table.ID).is(model.id));
    return conditionQueryBuilder;
  }

  /**
   * Creates a {@link ConditionQueryBuilder} that has the {@link Model}'s primary key(s) in condition.
   * The primary key will be defined with a ?.
   */
  @Override
  public ConditionQueryBuilder<ParentRoute> createPrimaryModelWhere() {
    // Unlike getPrimaryModelWhere, the condition text is the same for every model, because no
    // specific id is embedded in it.
    ConditionQueryBuilder<ParentRoute> conditionQueryBuilder = new ConditionQueryBuilder<>(ParentRoute.class, Condition.column(ParentRoute$Table.ID).is("?"));
    return conditionQueryBuilder;
  }

  /**
   * Declares lat/lng as REAL and dist_km as INTEGER to match the Double and Long fields. Because
   * of IF NOT EXISTS, a table already on disk keeps its old layout, so a column added here does
   * not reach an existing table.
   */
  @Override
  public String getCreationQuery() {
    return "CREATE TABLE IF NOT EXISTS `parent_routes`(`id` TEXT, `origin_id` TEXT, `origin_address` TEXT, `origin_lat` REAL, `origin_lng` REAL, `origin_text_id` TEXT, `origin_image_url` TEXT, `destination_id` TEXT, `destination_address` TEXT, `destination_lat` REAL, `destination_lng` REAL, `destination_text_id` TEXT, `destination_image_url` TEXT, `master_route` TEXT, `dist_km` INTEGER, `text_id` TEXT, `share_url` TEXT, `android_deeplink` TEXT, PRIMARY KEY(`id`));";
  }
}
