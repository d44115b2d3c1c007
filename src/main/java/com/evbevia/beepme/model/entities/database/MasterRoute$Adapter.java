/*
 * Maps MasterRoute objects to and from rows of the master_routes table for the DBFlow ORM. Writes
 * go through bindToStatement for the compiled insert, or through bindToContentValues and
 * bindToInsertValues. Each of these saves both parent routes first, so the foreign key columns can
 * hold their ids. Reads go through loadFromCursor, which fills an existing model column by column
 * and runs one extra query for each non-null parent key. The id column is the primary key and the
 * cache key, and it is the only column in the where clauses built here.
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

public final class MasterRoute$Adapter extends ModelAdapter<MasterRoute> {

  /**
   * @return The model class that this adapter inserts for.
   */
  @Override
  public final Class<MasterRoute> getModelClass() {
    return MasterRoute.class;
  }

  /**
   * Reads the name from the model's constant, which has to stay equal to the table named in the
   * insert and creation queries below.
   */
  @Override
  public final String getTableName() {
    return MasterRoute.TABLE_NAME;
  }

  /**
   * @return The insert statement query on this table.
   */
  @Override
  protected final String getInsertStatementQuery() {
    // The eleven placeholders are filled by bindToStatement in exactly this column order, so
    // adding or moving a column means changing both places together.
    return "INSERT INTO `master_routes` (`ID`, `parent_route_1`, `parent_route_2`, `USER_PREVIEW`, `ACTIVE_POSTS_ON_ROUTE`, `ROUTE_PRICE`, `USERS_ON_ROUTE`, `ROUTE_DESCRIPTION`, `TEXT_ID`, `ROAD_DISTANCE`, `IMAGE_USERS_4X4`) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
  }

  /**
   * Fills the insert placeholders from the model, binding NULL for every field that is null.
   */
  @Override
  public final void bindToStatement(SQLiteStatement statement, MasterRoute model) {
    // SQLiteStatement parameters are numbered from 1. Each branch binds one value and advances
    // index, so the order of the branches must follow the column list in getInsertStatementQuery.
    int index = 1;
    if (model.id != null) {
      statement.bindString(index, model.id);
      index++;
    } else {
      statement.bindNull(index);
      index++;
    }
    // The parent route is saved before its id is bound, so storing a master route also writes both
    // parents. A missing parent, or one whose id is null, stores NULL in the key column.
    if (model.parentRoute1!= null) {
      model.parentRoute1.save();
      if (model.parentRoute1.id != null) {
        statement.bindString(index, model.parentRoute1.id);
        index++;
      } else {
        statement.bindNull(index);
        index++;
      }
    } else {
      statement.bindNull(index);
      index++;
    }
    if (model.parentRoute2!= null) {
      model.parentRoute2.save();
      if (model.parentRoute2.id != null) {
        statement.bindString(index, model.parentRoute2.id);
        index++;
      } else {
        statement.bindNull(index);
        index++;
      }
    } else {
      statement.bindNull(index);
      index++;
    }
    if (model.routeUsersPreview != null) {
      statement.bindString(index, model.routeUsersPreview);
      index++;
    } else {
      statement.bindNull(index);
      index++;
    }
    if (model.routeActivePostsNumber != null) {
      // The Integer counts are widened to long for binding, and loadFromCursor reads them back
      // with getInt.
      statement.bindLong(index, model.routeActivePostsNumber);
      index++;
    } else {
      statement.bindNull(index);
      index++;
    }
    if (model.routePrice != null) {
      statement.bindLong(index, model.routePrice);
      index++;
    } else {
      statement.bindNull(index);
      index++;
    }
    if (model.routeUsersNumber != null) {
      statement.bindLong(index, model.routeUsersNumber);
      index++;
    } else {
      statement.bindNull(index);
      index++;
    }
    if (model.routeDescription != null) {
      statement.bindString(index, model.routeDescription);
      index++;
    } else {
      statement.bindNull(index);
      index++;
    }
    if (model.textId != null) {
      statement.bindString(index, model.textId);
      index++;
    } else {
      statement.bindNull(index);
      index++;
    }
    if (model.distance != null) {
      statement.bindLong(index, model.distance);
      index++;
    } else {
      statement.bindNull(index);
      index++;
    }
    // This is the eleventh and last placeholder, so index is not advanced after it.
    if (model.imageUsersUrl != null) {
      statement.bindString(index, model.imageUsersUrl);
    } else {
      statement.bindNull(index);
    }
  }

  /**
   * Binds a {@link MasterRoute} to content values.
   * @param values Where the values will be bound to.
   * @param model The model we bind from.
   */
  @Override
  public final void bindToContentValues(ContentValues values, MasterRoute model) {
    // Keys are the column names from MasterRoute$Table. Every column is written, using putNull for
    // absent values, so an update built from these values sets those columns to NULL instead of
    // leaving them unchanged.
    if (model.id != null) {
      values.put(MasterRoute$Table.ID, model.id);
    } else {
      values.putNull(MasterRoute$Table.ID);
    }
    if (model.parentRoute1!= null) {
      model.parentRoute1.save();
      if (model.parentRoute1.id != null) {
        values.put(MasterRoute$Table.PARENTROUTE1_PARENT_ROUTE_1, model.parentRoute1.id);
      } else {
        values.putNull(MasterRoute$Table.PARENTROUTE1_PARENT_ROUTE_1);
      }
    } else {
      values.putNull(MasterRoute$Table.PARENTROUTE1_PARENT_ROUTE_1);
    }
    if (model.parentRoute2!= null) {
      model.parentRoute2.save();
      if (model.parentRoute2.id != null) {
        values.put(MasterRoute$Table.PARENTROUTE2_PARENT_ROUTE_2, model.parentRoute2.id);
      } else {
        values.putNull(MasterRoute$Table.PARENTROUTE2_PARENT_ROUTE_2);
      }
    } else {
      values.putNull(MasterRoute$Table.PARENTROUTE2_PARENT_ROUTE_2);
    }
    if (model.routeUsersPreview != null) {
      values.put(MasterRoute$Table.USER_PREVIEW, model.routeUsersPreview);
    } else {
      values.putNull(MasterRoute$Table.USER_PREVIEW);
    }
    if (model.routeActivePostsNumber != null) {
      values.put(MasterRoute$Table.ACTIVE_POSTS_ON_ROUTE, model.routeActivePostsNumber);
    } else {
      values.putNull(MasterRoute$Table.ACTIVE_POSTS_ON_ROUTE);
    }
    if (model.routePrice != null) {
      values.put(MasterRoute$Table.ROUTE_PRICE, model.routePrice);
    } else {
      values.putNull(MasterRoute$Table.ROUTE_PRICE);
    }
    if (model.routeUsersNumber != null) {
      values.put(MasterRoute$Table.USERS_ON_ROUTE, model.routeUsersNumber);
    } else {
      values.putNull(MasterRoute$Table.USERS_ON_ROUTE);
    }
    if (model.routeDescription != null) {
      values.put(MasterRoute$Table.ROUTE_DESCRIPTION, model.routeDescription);
    } else {
      values.putNull(MasterRoute$Table.ROUTE_DESCRIPTION);
    }
    if (model.textId != null) {
      values.put(MasterRoute$Table.TEXT_ID, model.textId);
    } else {
      values.putNull(MasterRoute$Table.TEXT_ID);
    }
    if (model.distance != null) {
      values.put(MasterRoute$Table.ROAD_DISTANCE, model.distance);
    } else {
      values.putNull(MasterRoute$Table.ROAD_DISTANCE);
    }
    if (model.imageUsersUrl != null) {
      values.put(MasterRoute$Table.IMAGE_USERS_4X4, model.imageUsersUrl);
    } else {
      values.putNull(MasterRoute$Table.IMAGE_USERS_4X4);
    }
  }

  /**
   * Binds a {@link MasterRoute} to insert values.
   * @param values Where the values will be bound to.
   * @param model The model we bind from.
   */
  public final void bindToInsertValues(ContentValues values, MasterRoute model) {
    // Puts the same eleven columns as bindToContentValues, id included. It has the same side
    // effect of saving both parent routes before their ids are read.
    if (model.id != null) {
      values.put(MasterRoute$Table.ID, model.id);
    } else {
      values.putNull(MasterRoute$Table.ID);
    }
    if (model.parentRoute1!= null) {
      model.parentRoute1.save();
      if (model.parentRoute1.id != null) {
        values.put(MasterRoute$Table.PARENTROUTE1_PARENT_ROUTE_1, model.parentRoute1.id);
      } else {
        values.putNull(MasterRoute$Table.PARENTROUTE1_PARENT_ROUTE_1);
      }
    } else {
      values.putNull(MasterRoute$Table.PARENTROUTE1_PARENT_ROUTE_1);
    }
    if (model.parentRoute2!= null) {
      model.parentRoute2.save();
      if (model.parentRoute2.id != null) {
        values.put(MasterRoute$Table.PARENTROUTE2_PARENT_ROUTE_2, model.parentRoute2.id);
      } else {
        values.putNull(MasterRoute$Table.PARENTROUTE2_PARENT_ROUTE_2);
      }
    } else {
      values.putNull(MasterRoute$Table.PARENTROUTE2_PARENT_ROUTE_2);
    }
    if (model.routeUsersPreview != null) {
      values.put(MasterRoute$Table.USER_PREVIEW, model.routeUsersPreview);
    } else {
      values.putNull(MasterRoute$Table.USER_PREVIEW);
    }
    if (model.routeActivePostsNumber != null) {
      values.put(MasterRoute$Table.ACTIVE_POSTS_ON_ROUTE, model.routeActivePostsNumber);
    } else {
      values.putNull(MasterRoute$Table.ACTIVE_POSTS_ON_ROUTE);
    }
    if (model.routePrice != null) {
      values.put(MasterRoute$Table.ROUTE_PRICE, model.routePrice);
    } else {
      values.putNull(MasterRoute$Table.ROUTE_PRICE);
    }
    if (model.routeUsersNumber != null) {
      values.put(MasterRoute$Table.USERS_ON_ROUTE, model.routeUsersNumber);
    } else {
      values.putNull(MasterRoute$Table.USERS_ON_ROUTE);
    }
    if (model.routeDescription != null) {
      values.put(MasterRoute$Table.ROUTE_DESCRIPTION, model.routeDescription);
    } else {
      values.putNull(MasterRoute$Table.ROUTE_DESCRIPTION);
    }
    if (model.textId != null) {
      values.put(MasterRoute$Table.TEXT_ID, model.textId);
    } else {
      values.putNull(MasterRoute$Table.TEXT_ID);
    }
    if (model.distance != null) {
      values.put(MasterRoute$Table.ROAD_DISTANCE, model.distance);
    } else {
      values.putNull(MasterRoute$Table.ROAD_DISTANCE);
    }
    if (model.imageUsersUrl != null) {
      values.put(MasterRoute$Table.IMAGE_USERS_4X4, model.imageUsersUrl);
    } else {
      values.putNull(MasterRoute$Table.IMAGE_USERS_4X4);
    }
  }

  /**
   * Runs a select limited by the id condition from getPrimaryModelWhere and reports whether any
   * row came back.
   */
  @Override
  public final boolean exists(MasterRoute model) {
    return new Select().from(MasterRoute.class).where(getPrimaryModelWhere(model)).hasData();
  }

  /**
   * Loads a {@link MasterRoute} from the cursor.
   * @param cursor Where the values will be read from.
   * @param model The model we bind to.
   */
  @Override
  public final void loadFromCursor(Cursor cursor, MasterRoute model) {
    // A column absent from the cursor gives index -1 and leaves its field untouched, so a partial
    // projection keeps the model's current or default values.
    int index;
    index = cursor.getColumnIndex(MasterRoute$Table.ID);
    if (index != -1) {
      if (cursor.isNull(index)) {
        model.id = null;
      } else {
        model.id = cursor.getString(index);
      }
    }
    index = cursor.getColumnIndex(MasterRoute$Table.PARENTROUTE1_PARENT_ROUTE_1);
    if (index != -1) {
      // Unlike the other columns, a NULL parent key leaves parentRoute1 as it was,
      // ParentRoute.NULL by default, instead of setting it to null. A present key triggers a
      // separate select on the parent table, which adds one query per parent for each loaded row.
      if (!cursor.isNull(index)) {
        model.parentRoute1= new Select().from(ParentRoute.class).where().and(Condition.column("id").is((Object) cursor.getString(index))).querySingle();
      }
    }
    index = cursor.getColumnIndex(MasterRoute$Table.PARENTROUTE2_PARENT_ROUTE_2);
    if (index != -1) {
      if (!cursor.isNull(index)) {
        model.parentRoute2= new Select().from(ParentRoute.class).where().and(Condition.column("id").is((Object) cursor.getString(index))).querySingle();
      }
    }
    index = cursor.getColumnIndex(MasterRoute$Table.USER_PREVIEW);
    if (index != -1) {
      if (cursor.isNull(index)) {
        model.routeUsersPreview = null;
      } else {
        model.routeUsersPreview = cursor.getString(index);
      }
    }
    index = cursor.getColumnIndex(MasterRoute$Table.ACTIVE_POSTS_ON_ROUTE);
    if (index != -1) {
      if (cursor.isNull(index)) {
        model.routeActivePostsNumber = null;
      } else {
        // Integer columns are read with getInt and boxed into the model's Integer fields.
        model.routeActivePostsNumber = cursor.getInt(index);
      }
    }
    index = cursor.getColumnIndex(MasterRoute$Table.ROUTE_PRICE);
    if (index != -1) {
      if (cursor.isNull(index)) {
        model.routePrice = null;
      } else {
        model.routePrice = cursor.getInt(index);
      }
    }
    index = cursor.getColumnIndex(MasterRoute$Table.USERS_ON_ROUTE);
    if (index != -1) {
      if (cursor.isNull(index)) {
        model.routeUsersNumber = null;
      } else {
        model.routeUsersNumber = cursor.getInt(index);
      }
    }
    index = cursor.getColumnIndex(MasterRoute$Table.ROUTE_DESCRIPTION);
    if (index != -1) {
      if (cursor.isNull(index)) {
        model.routeDescription = null;
      } else {
        model.routeDescription = cursor.getString(index);
      }
    }
    index = cursor.getColumnIndex(MasterRoute$Table.TEXT_ID);
    if (index != -1) {
      if (cursor.isNull(index)) {
        model.textId = null;
      } else {
        model.textId = cursor.getString(index);
      }
    }
    index = cursor.getColumnIndex(MasterRoute$Table.ROAD_DISTANCE);
    if (index != -1) {
      if (cursor.isNull(index)) {
        model.distance = null;
      } else {
        model.distance = cursor.getInt(index);
      }
    }
    index = cursor.getColumnIndex(MasterRoute$Table.IMAGE_USERS_4X4);
    if (index != -1) {
      if (cursor.isNull(index)) {
        model.imageUsersUrl = null;
      } else {
        model.imageUsersUrl = cursor.getString(index);
      }
    }
  }

  @Override
  public final boolean hasCachingId () {
    return true;
  }

  /**
   * Models are cached under their id string, the same value used as primary key.
   */
  @Override
  public final Object getCachingId(MasterRoute model) {
    return model.id;
  }

  /**
   * @return The caching column name this uses.
   */
  @Override
  public final String getCachingColumnName() {
    return "id";
  }

  /**
   * @param cursor The cursor to load from
   * @param index  The cursor index for the column
   * @return A built object of the {@link #getCachingColumnName()}
   */
  @Override
  public final Object getCachingIdFromCursorIndex(Cursor cursor, int index) {
    // Reads the key as a string because the id column is declared TEXT.
    return cursor.getString(index);
  }

  @Override
  public final ConditionQueryBuilder<MasterRoute> getPrimaryModelWhere(MasterRoute model) {
    // Matches at most one row because id is the primary key.
    return new ConditionQueryBuilder<>(MasterRoute.class,
        Condition.column("id").is((Object) model.id));
  }

  @Override
  public final ConditionQueryBuilder<MasterRoute> createPrimaryModelWhere() {
    // Uses a literal "?" as the value, so the condition serves as a template whose id is supplied
    // later.
    return new ConditionQueryBuilder<>(MasterRoute.class,
        Condition.column("id").is((Object) "?"));
  }

  /**
   * The query that creates this table
   */
  @Override
  public final String getCreationQuery() {
    // The parent table name is resolved at run time through FlowManager. Both foreign keys use NO
    // ACTION, so changes to a parent row are not cascaded into this table.
    return "CREATE TABLE IF NOT EXISTS `master_routes`(`id` TEXT,  `parent_route_1` TEXT,  `parent_route_2` TEXT, `user_preview` TEXT, `active_posts_on_route` INTEGER, `route_price` INTEGER, `users_on_route` INTEGER, `route_description` TEXT, `text_id` TEXT, `road_distance` INTEGER, `image_users_4x4` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`parent_route_1`) REFERENCES `"+FlowManager.getTableName(ParentRoute.class)+"` (`id`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`parent_route_2`) REFERENCES `"+FlowManager.getTableName(ParentRoute.class)+"` (`id`) ON UPDATE NO ACTION ON DELETE NO ACTION );";
  }

  /**
   * @return A new instance of the model class.
   */
  @Override
  public final MasterRoute newInstance() {
    return new MasterRoute();
  }
}
