/*
 * Maps UserLocation objects to and from rows of the user_location table for DBFlow: it supplies
 * the table name and the CREATE and INSERT SQL, binds model fields into a compiled statement or
 * ContentValues, and reads cursor columns back into fields. The text id column is the primary key,
 * and exists and both where builders are built on it. The location field is stored only as the id
 * of a Location row. Each binding method saves a non-null Location before storing its id, and
 * loading runs a second query to fetch that Location by id.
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

public final class UserLocation$Adapter extends ModelAdapter<UserLocation> {

    @Override
    public Class<UserLocation> getModelClass() {
        return UserLocation.class;
    }

    @Override
    public String getTableName() {
        return "user_location";
    }

    @Override
    protected final String getInsertStatementQuery() {
        // Placeholder positions 1 to 5 match the bind indexes in bindToStatement; the upper-case
        // column names still match the creation query because SQLite compares identifiers without
        // regard to case.
        return "INSERT INTO `user_location` (`STATUS`, `ID`, `location`, `DISPLAY_NAME`, `TYPE`) VALUES (?, ?, ?, ?, ?)";
    }

    @Override
    public void bindToStatement(SQLiteStatement sqLiteStatement, UserLocation prevModel) {
        if (prevModel.status != null) {
            sqLiteStatement.bindString(1, prevModel.status);
        } else {
            sqLiteStatement.bindNull(1);
        }

        if (prevModel.id != null) {
            sqLiteStatement.bindString(2, prevModel.id);
        } else {
            sqLiteStatement.bindNull(2);
        }

        if (prevModel.location != null) {
            // The referenced Location is written before its id is bound as the foreign key; a
            // Location whose id is still null is stored as NULL.
            prevModel.location.save();
            if (prevModel.location.id != null) {
                sqLiteStatement.bindString(3, prevModel.location.id);
            } else {
                sqLiteStatement.bindNull(3);
            }

        } else {
            sqLiteStatement.bindNull(3);
        }

        if (prevModel.displayName != null) {
            sqLiteStatement.bindString(4, prevModel.displayName);
        } else {
            sqLiteStatement.bindNull(4);
        }

        if (prevModel.type != null) {
            sqLiteStatement.bindString(5, prevModel.type);
        } else {
            sqLiteStatement.bindNull(5);
        }

    }

    @Override
    public void bindToContentValues(ContentValues values, UserLocation model) {
        if (model.status != null) {
            values.put("status", model.status);
        } else {
            values.putNull("status");
        }

        if (model.id != null) {
            values.put("id", model.id);
        } else {
            values.putNull("id");
        }

        if (model.location != null) {
            model.location.save();
            if (model.location.id != null) {
                values.put("location", model.location.id);
            } else {
                values.putNull("location");
            }

        } else {
            values.putNull("location");
        }

        if (model.displayName != null) {
            values.put("display_name", model.displayName);
        } else {
            values.putNull("display_name");
        }

        if (model.type != null) {
            values.put("type", model.type);
        } else {
            values.putNull("type");
        }

    }

    @Override
    public void bindToInsertValues(ContentValues values, UserLocation model) {
        if (model.status != null) {
            values.put("status", model.status);
        } else {
            values.putNull("status");
        }

        if (model.id != null) {
            values.put("id", model.id);
        } else {
            values.putNull("id");
        }

        if (model.location != null) {
            model.location.save();
            if (model.location.id != null) {
                values.put("location", model.location.id);
            } else {
                values.putNull("location");
            }

        } else {
            values.putNull("location");
        }

        if (model.displayName != null) {
            values.put("display_name", model.displayName);
        } else {
            values.putNull("display_name");
        }

        if (model.type != null) {
            values.put("type", model.type);
        } else {
            values.putNull("type");
        }

    }

    @Override
    public boolean exists(UserLocation model) {
        // Runs a SELECT filtered by the primary key condition and reports whether at least one row
        // came back.
        return new Select().from(UserLocation.class).where(getPrimaryModelWhere(model)).hasData();
    }

    @Override
    public void loadFromCursor(Cursor cursor, UserLocation model) {
        int index_status = cursor.getColumnIndex("status");
        if (index_status != -1) {
            if (cursor.isNull(index_status)) {
                model.status = null;
            } else {
                model.status = cursor.getString(index_status);
            }
        }

        int index_id = cursor.getColumnIndex("id");
        if (index_id != -1) {
            if (cursor.isNull(index_id)) {
                model.id = null;
            } else {
                model.id = cursor.getString(index_id);
            }
        }

        int index_location = cursor.getColumnIndex("location");
        if (index_location != -1) {
            // A NULL location column leaves model.location as it was, for example the
            // Location.NULL default, rather than setting it to null.
            if (!cursor.isNull(index_location)) {
                // Costs one extra query for each row loaded, looking up the Location whose id
                // equals the stored text.
                model.location = new Select().from(Location.class).where(Condition.column("id").is(cursor.getString(index_location))).querySingle();
            }

        }

        int index_displayName = cursor.getColumnIndex("display_name");
        if (index_displayName != -1) {
            if (cursor.isNull(index_displayName)) {
                model.displayName = null;
            } else {
                model.displayName = cursor.getString(index_displayName);
            }
        }

        int index_type = cursor.getColumnIndex("type");
        if (index_type != -1) {
            if (cursor.isNull(index_type)) {
                model.type = null;
            } else {
                model.type = cursor.getString(index_type);
            }
        }

    }

    @Override
    public ConditionQueryBuilder<UserLocation> getPrimaryModelWhere(UserLocation model) {
        // Matches the single row whose id equals this model's id.
        return new ConditionQueryBuilder<UserLocation>(UserLocation.class,

                Condition.column("id").is(model.id));
    }

    @Override
    public ConditionQueryBuilder<UserLocation> createPrimaryModelWhere() {
        // Uses a "?" placeholder so the id value can be bound later.
        return new ConditionQueryBuilder<UserLocation>(UserLocation.class,

                Condition.column("id").is("?"));
    }

    @Override
    public String getCreationQuery() {
        // %1s inserts the Location table name from FlowManager; NO ACTION means deleting or
        // changing a Location does not cascade to these rows.
        return String.format("CREATE TABLE IF NOT EXISTS `user_location`(`status` TEXT, `id` TEXT,  `location` TEXT, `display_name` TEXT, `type` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`location`) REFERENCES `%1s` (`id`) ON UPDATE NO ACTION ON DELETE NO ACTION );",
                FlowManager.getTableName(Location.class));
    }

    @Override
    public final UserLocation newInstance() {
        // Goes through the constructor, so status starts as NEW and the other defaults are set
        // before loadFromCursor fills in the fields.
        return new UserLocation();
    }

}
