/*
 * Maps RideRequest objects to and from rows of the ride_requests table for the DBFlow ORM. The
 * three bind methods write the same eleven values in one order: id, pickup, drop_off, payment,
 * request_status, rider, driver, driver_post_id, rider_post_id, initiation_status and
 * reject_reason. Each bind method first saves any non-null related location, payment or user, so
 * the stored foreign key refers to a saved row. loadFromCursor does the reverse and runs one extra
 * query for each non-null foreign key to rebuild the related objects. The id column is the primary
 * key, the caching key and the target of exists and the primary where clauses.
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

public final class RideRequest$Adapter extends ModelAdapter<RideRequest> {
  public RideRequest$Adapter() {
  }

  public Class<RideRequest> getModelClass() {
    return RideRequest.class;
  }

  public String getTableName() {
    return "ride_requests";
  }

  /**
   * Placeholders 1 to 11 here are the indexes that bindToStatement fills, so the column list and
   * the bind order must change together.
   */
  protected final String getInsertStatementQuery() {
    return "INSERT INTO `ride_requests` (`ID`, `pickup`, `drop_off`, `payment`, `REQUEST_STATUS`, `rider`, `driver`, `DRIVER_POST_ID`, `RIDER_POST_ID`, `INITIATION_STATUS`, `REJECT_REASON`) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
  }

  /**
   * Binds the model into the compiled insert statement. Each related object is saved before its id
   * is read, so a newly built location, payment or user is persisted as part of this call and its
   * id is then the value bound. A null reference binds SQL NULL instead.
   */
  public void bindToStatement(SQLiteStatement statement, RideRequest model) {
    // Binds whatever id the model holds, including the -1 that RideRequest uses for an unset id.
    statement.bindLong(1, model.id);

    if(model.pickUp != null) {
        model.pickUp.save();
        if(Long.valueOf(model.pickUp.id) != null) {
            statement.bindLong(2, Long.valueOf(model.pickUp.id));
        } else {
            statement.bindNull(2);
        }
    } else {
        statement.bindNull(2);
    }

      if(model.dropOff != null) {
          model.dropOff.save();
        if(Long.valueOf(model.dropOff.id) != null) {
            statement.bindLong(3, Long.valueOf(model.dropOff.id));
        } else {
            statement.bindNull(3);
        }
      } else {
          statement.bindNull(3);
      }

      if(model.payment != null) {
          model.payment.save();
        if(Long.valueOf(model.payment.id) != null) {
            statement.bindLong(4, Long.valueOf(model.payment.id));
        } else {
            statement.bindNull(4);
        }
      } else {
          statement.bindNull(4);
      }

    if(model.status != null) {
      statement.bindString(5, model.status);
    } else {
      statement.bindNull(5);
    }

      // Users are keyed by a string id, so rider and driver bind as text, while the location and
      // payment keys bind as long.
      if(model.rider != null) {
          model.rider.save();
        if(model.rider.id != null) {
            statement.bindString(6, model.rider.id);
        } else {
            statement.bindNull(6);
        }
      } else {
          statement.bindNull(6);
      }

      if(model.driver != null) {
          model.driver.save();
        if(model.driver.id != null) {
            statement.bindString(7, model.driver.id);
        } else {
            statement.bindNull(7);
        }
      } else {
          statement.bindNull(7);
      }

    // Post ids, status texts and the reject reason are stored as they are, and the sentinel
    // strings RideRequest uses for unset values are written like any other text.
    if(model.driverPostId != null) {
      statement.bindString(8, model.driverPostId);
    } else {
      statement.bindNull(8);
    }

    if(model.riderPostId != null) {
      statement.bindString(9, model.riderPostId);
    } else {
      statement.bindNull(9);
    }

    if(model.initiationStatus != null) {
      statement.bindString(10, model.initiationStatus);
    } else {
      statement.bindNull(10);
    }

    if(model.rejectReason != null) {
      statement.bindString(11, model.rejectReason);
    } else {
      statement.bindNull(11);
    }

  }

  /**
   * Fills ContentValues with the same columns and values as bindToStatement, using the lowercase
   * column names from the table definition. It also saves related objects first, so calling it
   * writes them as a side effect.
   */
  public void bindToContentValues(ContentValues values, RideRequest model) {
    values.put("id", Long.valueOf(model.id));
    if(model.pickUp != null) {
        model.pickUp.save();
      if(Long.valueOf(model.pickUp.id) != null) {
        values.put("pickup", Long.valueOf(model.pickUp.id));
      } else {
        values.putNull("pickup");
      }
    } else {
      values.putNull("pickup");
    }

      if(model.dropOff != null) {
          model.dropOff.save();
        if(Long.valueOf(model.dropOff.id) != null) {
            values.put("drop_off", Long.valueOf(model.dropOff.id));
        } else {
            values.putNull("drop_off");
        }
      } else {
          values.putNull("drop_off");
      }

    if(model.payment != null) {
        model.payment.save();
      if(Long.valueOf(model.payment.id) != null) {
        values.put("payment", Long.valueOf(model.payment.id));
      } else {
        values.putNull("payment");
      }
    } else {
      values.putNull("payment");
    }

    if(model.status != null) {
      values.put("request_status", model.status);
    } else {
      values.putNull("request_status");
    }

    if(model.rider != null) {
        model.rider.save();
      if(model.rider.id != null) {
          values.put("rider", model.rider.id);
      } else {
          values.putNull("rider");
      }
    } else {
        values.putNull("rider");
    }

    if(model.driver != null) {
        model.driver.save();
      if(model.driver.id != null) {
          values.put("driver", model.driver.id);
      } else {
          values.putNull("driver");
      }
    } else {
        values.putNull("driver");
    }

    if(model.driverPostId != null) {
        values.put("driver_post_id", model.driverPostId);
    } else {
        values.putNull("driver_post_id");
    }

    if(model.riderPostId != null) {
      values.put("rider_post_id", model.riderPostId);
    } else {
      values.putNull("rider_post_id");
    }

    if(model.initiationStatus != null) {
      values.put("initiation_status", model.initiationStatus);
    } else {
      values.putNull("initiation_status");
    }

    if(model.rejectReason != null) {
        values.put("reject_reason", model.rejectReason);
    } else {
        values.putNull("reject_reason");
    }
  }

  /**
   * Same mapping as bindToContentValues, used for inserts; both include the id column and both
   * save the related objects before reading their ids.
   */
  public void bindToInsertValues(ContentValues values, RideRequest model) {
    values.put("id", Long.valueOf(model.id));
    if(model.pickUp != null) {
      model.pickUp.save();
      if(Long.valueOf(model.pickUp.id) != null) {
        values.put("pickup", Long.valueOf(model.pickUp.id));
      } else {
          values.putNull("pickup");
      }
    } else {
        values.putNull("pickup");
    }

    if(model.dropOff != null) {
        model.dropOff.save();
      if(Long.valueOf(model.dropOff.id) != null) {
          values.put("drop_off", Long.valueOf(model.dropOff.id));
      } else {
          values.putNull("drop_off");
      }
    } else {
        values.putNull("drop_off");
    }

    if(model.payment != null) {
        model.payment.save();
      if(Long.valueOf(model.payment.id) != null) {
        values.put("payment", Long.valueOf(model.payment.id));
      } else {
          values.putNull("payment");
      }
    } else {
        values.putNull("payment");
    }

    if(model.status != null) {
      values.put("request_status", model.status);
    } else {
        values.putNull("request_status");
    }

    if(model.rider != null) {
        model.rider.save();
      if(model.rider.id != null) {
          values.put("rider", model.rider.id);
      } else {
          values.putNull("rider");
      }
    } else {
        values.putNull("rider");
    }

    if(model.driver != null) {
        model.driver.save();
      if(model.driver.id != null) {
          values.put("driver", model.driver.id);
      } else {
          values.putNull("driver");
      }
    } else {
        values.putNull("driver");
    }

    if(model.driverPostId != null) {
        values.put("driver_post_id", model.driverPostId);
    } else {
        values.putNull("driver_post_id");
    }

    if(model.riderPostId != null) {
      values.put("rider_post_id", model.riderPostId);
    } else {
        values.putNull("rider_post_id");
    }

    if(model.initiationStatus != null) {
        values.put("initiation_status", model.initiationStatus);
    } else {
        values.putNull("initiation_status");
    }

    if(model.rejectReason != null) {
        values.put("reject_reason", model.rejectReason);
    } else {
        values.putNull("reject_reason");
    }

  }

  /**
   * True when a row with this model's id is present, checked by a select that uses the primary key
   * condition.
   */
  public boolean exists(RideRequest model) {
    return new Select().from(RideRequest.class).where(this.getPrimaryModelWhere(model)).hasData();
  }

  /**
   * Copies columns from the current cursor row into the model. A column absent from the cursor
   * (index -1) leaves its field untouched. For the plain text columns a SQL NULL sets the field to
   * null. For the foreign key columns a SQL NULL leaves the field at what it already held, such as
   * the NULL sentinels a new RideRequest starts with.
   */
  public void loadFromCursor(Cursor cursor, RideRequest model) {
    int index_id = cursor.getColumnIndex("id");
    if(index_id != -1) {
      model.id = cursor.getLong(index_id);
    }

    int index_pickUp = cursor.getColumnIndex("pickup");
    if(index_pickUp != -1 && !cursor.isNull(index_pickUp)) {
      // Each foreign key triggers its own select by id, and pickup and drop_off both look up
      // RideLocation rows, so one loaded request can cost up to five extra queries.
      model.pickUp = (new Select()).from(RideLocation.class).where().and(Condition.column("id").is(Long.valueOf(cursor.getLong(index_pickUp)))).querySingle();
    }

    int index_dropOff = cursor.getColumnIndex("drop_off");
    if(index_dropOff != -1 && !cursor.isNull(index_dropOff)) {
      model.dropOff = (new Select()).from(RideLocation.class).where().and(Condition.column("id").is(Long.valueOf(cursor.getLong(index_dropOff)))).querySingle();
    }

    int index_payment = cursor.getColumnIndex("payment");
    if(index_payment != -1 && !cursor.isNull(index_payment)) {
      model.payment = (new Select()).from(RidePayment.class).where().and(Condition.column("id").is(Long.valueOf(cursor.getLong(index_payment)))).querySingle();
    }

    int index_status = cursor.getColumnIndex("request_status");
    if(index_status != -1) {
      if(cursor.isNull(index_status)) {
        model.status = null;
      } else {
        model.status = cursor.getString(index_status);
      }
    }

    int index_rider = cursor.getColumnIndex("rider");
    if(index_rider != -1 && !cursor.isNull(index_rider)) {
      model.rider = (new Select()).from(User.class).where().and(Condition.column("id").is((Object) cursor.getString(index_rider))).querySingle();
    }

    int index_driver = cursor.getColumnIndex("driver");
    if(index_driver != -1 && !cursor.isNull(index_driver)) {
      model.driver = (new Select()).from(User.class).where().and(Condition.column("id").is((Object) cursor.getString(index_driver))).querySingle();
    }

    int index_driverPostId = cursor.getColumnIndex("driver_post_id");
    if(index_driverPostId != -1) {
      if(cursor.isNull(index_driverPostId)) {
        model.driverPostId = null;
      } else {
        model.driverPostId = cursor.getString(index_driverPostId);
      }
    }

    int index_riderPostId = cursor.getColumnIndex("rider_post_id");
    if(index_riderPostId != -1) {
      if(cursor.isNull(index_riderPostId)) {
        model.riderPostId = null;
      } else {
        model.riderPostId = cursor.getString(index_riderPostId);
      }
    }

      int index_initiationStatus = cursor.getColumnIndex("initiation_status");
      if(index_initiationStatus != -1) {
          if(cursor.isNull(index_initiationStatus)) {
              model.initiationStatus = null;
          } else {
              model.initiationStatus = cursor.getString(index_initiationStatus);
          }
      }

      int index_rejectReason = cursor.getColumnIndex("reject_reason");
      if(index_rejectReason != -1) {
          if(cursor.isNull(index_rejectReason)) {
              model.rejectReason = null;
          } else {
              model.rejectReason = cursor.getString(index_rejectReason);
          }
      }

  }

  /**
   * Caching is keyed by the id column, and getCachingId and getCachingIdFromCursorIndex both
   * produce a boxed Long, so a model and the cursor row it came from yield equal keys.
   */
  public boolean hasCachingId() {
    return true;
  }

  public Object getCachingId(RideRequest model) {
    return Long.valueOf(model.id);
  }

  public String getCachingColumnName() {
    return "id";
  }

  public Object getCachingIdFromCursorIndex(Cursor cursor, int index) {
    return Long.valueOf(cursor.getLong(index));
  }

  /**
   * Where clause that matches this model's row by id; exists uses it.
   */
  public ConditionQueryBuilder<RideRequest> getPrimaryModelWhere(RideRequest model) {
    ConditionQueryBuilder<RideRequest> queryBuilder = new ConditionQueryBuilder<>(RideRequest.class, Condition.column("id").is(Long.valueOf(model.id)));
    return queryBuilder;
  }

  /**
   * Same id condition, but with the literal "?" in place of a concrete id.
   */
  public ConditionQueryBuilder<RideRequest> createPrimaryModelWhere() {
    ConditionQueryBuilder<RideRequest> queryBuilder = new ConditionQueryBuilder<>(RideRequest.class, Condition.column("id").is((Object)"?"));
    return queryBuilder;
  }

  /**
   * Each %1s is a plain string conversion with a minimum width of 1, not a positional index, so
   * the five placeholders take the five table names in argument order: two RideLocation, then
   * RidePayment, then two User. That order matches the pickup, drop_off, payment, rider and driver
   * keys, so reordering the foreign keys without reordering the arguments would point a key at the
   * wrong table.
   */
  public String getCreationQuery() {
      return String.format("CREATE TABLE IF NOT EXISTS `ride_requests`(" +
              "`id` INTEGER, "+
              " `pickup` INTEGER, "+
              " `drop_off` INTEGER, "+
              " `payment` INTEGER, "+
              "`request_status` TEXT, "+
              " `rider` TEXT, "+
              " `driver` TEXT, "+
              "`driver_post_id` TEXT, "+
              "`rider_post_id` TEXT, "+
              "`initiation_status` TEXT, "+
              "`reject_reason` TEXT, "+
              "PRIMARY KEY(`id`), "+
              "FOREIGN KEY(`pickup`) REFERENCES `%1s` (`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , "+
              "FOREIGN KEY(`drop_off`) REFERENCES `%1s` (`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , "+
              "FOREIGN KEY(`payment`) REFERENCES `%1s` (`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , "+
              "FOREIGN KEY(`rider`) REFERENCES `%1s` (`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , "+
              "FOREIGN KEY(`driver`) REFERENCES `%1s` (`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )"
              + ";"
              ,
              FlowManager.getTableName(RideLocation.class),
              FlowManager.getTableName(RideLocation.class),
              FlowManager.getTableName(RidePayment.class),
              FlowManager.getTableName(User.class),
              FlowManager.getTableName(User.class)
      );
  }

  /**
   * Blank instance for loadFromCursor to fill; it carries the sentinel defaults from the
   * RideRequest constructor.
   */
  public final RideRequest newInstance() {
    return new RideRequest();
  }
}
