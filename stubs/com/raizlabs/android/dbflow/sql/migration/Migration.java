// Stands in for DBFlow 2.x's Migration (com.raizlabs.android.dbflow, not served here): own code
// written from the app's calls. The database runs each migration registered for a version when
// it upgrades an older file past that version.
package com.raizlabs.android.dbflow.sql.migration;

import android.database.sqlite.SQLiteDatabase;

public interface Migration {

    void migrate(SQLiteDatabase database);
}
