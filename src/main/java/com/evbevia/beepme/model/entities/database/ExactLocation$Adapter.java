/*
 * Turns ExactLocation models into SQLite rows and back for DBFlow. bindToStatement fills the
 * prepared insert, bindToContentValues fills ContentValues writes, and loadFromCursor reads a row
 * into a blank newInstance. getPrimaryModelWhere finds a row by its id, and that same text column
 * keys DBFlow's model cache.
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
 * Maps ExactLocation to the exact_location table, keyed by its text id. post and
 * user_master_routes point at these rows from exact_origin and exact_destination. A new column
 * has to be added in the insert query, the three bind methods, loadFromCursor, getCreationQuery
 * and ExactLocation$Table.
 */
public final class ExactLocation$Adapter extends ModelAdapter<ExactLocation> {

    @Override
    public Class<ExactLocation> getModelClass() {
        return ExactLocation.class;
    }

    @Override
    public String getTableName() {
        return "exact_location";
    }

    /**
     * SQLite matches column names without regard to case, so these upper-case names reach the
     * lower-case columns that getCreationQuery makes.
     */
    @Override
    protected final String getInsertStatementQuery() {
        // Column order here must match bind indexes 1 to 7 in bindToStatement.
        return "INSERT INTO `exact_location` (`STATUS`, `ID`, `SHORT_ADDRESS`, `LONG_ADDRESS`, `LAT`, `LNG`, `COUNTRY`) VALUES (?, ?, ?, ?, ?, ?, ?)";
    }

    @Override
    public void bindToStatement(SQLiteStatement statement, ExactLocation model) {
        // bindString rejects null, so each text field binds NULL when unset. Index 1 is STATUS,
        // the first column of the insert query.
        if (model.status != null) {
            statement.bindString(1, model.status);
        } else {
            statement.bindNull(1);
        }
        // The id is bound like any other value because the table's key is text the model carries,
        // such as a new location's random UUID, not one SQLite assigns.
        if (model.id != null) {
            statement.bindString(2, model.id);
        } else {
            statement.bindNull(2);
        }
        if (model.shortAddress != null) {
            statement.bindString(3, model.shortAddress);
        } else {
            statement.bindNull(3);
        }
        if (model.longAddress != null) {
            statement.bindString(4, model.longAddress);
        } else {
            statement.bindNull(4);
        }
        // lat and lng are primitive doubles and are never null, so an unknown point is stored as
        // whatever default coordinate the model holds.
        statement.bindDouble(5, model.lat);
        statement.bindDouble(6, model.lng);
        if (model.country != null) {
            statement.bindString(7, model.country);
        } else {
            statement.bindNull(7);
        }
    }

    @Override
    public void bindToContentValues(ContentValues values, ExactLocation model) {
        // Keys are the lower-case column names, the same as in ExactLocation$Table.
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
        if (model.shortAddress != null) {
            values.put("short_address", model.shortAddress);
        } else {
            values.putNull("short_address");
        }
        if (model.longAddress != null) {
            values.put("long_address", model.longAddress);
        } else {
            values.putNull("long_address");
        }
        values.put("lat", model.lat);
        values.put("lng", model.lng);
        if (model.country != null) {
            values.put("country", model.country);
        } else {
            values.putNull("country");
        }
    }

    @Override
    public void bindToInsertValues(ContentValues values, ExactLocation model) {
        // Inserting by ContentValues uses the same columns as an update, id included, for the same
        // reason the statement binds it.
        bindToContentValues(values, model);
    }

    @Override
    public boolean exists(ExactLocation model) {
        // Runs a SELECT limited to the model's id and reports whether a row came back. Two models
        // with equal points but different ids count as different rows here, though
        // ExactLocation.equals ignores the id.
        return new Select().from(ExactLocation.class).where(getPrimaryModelWhere(model)).hasData();
    }

    /**
     * A column missing from the cursor keeps the constructor default.
     */
    @Override
    public void loadFromCursor(Cursor cursor, ExactLocation model) {
        // Each present column replaces the field, so a loaded row carries its stored id and status
        // rather than the random id and NEW status the constructor set.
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
        int index_shortAddress = cursor.getColumnIndex("short_address");
        if (index_shortAddress != -1) {
            if (cursor.isNull(index_shortAddress)) {
                model.shortAddress = null;
            } else {
                model.shortAddress = cursor.getString(index_shortAddress);
            }
        }
        int index_longAddress = cursor.getColumnIndex("long_address");
        if (index_longAddress != -1) {
            if (cursor.isNull(index_longAddress)) {
                model.longAddress = null;
            } else {
                model.longAddress = cursor.getString(index_longAddress);
            }
        }
        int index_lat = cursor.getColumnIndex("lat");
        if (index_lat != -1) {
            model.lat = cursor.getDouble(index_lat);
        }
        int index_lng = cursor.getColumnIndex("lng");
        if (index_lng != -1) {
            model.lng = cursor.getDouble(index_lng);
        }
        int index_country = cursor.getColumnIndex("country");
        if (index_country != -1) {
            if (cursor.isNull(index_country)) {
                model.country = null;
            } else {
                model.country = cursor.getString(index_country);
            }
        }
    }

    @Override
    public boolean hasCachingId() {
        // Turns on DBFlow's model cache, keyed by what getCachingId returns.
        return true;
    }

    @Override
    public Object getCachingId(ExactLocation model) {
        return model.id;
    }

    @Override
    public String getCachingColumnName() {
        return "id";
    }

    @Override
    public Object getCachingIdFromCursorIndex(Cursor cursor, int index) {
        // The key is read as a string because the id column is TEXT.
        return cursor.getString(index);
    }

    @Override
    public ConditionQueryBuilder<ExactLocation> getPrimaryModelWhere(ExactLocation model) {
        // Matches the single row whose primary key equals the model's id.
        return new ConditionQueryBuilder<ExactLocation>(ExactLocation.class, Condition.column("id").is(model.id));
    }

    @Override
    public ConditionQueryBuilder<ExactLocation> createPrimaryModelWhere() {
        // The same id condition with a ? placeholder in place of a value, to be bound later.
        return new ConditionQueryBuilder<ExactLocation>(ExactLocation.class, Condition.column("id").is("?"));
    }

    @Override
    public String getCreationQuery() {
        // IF NOT EXISTS leaves an existing table and its rows untouched, so a column added here
        // does not reach a table already on a device.
        return "CREATE TABLE IF NOT EXISTS `exact_location`(`status` TEXT, `id` TEXT, `short_address` TEXT, `long_address` TEXT, `lat` REAL, `lng` REAL, `country` TEXT, PRIMARY KEY(`id`));";
    }

    @Override
    public final ExactLocation newInstance() {
        return new ExactLocation();
    }
}
