// Stands in for DBFlow 2.x's ModelAdapter (com.raizlabs.android.dbflow, not served here): own code
// written from the app's generated $Adapter classes. Those supply the table's SQL and the
// field/column binding; this class drives insert, update, delete and loading with them.
package com.raizlabs.android.dbflow.structure;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;

import java.util.ArrayList;
import java.util.List;

public abstract class ModelAdapter<ModelClass> {

    public abstract Class<ModelClass> getModelClass();

    public abstract String getTableName();

    /** INSERT statement with one ? per column bound by bindToStatement. */
    protected abstract String getInsertStatementQuery();

    public abstract void bindToStatement(SQLiteStatement statement, ModelClass model);

    /** All columns, as written by update. */
    public abstract void bindToContentValues(ContentValues contentValues, ModelClass model);

    public abstract void bindToInsertValues(ContentValues contentValues, ModelClass model);

    public abstract boolean exists(ModelClass model);

    public abstract void loadFromCursor(Cursor cursor, ModelClass model);

    /** The WHERE clause that selects this model's row by its primary key. */
    public abstract ConditionQueryBuilder<ModelClass> getPrimaryModelWhere(ModelClass model);

    public abstract ConditionQueryBuilder<ModelClass> createPrimaryModelWhere();

    public abstract String getCreationQuery();

    public abstract ModelClass newInstance();

    // The stand-in keeps no model cache; adapters still declare their caching key.

    public boolean hasCachingId() {
        return false;
    }

    public Object getCachingId(ModelClass model) {
        return null;
    }

    public String getCachingColumnName() {
        return null;
    }

    public Object getCachingIdFromCursorIndex(Cursor cursor, int index) {
        return null;
    }

    public long getAutoIncrementingId(ModelClass model) {
        return 0;
    }

    public String getAutoIncrementingColumnName() {
        return null;
    }

    /** Receives the row id SQLite gave the inserted row. */
    public void updateAutoIncrement(ModelClass model, long id) {
    }

    protected SQLiteDatabase getWritableDatabase() {
        return FlowManager.getDatabaseForTable(getModelClass()).getWritableDatabase();
    }

    /**
     * Updates the row when exists() finds it, else (or when the update touched no row) inserts
     * it.
     */
    public void save(ModelClass model) {
        if (!exists(model) || updateRows(model) == 0) {
            insert(model);
        }
    }

    public void insert(ModelClass model) {
        SQLiteStatement statement = getWritableDatabase().compileStatement(getInsertStatementQuery());
        try {
            bindToStatement(statement, model);
            long id = statement.executeInsert();
            updateAutoIncrement(model, id);
        } finally {
            statement.close();
        }
    }

    public void update(ModelClass model) {
        updateRows(model);
    }

    private int updateRows(ModelClass model) {
        ContentValues contentValues = new ContentValues();
        bindToContentValues(contentValues, model);
        ConditionQueryBuilder<ModelClass> where = getPrimaryModelWhere(model);
        return getWritableDatabase().update("`" + getTableName() + "`", contentValues,
                where.getQuery(), where.getQueryArgs());
    }

    public void delete(ModelClass model) {
        ConditionQueryBuilder<ModelClass> where = getPrimaryModelWhere(model);
        getWritableDatabase().delete("`" + getTableName() + "`", where.getQuery(), where.getQueryArgs());
    }

    /** A new model loaded from the cursor's current row. */
    public ModelClass loadFromCursor(Cursor cursor) {
        ModelClass model = newInstance();
        loadFromCursor(cursor, model);
        return model;
    }

    public List<ModelClass> loadListFromCursor(Cursor cursor) {
        List<ModelClass> models = new ArrayList<>();
        while (cursor.moveToNext()) {
            models.add(loadFromCursor(cursor));
        }
        return models;
    }
}
