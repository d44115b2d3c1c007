package com.evbevia.beepme.app;

import android.database.sqlite.SQLiteDatabase;

import com.raizlabs.android.dbflow.config.BaseDatabaseDefinition;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.structure.Model;

/**
 * The app's local database, generated as BeepMeDatabaseV1$Database.
 */
public class AppDatabase {

    public static final String NAME = "BeepMeDatabaseV1";

    /**
     * Deletes every row of every table; the tables stay. Foreign keys are checked only at the end,
     * when all tables are empty, so the order of the tables does not matter.
     */
    public static void eraseDataBaseContent() {
        BaseDatabaseDefinition database = FlowManager.getDatabase(NAME);
        SQLiteDatabase db = database.getWritableDatabase();
        db.beginTransaction();
        try {
            db.execSQL("PRAGMA defer_foreign_keys = ON");
            for (Class<? extends Model> table : database.getModelClasses()) {
                Delete.table(table);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
