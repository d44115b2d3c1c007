/*
 * Converts Location models to and from rows of the location table for DBFlow. The prepared insert,
 * both ContentValues binds and loadFromCursor walk the same five columns. Every lookup, existence
 * check and cache entry is keyed by the text id column.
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
 * Maps Location to the location table, keyed by its text id. A new column has to be added in the
 * insert query, the three bind methods, loadFromCursor, getCreationQuery and Location$Table.
 */
public final class Location$Adapter extends ModelAdapter<Location> {

    @Override
    public Class<Location> getModelClass() {
        return Location.class;
    }

    @Override
    public String getTableName() {
        return "location";
    }

    /**
     * Upper-case names still reach the lower-case columns of getCreationQuery because SQLite
     * ignores case in column names.
     */
    @Override
    protected final String getInsertStatementQuery() {
        // Column order here must match bind indexes 1 to 5 in bindToStatement.
        return "INSERT INTO `location` (`ID`, `LAT`, `LNG`, `ADDRESS`, `COUNTRY`) VALUES (?, ?, ?, ?, ?)";
    }

    @Override
    public void bindToStatement(SQLiteStatement statement, Location model) {
        // bindString rejects null, so an unset id or text field is bound as NULL instead.
        if (model.id != null) {
            statement.bindString(1, model.id);
        } else {
            statement.bindNull(1);
        }
        // lat and lng are primitives and are always bound as numbers; an unknown point goes in as
        // whatever value the model holds, never NULL.
        statement.bindDouble(2, model.lat);
        statement.bindDouble(3, model.lng);
        if (model.address != null) {
            statement.bindString(4, model.address);
        } else {
            statement.bindNull(4);
        }
        if (model.country != null) {
            statement.bindString(5, model.country);
        } else {
            statement.bindNull(5);
        }
    }

    @Override
    public void bindToContentValues(ContentValues values, Location model) {
        // Keys are the lower-case column names from getCreationQuery.
        if (model.id != null) {
            values.put("id", model.id);
        } else {
            values.putNull("id");
        }
        values.put("lat", model.lat);
        values.put("lng", model.lng);
        if (model.address != null) {
            values.put("address", model.address);
        } else {
            values.putNull("address");
        }
        if (model.country != null) {
            values.put("country", model.country);
        } else {
            values.putNull("country");
        }
    }

    @Override
    public void bindToInsertValues(ContentValues values, Location model) {
        // Inserts by ContentValues reuse the update columns, id included, since the key is text
        // the model supplies rather than one SQLite generates.
        bindToContentValues(values, model);
    }

    @Override
    public boolean exists(Location model) {
        // True when a SELECT on the model's id returns a row; the address and coordinates play no
        // part.
        return new Select().from(Location.class).where(getPrimaryModelWhere(model)).hasData();
    }

    /**
     * A column missing from the cursor keeps the constructor default.
     */
    @Override
    public void loadFromCursor(Cursor cursor, Location model) {
        // A present column replaces the field, and a stored NULL in a text column sets that field
        // to null.
        int index_id = cursor.getColumnIndex("id");
        if (index_id != -1) {
            if (cursor.isNull(index_id)) {
                model.id = null;
            } else {
                model.id = cursor.getString(index_id);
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
        int index_address = cursor.getColumnIndex("address");
        if (index_address != -1) {
            if (cursor.isNull(index_address)) {
                model.address = null;
            } else {
                model.address = cursor.getString(index_address);
            }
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
        // Enables DBFlow's model cache, keyed per model by getCachingId.
        return true;
    }

    @Override
    public Object getCachingId(Location model) {
        return model.id;
    }

    @Override
    public String getCachingColumnName() {
        return "id";
    }

    @Override
    public Object getCachingIdFromCursorIndex(Cursor cursor, int index) {
        // Read as text to match the TEXT id column used as the cache key.
        return cursor.getString(index);
    }

    @Override
    public ConditionQueryBuilder<Location> getPrimaryModelWhere(Location model) {
        // Matches the row whose primary key equals the model's id.
        return new ConditionQueryBuilder<Location>(Location.class, Condition.column("id").is(model.id));
    }

    @Override
    public ConditionQueryBuilder<Location> createPrimaryModelWhere() {
        // The same condition with a ? placeholder, bound to an id later.
        return new ConditionQueryBuilder<Location>(Location.class, Condition.column("id").is("?"));
    }

    @Override
    public String getCreationQuery() {
        // IF NOT EXISTS skips creation when the table exists, so a changed column list here does
        // not alter a table already on a device.
        return "CREATE TABLE IF NOT EXISTS `location`(`id` TEXT, `lat` REAL, `lng` REAL, `address` TEXT, `country` TEXT, PRIMARY KEY(`id`));";
    }

    @Override
    public final Location newInstance() {
        // Blank model that loadFromCursor fills.
        return new Location();
    }
}
