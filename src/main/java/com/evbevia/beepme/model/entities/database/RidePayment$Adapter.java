/*
 * Maps RidePayment objects to and from the ride_payemnt SQLite table for DBFlow. The id is a
 * primary key supplied by the model rather than generated, so every binder writes it, and exists
 * runs a SELECT on that key to choose between insert and update. id and price are primitives and
 * are bound directly, while the four text columns store null as SQL NULL. The adapter also
 * declares id as the caching key and reads it back from cursors as a long.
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

public final class RidePayment$Adapter extends ModelAdapter<RidePayment> {

  /**
   * Untyped overload that casts to RidePayment and delegates to the typed bindToInsertValues.
   */
  public void bindToInsertValues(ContentValues values, Model object) {
    this.bindToInsertValues(values, (RidePayment) object);
  }

  @Override
  public Class<RidePayment> getModelClass() {
    return RidePayment.class;
  }

  @Override
  public String getTableName() {
    return "ride_payemnt";
  }

  @Override
  protected final String getInsertStatementQuery() {
    return "INSERT INTO `ride_payemnt` (`ID`, `PRICE`, `PAYMENT_METHOD`, `CURRENCY`, `NOTES`, `CREATED_BY`) VALUES (?, ?, ?, ?, ?, ?)";
  }

  @Override
  public void bindToStatement(SQLiteStatement statement, RidePayment model) {
     // Positions 1 to 6 follow the column list in getInsertStatementQuery; id and price are
     // primitives, so they are bound without a null check.
     statement.bindLong(1,  model.id);
     statement.bindDouble(2,  model.price);
     if (model.paymentMethod != null) {
        statement.bindString(3,  model.paymentMethod);
    } else {
        statement.bindNull(3);
    }
     if (model.currency != null) {
        statement.bindString(4,  model.currency);
    } else {
        statement.bindNull(4);
    }
     if (model.notes != null) {
        statement.bindString(5,  model.notes);
    } else {
        statement.bindNull(5);
    }
     if (model.createdBy != null) {
        statement.bindString(6,  model.createdBy);
    } else {
        statement.bindNull(6);
    }
  }

  @Override
  public void bindToContentValues(ContentValues values, RidePayment model) {
     // Writes the same values as bindToInsertValues, because id is not generated and has to be
     // present in both cases.
     values.put("id", model.id);
     values.put("price", model.price);
     if (model.paymentMethod != null) {
         values.put("payment_method",  model.paymentMethod);
     } else {
         values.putNull( "payment_method");
     }
     if (model.currency != null) {
         values.put("currency",  model.currency);
     } else {
         values.putNull( "currency");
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

  public void bindToInsertValues(ContentValues values, RidePayment model) {
     values.put("id", model.id);
     values.put("price", model.price);
     if (model.paymentMethod != null) {
        values.put("payment_method", model.paymentMethod);
    } else {
        values.putNull("payment_method");
    }
     if (model.currency != null) {
        values.put("currency", model.currency);
    } else {
        values.putNull("currency");
    }
     if (model.notes != null) {
        values.put("notes", model.notes);
    } else {
        values.putNull("notes");
    }
     if (model.createdBy != null) {
        values.put("created_by", model.createdBy);
    } else {
        values.putNull("created_by");
    }
  }

  @Override
  public boolean exists(RidePayment model) {
    // Queries the table instead of checking the field; for example, a model still holding the
    // default id -1 counts as existing only if a row with id -1 was saved earlier.
    return new Select()
    .from(RidePayment.class)
    .where(getPrimaryModelWhere(model))
    .hasData();
  }

  @Override
  public void loadFromCursor(Cursor cursor, RidePayment model) {
    // id and price are read without an isNull check, unlike the text columns; any column missing
    // from the projection leaves the field's default in place.
    int index_id = cursor.getColumnIndex("id");
    if(index_id != -1) {
        model.id = cursor.getLong(index_id);
    }
    int index_price = cursor.getColumnIndex("price");
    if(index_price != -1) {
        model.price = cursor.getDouble(index_price);
    }
    int index_payment_method = cursor.getColumnIndex("payment_method");
    if(index_payment_method != -1) {
      if( cursor.isNull(index_payment_method)) {
        model.paymentMethod = null;
      } else {
        model.paymentMethod = cursor.getString(index_payment_method);
      }
    }
    int index_currency = cursor.getColumnIndex("currency");
    if(index_currency != -1) {
      if( cursor.isNull(index_currency)) {
        model.currency = null;
      } else {
        model.currency = cursor.getString(index_currency);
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
    // Turns on DBFlow's model caching for this table, keyed by the value from getCachingId.
    return true;
  }

  @Override
  public Object getCachingId(RidePayment model) {
    return model.id;
  }

  @Override
  public String getCachingColumnName() {
    return "id";
  }

  @Override
  public Object getCachingIdFromCursorIndex(Cursor cursor, int index) {
    // Must return the same type as getCachingId (a long id), so keys taken from cursors and from
    // models match in the cache.
    return cursor.getLong(index);
  }

  @Override
  public ConditionQueryBuilder<RidePayment> getPrimaryModelWhere(RidePayment model) {
      // Selects by the model's current id; for example, id 42 matches the row whose id is 42.
      return new ConditionQueryBuilder<RidePayment>( RidePayment.class,  Condition.column( "id").is(model.id));
  }

  @Override
  public ConditionQueryBuilder<RidePayment> createPrimaryModelWhere() {
    // Template condition with a "?" placeholder for the id, to be bound later.
    return new ConditionQueryBuilder<RidePayment>( RidePayment.class,  Condition.column( "id").is("?"));
  }

  @Override
  public String getCreationQuery() {
    // The primary key is id alone, with no autoincrement, so the key always comes from the model.
    return "CREATE TABLE IF NOT EXISTS `ride_payemnt`(`id` INTEGER, `price` REAL, `payment_method` TEXT, `currency` TEXT, `notes` TEXT, `created_by` TEXT, PRIMARY KEY(`id`));";
  }

  @Override
  public final RidePayment newInstance() {
    return new RidePayment();
  }

 }
