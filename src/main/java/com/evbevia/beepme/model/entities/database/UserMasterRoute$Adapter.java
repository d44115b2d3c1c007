/*
 * Maps UserMasterRoute objects to and from rows of the user_master_routes table for the DBFlow
 * runtime. It supplies the table name and the create and insert SQL, binds model fields into an
 * SQLiteStatement or ContentValues, reads a Cursor back into a model, and builds the id condition
 * used to find a row. The master route, exact origin and exact destination are stored as their id
 * strings. Every bind path saves a non-null related object before reading its id, and loading
 * resolves each id back with a separate select. The column order of the insert query and the
 * statement indices 1 to 14 must stay aligned.
 */
package com.evbevia.beepme.model.entities.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.Model;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * This is generated code. Please do not modify
 */
 public final class UserMasterRoute$Adapter extends ModelAdapter<UserMasterRoute> {
  /**
   * Untyped entry point called with a base Model; it casts and forwards to the typed overload, so
   * a Model of any other class fails with ClassCastException.
   */
  public void bindToInsertValues(ContentValues contentValues, Model model) {
    bindToInsertValues(contentValues, (UserMasterRoute) model);
  }

  /**
   * Returns the enclosing {@link Class}.
   */
  public Class<UserMasterRoute> getModelClass() {
    return UserMasterRoute.class;
  }

  /**
   * Returns the name of the table in the DB.
   */
  public String getTableName() {
    return "user_master_routes";
  }

  /**
   * Builds the statement that inserts a row into the DB.
   */
  protected final String getInsertStatementQuery() {
    // Placeholders are filled by position in bindToStatement, so index 1 is status and index 14 is
    // the partners image URL; adding or moving a column means changing both places. The upper-case
    // names still match the lower-case columns of getCreationQuery because SQLite compares column
    // names without regard to case.
    return "INSERT INTO `user_master_routes` (`STATUS`, `ID`, `NOTIFICATION_LEVEL`, `master_route`, `exact_origin`, `exact_destination`, `ACTIVE_POSTS_COUNT`, `ROUTE_STATUS`, `UNSEEN_COUNTER_TOTAL`, `UNSEEN_COUNTER_PARTNERS`, `UNSEEN_COUNTER_PARENT_ROUTE_1`, `UNSEEN_COUNTER_PARENT_ROUTE_2`, `PARTNERS_COUNT`, `PARTNERS_IMAGE_URL`) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
  }

  /**
   * Binds values of specific {@link UserMasterRoute} to a provided {@link SQLiteStatement},
   * in the column order of {@link #getInsertStatementQuery()}, starting at index 1.
   *
   * @param sqLiteStatement
  * @param model
   */
  public void bindToStatement(SQLiteStatement sqLiteStatement,
      UserMasterRoute model) {
    // Every nullable string is bound explicitly, with bindNull when it is null, so each of the 14
    // slots receives a value on every call.
    if (model.status != null) {
      sqLiteStatement.bindString(1,model.status);
    } else {
      sqLiteStatement.bindNull(1);
    }
    if (model.id != null) {
      sqLiteStatement.bindString(2,model.id);
    } else {
      sqLiteStatement.bindNull(2);
    }
    if (model.notificationLevel != null) {
      sqLiteStatement.bindString(3,model.notificationLevel);
    } else {
      sqLiteStatement.bindNull(3);
    }
    if (model.masterRoute != null) {
      // The referenced master route is saved before its id is read, so binding this row also
      // writes that row; when the id is still null after the save, the column is stored as NULL,
      // just as when the reference itself is null.
      model.masterRoute.save();
      if (model.masterRoute.id != null) {
        sqLiteStatement.bindString(4,model.masterRoute.id);
      } else {
        sqLiteStatement.bindNull(4);
      }
    } else {
      sqLiteStatement.bindNull(4);
    }
    if (model.exactOrigin != null) {
      // Origin and destination follow the same save-then-bind-id rule; both point at rows of the
      // ExactLocation table.
      model.exactOrigin.save();
      if (model.exactOrigin.id != null) {
        sqLiteStatement.bindString(5,model.exactOrigin.id);
      } else {
        sqLiteStatement.bindNull(5);
      }
    } else {
      sqLiteStatement.bindNull(5);
    }
    if (model.exactDestination != null) {
      model.exactDestination.save();
      if (model.exactDestination.id != null) {
        sqLiteStatement.bindString(6,model.exactDestination.id);
      } else {
        sqLiteStatement.bindNull(6);
      }
    } else {
      sqLiteStatement.bindNull(6);
    }
    // Counters are primitive ints, so they are never null and go through bindLong without a check;
    // an unset counter is stored as 0.
    sqLiteStatement.bindLong(7,model.activePostsCount);
    if (model.routeStatus != null) {
      sqLiteStatement.bindString(8,model.routeStatus);
    } else {
      sqLiteStatement.bindNull(8);
    }
    sqLiteStatement.bindLong(9,model.unseenCounterTotal);
    sqLiteStatement.bindLong(10,model.unseenCounterPartners);
    sqLiteStatement.bindLong(11,model.unseenCounterParentRoute1);
    sqLiteStatement.bindLong(12,model.unseenCounterParentRoute2);
    sqLiteStatement.bindLong(13,model.partnersCount);
    if (model.partnersImageURL != null) {
      sqLiteStatement.bindString(14,model.partnersImageURL);
    } else {
      sqLiteStatement.bindNull(14);
    }
  }

  /**
   * Binds the {@link UserMasterRoute} values into the {@link ContentValues}
   *
   * @param contentValues
  * @param model
   */
  public void bindToContentValues(ContentValues contentValues,
      UserMasterRoute model) {
    // Same field mapping as bindToStatement but keyed by lower-case column name; it too saves each
    // non-null related object, so building the values alone already writes those rows.
    if (model.status != null) {
      contentValues.put("status",model.status);
    } else {
      contentValues.putNull("status");
    }
    if (model.id != null) {
      contentValues.put("id",model.id);
    } else {
      contentValues.putNull("id");
    }
    if (model.notificationLevel != null) {
      contentValues.put("notification_level",model.notificationLevel);
    } else {
      contentValues.putNull("notification_level");
    }
    if (model.masterRoute != null) {
      model.masterRoute.save();
      if (model.masterRoute.id != null) {
        contentValues.put("master_route",model.masterRoute.id);
      } else {
        contentValues.putNull("master_route");
      }
    } else {
      contentValues.putNull("master_route");
    }
    if (model.exactOrigin != null) {
      model.exactOrigin.save();
      if (model.exactOrigin.id != null) {
        contentValues.put("exact_origin",model.exactOrigin.id);
      } else {
        contentValues.putNull("exact_origin");
      }
    } else {
      contentValues.putNull("exact_origin");
    }
    if (model.exactDestination != null) {
      model.exactDestination.save();
      if (model.exactDestination.id != null) {
        contentValues.put("exact_destination",model.exactDestination.id);
      } else {
        contentValues.putNull("exact_destination");
      }
    } else {
      contentValues.putNull("exact_destination");
    }
    contentValues.put("active_posts_count",model.activePostsCount);
    if (model.routeStatus != null) {
      contentValues.put("route_status",model.routeStatus);
    } else {
      contentValues.putNull("route_status");
    }
    contentValues.put("unseen_counter_total",model.unseenCounterTotal);
    contentValues.put("unseen_counter_partners",model.unseenCounterPartners);
    contentValues.put("unseen_counter_parent_route_1",model.unseenCounterParentRoute1);
    contentValues.put("unseen_counter_parent_route_2",model.unseenCounterParentRoute2);
    contentValues.put("partners_count",model.partnersCount);
    if (model.partnersImageURL != null) {
      contentValues.put("partners_image_url",model.partnersImageURL);
    } else {
      contentValues.putNull("partners_image_url");
    }
  }

  /**
   * Binds the {@link UserMasterRoute} values into the {@link ContentValues} for insertion
   *
   * @param contentValues
  * @param model
   */
  public void bindToInsertValues(ContentValues contentValues,
      UserMasterRoute model) {
    // Produces exactly the same key-value pairs as bindToContentValues, including the saves of
    // related objects.
    if (model.status != null) {
      contentValues.put("status",model.status);
    } else {
      contentValues.putNull("status");
    }
    if (model.id != null) {
      contentValues.put("id",model.id);
    } else {
      contentValues.putNull("id");
    }
    if (model.notificationLevel != null) {
      contentValues.put("notification_level",model.notificationLevel);
    } else {
      contentValues.putNull("notification_level");
    }
    if (model.masterRoute != null) {
      model.masterRoute.save();
      if (model.masterRoute.id != null) {
        contentValues.put("master_route",model.masterRoute.id);
      } else {
        contentValues.putNull("master_route");
      }
    } else {
      contentValues.putNull("master_route");
    }
    if (model.exactOrigin != null) {
      model.exactOrigin.save();
      if (model.exactOrigin.id != null) {
        contentValues.put("exact_origin",model.exactOrigin.id);
      } else {
        contentValues.putNull("exact_origin");
      }
    } else {
      contentValues.putNull("exact_origin");
    }
    if (model.exactDestination != null) {
      model.exactDestination.save();
      if (model.exactDestination.id != null) {
        contentValues.put("exact_destination",model.exactDestination.id);
      } else {
        contentValues.putNull("exact_destination");
      }
    } else {
      contentValues.putNull("exact_destination");
    }
    contentValues.put("active_posts_count",model.activePostsCount);
    if (model.routeStatus != null) {
      contentValues.put("route_status",model.routeStatus);
    } else {
      contentValues.putNull("route_status");
    }
    contentValues.put("unseen_counter_total",model.unseenCounterTotal);
    contentValues.put("unseen_counter_partners",model.unseenCounterPartners);
    contentValues.put("unseen_counter_parent_route_1",model.unseenCounterParentRoute1);
    contentValues.put("unseen_counter_parent_route_2",model.unseenCounterParentRoute2);
    contentValues.put("partners_count",model.partnersCount);
    if (model.partnersImageURL != null) {
      contentValues.put("partners_image_url",model.partnersImageURL);
    } else {
      contentValues.putNull("partners_image_url");
    }
  }

  /**
   * Returns true if the model exists in the DB
   *
   * @param model
   */
  public boolean exists(UserMasterRoute model) {
    // Runs a select restricted by getPrimaryModelWhere, that is on the id column, and reports
    // whether any row came back.
    return new Select().from(UserMasterRoute.class).where(getPrimaryModelWhere(model)).hasData();
  }

  /**
   * Loads the cursor into the model. Saves on assigning null to any value returned.
   *
   * @param cursor
   * @param model
   */
  public void loadFromCursor(Cursor cursor, UserMasterRoute model) {
    // getColumnIndex yields -1 when the cursor lacks the column, so a query that selects only some
    // columns updates only those fields and leaves the rest as they were; a SQL NULL in a present
    // column sets the string field to null.
    int index_Status = cursor.getColumnIndex("status");
    if (index_Status != -1) {
      if(cursor.isNull(index_Status)) {
        model.status = null;
      } else {
        model.status = cursor.getString(index_Status);
      }
    }

    int index_Id = cursor.getColumnIndex("id");
    if (index_Id != -1) {
      if(cursor.isNull(index_Id)) {
        model.id = null;
      } else {
        model.id = cursor.getString(index_Id);
      }
    }

    int index_NotificationLevel = cursor.getColumnIndex("notification_level");
    if (index_NotificationLevel != -1) {
      if(cursor.isNull(index_NotificationLevel)) {
        model.notificationLevel = null;
      } else {
        model.notificationLevel = cursor.getString(index_NotificationLevel);
      }
    }

    int index_MasterRoute = cursor.getColumnIndex("master_route");
    if (index_MasterRoute != -1) {
      // Unlike the string columns, a NULL reference leaves the field untouched, so a fresh
      // instance keeps its placeholder. A non-null id runs one more select on the MasterRoute
      // table; querySingle returns null when no row has that id, so a stored id with no matching
      // master route row leaves masterRoute null.
      if(!cursor.isNull(index_MasterRoute)) {
        model.masterRoute = new Select().from(MasterRoute.class).where().and(Condition.column("id").is((Object) cursor.getString(index_MasterRoute))).querySingle();
      }
    }

    int index_ExactOrigin = cursor.getColumnIndex("exact_origin");
    if (index_ExactOrigin != -1) {
      if(!cursor.isNull(index_ExactOrigin)) {
        // Origin and destination resolve through the ExactLocation table by the same rule, one
        // select each, so loading one row can cost up to three extra queries.
        model.exactOrigin = new Select().from(ExactLocation.class).where().and(Condition.column("id").is((Object) cursor.getString(index_ExactOrigin))).querySingle();
      }
    }

    int index_ExactDestination = cursor.getColumnIndex("exact_destination");
    if (index_ExactDestination != -1) {
      if(!cursor.isNull(index_ExactDestination)) {
        model.exactDestination = new Select().from(ExactLocation.class).where().and(Condition.column("id").is((Object) cursor.getString(index_ExactDestination))).querySingle();
      }
    }

    int index_ActivePostsCount = cursor.getColumnIndex("active_posts_count");
    if (index_ActivePostsCount != -1) {
      // Integer columns are read with getInt and no null check; the field is skipped only when the
      // column is absent from the cursor.
      model.activePostsCount = cursor.getInt(index_ActivePostsCount);
    }

    int index_RouteStatus = cursor.getColumnIndex("route_status");
    if (index_RouteStatus != -1) {
      if(cursor.isNull(index_RouteStatus)) {
        model.routeStatus = null;
      } else {
        model.routeStatus = cursor.getString(index_RouteStatus);
      }
    }

    int index_UnseenCounterTotal = cursor.getColumnIndex("unseen_counter_total");
    if (index_UnseenCounterTotal != -1) {
      model.unseenCounterTotal = cursor.getInt(index_UnseenCounterTotal);
    }

    int index_UnseenCounterPartners = cursor.getColumnIndex("unseen_counter_partners");
    if (index_UnseenCounterPartners != -1) {
      model.unseenCounterPartners = cursor.getInt(index_UnseenCounterPartners);
    }

    int index_UnseenCounterParentRoute1 = cursor.getColumnIndex("unseen_counter_parent_route_1");
    if (index_UnseenCounterParentRoute1 != -1) {
      model.unseenCounterParentRoute1 = cursor.getInt(index_UnseenCounterParentRoute1);
    }

    int index_UnseenCounterParentRoute2 = cursor.getColumnIndex("unseen_counter_parent_route_2");
    if (index_UnseenCounterParentRoute2 != -1) {
      model.unseenCounterParentRoute2 = cursor.getInt(index_UnseenCounterParentRoute2);
    }

    int index_PartnersCount = cursor.getColumnIndex("partners_count");
    if (index_PartnersCount != -1) {
      model.partnersCount = cursor.getInt(index_PartnersCount);
    }

    int index_PartnersImageURL = cursor.getColumnIndex("partners_image_url");
    if (index_PartnersImageURL != -1) {
      if(cursor.isNull(index_PartnersImageURL)) {
        model.partnersImageURL = null;
      } else {
        model.partnersImageURL = cursor.getString(index_PartnersImageURL);
      }
    }
  }

  /**
   * Returns the where condition clause that identifies the specified model. IE {@code Condition columnName == model.getId() ...}
   *
   * @param model
   */
  public ConditionQueryBuilder<UserMasterRoute> getPrimaryModelWhere(UserMasterRoute model) {
    // The id column alone is the primary key, so this condition picks at most one row; exists
    // relies on it.
    return new ConditionQueryBuilder<UserMasterRoute>(UserMasterRoute.class,
    Condition.column("id").is((Object) model.id)
    );
  }

  /**
   * Creates the primary key condition with a placeholder value.
   */
  public ConditionQueryBuilder<UserMasterRoute> createPrimaryModelWhere() {
    // Same id condition as getPrimaryModelWhere, but with the literal ? so the value can be bound
    // later instead of being taken from a model.
    return new ConditionQueryBuilder<UserMasterRoute>(UserMasterRoute.class, Condition.column("id").is((Object) "?"));
  }

  /**
   * Returns the query to create the table in the database
   */
  public String getCreationQuery() {
    // Each %1s is a plain string conversion of width 1, not a positional reference, so the three
    // arguments fill the placeholders in order: the MasterRoute table for master_route, then the
    // ExactLocation table for exact_origin and for exact_destination. Reordering the foreign keys
    // requires reordering the arguments. Because id is UNIQUE ON CONFLICT REPLACE, inserting a row
    // whose id already exists replaces the stored row instead of failing.
    return String.format("CREATE TABLE IF NOT EXISTS `user_master_routes`(`status` TEXT, `id` TEXT UNIQUE ON CONFLICT REPLACE, `notification_level` TEXT,  `master_route` TEXT,  `exact_origin` TEXT,  `exact_destination` TEXT, `active_posts_count` INTEGER, `route_status` TEXT, `unseen_counter_total` INTEGER, `unseen_counter_partners` INTEGER, `unseen_counter_parent_route_1` INTEGER, `unseen_counter_parent_route_2` INTEGER, `partners_count` INTEGER, `partners_image_url` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`master_route`) REFERENCES `%1s` (`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`exact_origin`) REFERENCES `%1s` (`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`exact_destination`) REFERENCES `%1s` (`id`) ON UPDATE NO ACTION ON DELETE NO ACTION );",
      FlowManager.getTableName(MasterRoute.class), FlowManager.getTableName(ExactLocation.class),
      FlowManager.getTableName(ExactLocation.class));
  }

  /**
   * Creates an new instance of the {@link UserMasterRoute} class.
   */
  public final UserMasterRoute newInstance() {
    // New instances start from the constructor defaults, which loadFromCursor keeps for columns
    // the cursor lacks and for NULL references.
    return new UserMasterRoute();
  }
}
