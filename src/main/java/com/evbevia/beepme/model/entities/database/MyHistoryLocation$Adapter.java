/*
 * DBFlow adapter that writes MyHistoryLocation fields into SQLite and reads them back. Writes go
 * either through the compiled insert statement filled by bindToStatement or through ContentValues
 * from bindToContentValues, which bindToInsertValues reuses, so both paths store the same six
 * columns. loadFromCursor is the reverse path. The place id ties them together: it is the primary
 * key in getCreationQuery, the value in the where clauses and the key of the model cache.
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
 * Maps MyHistoryLocation to the my_history_location table, keyed by the place id. A new column has
 * to be added in the insert query, the three bind methods, loadFromCursor, getCreationQuery and
 * MyHistoryLocation$Table.
 */
public final class MyHistoryLocation$Adapter extends ModelAdapter<MyHistoryLocation> {

    @Override
    public Class<MyHistoryLocation> getModelClass() {
        return MyHistoryLocation.class;
    }

    @Override
    public String getTableName() {
        // Must equal MyHistoryLocation.TABLE_NAME, MyHistoryLocation$Table.TABLE_NAME and the
        // table name in both SQL strings here.
        return "my_history_location";
    }

    @Override
    protected final String getInsertStatementQuery() {
        // Column order here must match bind indexes 1 to 6 in bindToStatement.
        return "INSERT INTO `my_history_location` (`ID`, `NAME`, `LONG_ADDRESS`, `LAT`, `LNG`, `SEARCH_TEXT`) VALUES (?, ?, ?, ?, ?, ?)";
    }

    /**
     * All six indexes are bound on each call: null strings as SQL NULL, and lat and lng always as
     * doubles because they are primitives.
     */
    @Override
    public void bindToStatement(SQLiteStatement statement, MyHistoryLocation model) {
        if (model.id != null) {
            statement.bindString(1, model.id);
        } else {
            statement.bindNull(1);
        }
        if (model.name != null) {
            statement.bindString(2, model.name);
        } else {
            statement.bindNull(2);
        }
        if (model.longAddress != null) {
            statement.bindString(3, model.longAddress);
        } else {
            statement.bindNull(3);
        }
        statement.bindDouble(4, model.lat);
        statement.bindDouble(5, model.lng);
        if (model.searchText != null) {
            statement.bindString(6, model.searchText);
        } else {
            statement.bindNull(6);
        }
    }

    /**
     * Keys are the lower-case column names of getCreationQuery, while the insert query spells them
     * in upper case, which works because SQLite matches column names without regard to case. A
     * null field is put as an explicit null rather than left out, so an update clears the stored
     * value.
     */
    @Override
    public void bindToContentValues(ContentValues values, MyHistoryLocation model) {
        if (model.id != null) {
            values.put("id", model.id);
        } else {
            values.putNull("id");
        }
        if (model.name != null) {
            values.put("name", model.name);
        } else {
            values.putNull("name");
        }
        if (model.longAddress != null) {
            values.put("long_address", model.longAddress);
        } else {
            values.putNull("long_address");
        }
        values.put("lat", model.lat);
        values.put("lng", model.lng);
        if (model.searchText != null) {
            values.put("search_text", model.searchText);
        } else {
            values.putNull("search_text");
        }
    }

    /**
     * Inserts use the same ContentValues as updates, id included, because the id comes from the
     * place and not from the database.
     */
    @Override
    public void bindToInsertValues(ContentValues values, MyHistoryLocation model) {
        bindToContentValues(values, model);
    }

    /**
     * Asks the table for a row with this id, since the place id is already set before the model is
     * first saved.
     */
    @Override
    public boolean exists(MyHistoryLocation model) {
        return new Select().from(MyHistoryLocation.class).where(getPrimaryModelWhere(model)).hasData();
    }

    /**
     * A column missing from the cursor keeps the constructor default.
     */
    @Override
    public void loadFromCursor(Cursor cursor, MyHistoryLocation model) {
        int index_id = cursor.getColumnIndex("id");
        if (index_id != -1) {
            if (cursor.isNull(index_id)) {
                model.id = null;
            } else {
                model.id = cursor.getString(index_id);
            }
        }
        int index_name = cursor.getColumnIndex("name");
        if (index_name != -1) {
            if (cursor.isNull(index_name)) {
                model.name = null;
            } else {
                model.name = cursor.getString(index_name);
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
        // lat and lng are read without an isNull check because the primitive fields cannot hold
        // null.
        int index_lat = cursor.getColumnIndex("lat");
        if (index_lat != -1) {
            model.lat = cursor.getDouble(index_lat);
        }
        int index_lng = cursor.getColumnIndex("lng");
        if (index_lng != -1) {
            model.lng = cursor.getDouble(index_lng);
        }
        int index_searchText = cursor.getColumnIndex("search_text");
        if (index_searchText != -1) {
            if (cursor.isNull(index_searchText)) {
                model.searchText = null;
            } else {
                model.searchText = cursor.getString(index_searchText);
            }
        }
    }

    @Override
    public boolean hasCachingId() {
        return true;
    }

    /**
     * The cached key is the place id as a String. getCachingIdFromCursorIndex must return the same
     * type so that a model read from a cursor finds its cached copy.
     */
    @Override
    public Object getCachingId(MyHistoryLocation model) {
        return model.id;
    }

    @Override
    public String getCachingColumnName() {
        return "id";
    }

    /**
     * index must point at the id column named by getCachingColumnName.
     */
    @Override
    public Object getCachingIdFromCursorIndex(Cursor cursor, int index) {
        return cursor.getString(index);
    }

    @Override
    public ConditionQueryBuilder<MyHistoryLocation> getPrimaryModelWhere(MyHistoryLocation model) {
        return new ConditionQueryBuilder<MyHistoryLocation>(MyHistoryLocation.class, Condition.column("id").is(model.id));
    }

    /**
     * Unlike getPrimaryModelWhere, this holds a ? placeholder in place of a model's id.
     */
    @Override
    public ConditionQueryBuilder<MyHistoryLocation> createPrimaryModelWhere() {
        return new ConditionQueryBuilder<MyHistoryLocation>(MyHistoryLocation.class, Condition.column("id").is("?"));
    }

    /**
     * IF NOT EXISTS leaves an existing table as it is, so a column added here does not reach a
     * database that already has the table.
     */
    @Override
    public String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `my_history_location`(`id` TEXT, `name` TEXT, `long_address` TEXT, `lat` REAL, `lng` REAL, `search_text` TEXT, PRIMARY KEY(`id`));";
    }

    @Override
    public final MyHistoryLocation newInstance() {
        // Instances handed to loadFromCursor start with null strings and zero coordinates.
        return new MyHistoryLocation();
    }
}
