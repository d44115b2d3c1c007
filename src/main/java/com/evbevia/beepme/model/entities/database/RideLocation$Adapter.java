/*
 * DBFlow adapter that stores RideLocation in the ride_location table and loads it back. For
 * saving, exists queries by id to tell an insert from an update. The insert is filled by
 * bindToStatement, and updates use ContentValues from bindToContentValues. Loading goes through
 * newInstance and loadFromCursor. The time column holds the Date as converted by DBFlow's
 * registered Date type converter: both bind methods write it that way and loadFromCursor turns it
 * back. The id feeds the primary-key where clauses and the model cache.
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
 * id is the primary key but is not auto-incremented. The model supplies it (the server's id, or
 * -1), and inserts bind it explicitly along with the other seven columns. ride_requests points at
 * these rows from pickup and drop_off.
 */
public final class RideLocation$Adapter extends ModelAdapter<RideLocation> {

  @Override
  public Class<RideLocation> getModelClass() {
    return RideLocation.class;
  }

  @Override
  public String getTableName() {
    // Must equal the table name in both SQL strings, RideLocation.TABLE_NAME and
    // RideLocation$Table.TABLE_NAME.
    return "ride_location";
  }

  @Override
  protected final String getInsertStatementQuery() {
    return "INSERT INTO `ride_location` (`ID`, `ADDRESS`, `COUNTRY`, `LAT`, `LNG`, `TIME`, `NOTES`, `CREATED_BY`) VALUES (?, ?, ?, ?, ?, ?, ?, ?)";
  }

  /**
   * Indexes 1 to 8 follow the column order in getInsertStatementQuery. id, lat and lng are
   * primitives and are always bound.
   */
  @Override
  public void bindToStatement(SQLiteStatement statement, RideLocation model) {
     statement.bindLong(1,  model.id);
     if (model.address != null) {
        statement.bindString(2,  model.address);
    } else {
        statement.bindNull(2);
    }
     if (model.country != null) {
        statement.bindString(3,  model.country);
    } else {
        statement.bindNull(3);
    }
     statement.bindDouble(4,  model.lat);
     statement.bindDouble(5,  model.lng);
     // The registered Date converter's database value is cast to Long, so that converter has to
     // produce a Long. A null result is stored as SQL NULL.
     Object reftime = FlowManager.getTypeConverterForClass(Date.class).getDBValue(model.time);
     if (reftime != null) {
        statement.bindLong(6, (Long) reftime);
    } else {
        statement.bindNull(6);
    }
     if (model.notes != null) {
        statement.bindString(7,  model.notes);
    } else {
        statement.bindNull(7);
    }
     if (model.createdBy != null) {
        statement.bindString(8,  model.createdBy);
    } else {
        statement.bindNull(8);
    }
  }

  /**
   * Keys here must match the column names in getCreationQuery.
   */
  @Override
  public void bindToContentValues(ContentValues values, RideLocation model) {
     // id is always written, so a location without a server id is stored under the -1 sentinel.
     values.put("id", model.id);
     if (model.address != null) {
         values.put("address",  model.address);
     } else {
         values.putNull( "address");
     }
     if (model.country != null) {
         values.put("country",  model.country);
     } else {
         values.putNull( "country");
     }
     values.put("lat", model.lat);
     values.put("lng", model.lng);
     // Same conversion as in bindToStatement. The ContentValues and insert-statement paths must
     // store time in the same form, or loadFromCursor would read one of them wrongly.
     Object reftime = FlowManager.getTypeConverterForClass(Date.class).getDBValue(model.time);
     if (reftime != null) {
         values.put("time", (Long) reftime);
     } else {
         values.putNull("time");
     }
     if (model.notes != null) {
         values.put("notes",  model.notes);
     } else {
         values.putNull( "notes");
     }
     if (model.createdBy != null) {
         values.put("created_by",  model.createdBy);
     } else {
         values.putNull( "created_by");
     }
  }

  @Override
  public void bindToInsertValues(ContentValues values, RideLocation model) {
     // Inserts and updates share one set of ContentValues.
     bindToContentValues(values, model);
  }

  /**
   * Because the id is assigned outside the database, existence is checked with a query by id
   * rather than from the in-memory value.
   */
  @Override
  public boolean exists(RideLocation model) {
    return new Select()
    .from(RideLocation.class)
    .where(getPrimaryModelWhere(model))
    .hasData();
  }

  /**
   * A column missing from the cursor keeps the constructor default. A SQL NULL in a text column
   * replaces the sentinel default with null.
   */
  @Override
  public void loadFromCursor(Cursor cursor, RideLocation model) {
    int index_id = cursor.getColumnIndex("id");
    if(index_id != -1) {
        // id, lat and lng are primitives, so they are read without an isNull check.
        model.id = cursor.getLong(index_id);
    }
    int index_address = cursor.getColumnIndex("address");
    if(index_address != -1) {
      if( cursor.isNull(index_address)) {
        model.address = null;
      } else {
        model.address = cursor.getString(index_address);
      }
    }
    int index_country = cursor.getColumnIndex("country");
    if(index_country != -1) {
      if( cursor.isNull(index_country)) {
        model.country = null;
      } else {
        model.country = cursor.getString(index_country);
      }
    }
    int index_lat = cursor.getColumnIndex("lat");
    if(index_lat != -1) {
        model.lat = cursor.getDouble(index_lat);
    }
    int index_lng = cursor.getColumnIndex("lng");
    if(index_lng != -1) {
        model.lng = cursor.getDouble(index_lng);
    }
    int index_time = cursor.getColumnIndex("time");
    if(index_time != -1) {
      if( cursor.isNull(index_time)) {
        model.time = null;
      } else {
        // Reverses the binding conversion: the stored long goes through the same Date converter's
        // getModelValue.
        model.time = (Date) FlowManager.getTypeConverterForClass(Date.class).getModelValue(cursor.getLong(index_time));
      }
    }
    int index_notes = cursor.getColumnIndex("notes");
    if(index_notes != -1) {
      if( cursor.isNull(index_notes)) {
        model.notes = null;
      } else {
        model.notes = cursor.getString(index_notes);
      }
    }
    int index_created_by = cursor.getColumnIndex("created_by");
    if(index_created_by != -1) {
      if( cursor.isNull(index_created_by)) {
        model.createdBy = null;
      } else {
        model.createdBy = cursor.getString(index_created_by);
      }
    }
  }

  @Override
  public boolean hasCachingId() {
    return true;
  }

  @Override
  public Object getCachingId(RideLocation model) {
    // model.id is boxed to a Long here, matching the Long that getCachingIdFromCursorIndex reads,
    // so keys taken from a model and from a cursor compare equal.
    return model.id;
  }

  @Override
  public String getCachingColumnName() {
    return "id";
  }

  @Override
  public Object getCachingIdFromCursorIndex(Cursor cursor, int index) {
    // index must point at the id column named by getCachingColumnName.
    return cursor.getLong(index);
  }

  @Override
  public ConditionQueryBuilder<RideLocation> getPrimaryModelWhere(RideLocation model) {
      // Matches the single row with this model's id. exists uses it to look the row up.
      return new ConditionQueryBuilder<RideLocation>( RideLocation.class,  Condition.column( "id").is(model.id));
  }

  @Override
  public ConditionQueryBuilder<RideLocation> createPrimaryModelWhere() {
    // Holds a ? placeholder where getPrimaryModelWhere holds a concrete id.
    return new ConditionQueryBuilder<RideLocation>( RideLocation.class,  Condition.column( "id").is("?"));
  }

  /**
   * IF NOT EXISTS means a changed definition here does not alter a table that already exists.
   */
  @Override
  public String getCreationQuery() {
    // INTEGER PRIMARY KEY makes id the SQLite rowid, so each row needs its own whole-number id.
    return "CREATE TABLE IF NOT EXISTS `ride_location`(`id` INTEGER, `address` TEXT, `country` TEXT, `lat` REAL, `lng` REAL, `time` INTEGER, `notes` TEXT, `created_by` TEXT, PRIMARY KEY(`id`));";
  }

  @Override
  public final RideLocation newInstance() {
    // Starts from RideLocation's sentinel defaults, which loadFromCursor then overwrites column by
    // column.
    return new RideLocation();
  }

 }
