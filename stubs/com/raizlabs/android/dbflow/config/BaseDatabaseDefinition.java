// Stands in for DBFlow 2.x's BaseDatabaseDefinition (com.raizlabs.android.dbflow, not served
// here): own code written from the app's generated database class. It opens the SQLite file
// through SQLiteOpenHelper, creates every registered table and runs the migrations by version.
package com.raizlabs.android.dbflow.config;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.raizlabs.android.dbflow.sql.migration.Migration;
import com.raizlabs.android.dbflow.structure.Model;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseDatabaseDefinition {

    /** Migrations by the database version they bring the file to. */
    protected final Map<Integer, List<Migration>> migrationMap = new HashMap<>();

    /** Model classes in registration order; tables are created in this order. */
    protected final List<Class<? extends Model>> models = new ArrayList<>();

    protected final Map<Class<? extends Model>, ModelAdapter> modelAdapters = new HashMap<>();

    protected final Map<String, Class<? extends Model>> modelTableNames = new HashMap<>();

    private SQLiteOpenHelper openHelper;

    public abstract String getDatabaseName();

    public abstract int getDatabaseVersion();

    /** True turns on SQLite's foreign key enforcement for every connection. */
    public abstract boolean isForeignKeysSupported();

    public abstract boolean areConsistencyChecksEnabled();

    public abstract boolean backupEnabled();

    public List<Class<? extends Model>> getModelClasses() {
        return new ArrayList<>(models);
    }

    public ModelAdapter getModelAdapterForTable(Class<?> table) {
        return modelAdapters.get(table);
    }

    public synchronized SQLiteDatabase getWritableDatabase() {
        if (openHelper == null) {
            openHelper = new OpenHelper(this);
        }
        return openHelper.getWritableDatabase();
    }

    synchronized void close() {
        if (openHelper != null) {
            openHelper.close();
            openHelper = null;
        }
    }

    private void executeCreations(SQLiteDatabase database) {
        for (Class<? extends Model> table : models) {
            database.execSQL(modelAdapters.get(table).getCreationQuery());
        }
    }

    private void executeMigrations(SQLiteDatabase database, int oldVersion, int newVersion) {
        for (int version = oldVersion + 1; version <= newVersion; version++) {
            List<Migration> migrations = migrationMap.get(version);
            if (migrations != null) {
                for (Migration migration : migrations) {
                    migration.migrate(database);
                }
            }
        }
    }

    private static final class OpenHelper extends SQLiteOpenHelper {

        private final BaseDatabaseDefinition definition;

        OpenHelper(BaseDatabaseDefinition definition) {
            super(FlowManager.getContext(), definition.getDatabaseName() + ".db", null, definition.getDatabaseVersion());
            this.definition = definition;
        }

        @Override
        public void onConfigure(SQLiteDatabase db) {
            db.setForeignKeyConstraintsEnabled(definition.isForeignKeysSupported());
        }

        /**
         * A new file gets every table in its current form, so no migration runs on it.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
            definition.executeCreations(db);
        }

        /**
         * Tables new since oldVersion are created first; then each version's migrations run in
         * order, bringing the tables that already existed up to date.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            definition.executeCreations(db);
            definition.executeMigrations(db, oldVersion, newVersion);
        }
    }
}
