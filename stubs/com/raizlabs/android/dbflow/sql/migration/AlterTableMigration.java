// Stands in for DBFlow 2.x's AlterTableMigration (com.raizlabs.android.dbflow, not served here):
// own code written from the app's migrations. Adds columns to one model's table; a column the
// table already has (for example because the table was just created in its current form) is
// left as it is.
package com.raizlabs.android.dbflow.sql.migration;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.raizlabs.android.dbflow.config.FlowManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

public class AlterTableMigration<ModelClass> implements Migration {

    private final Class<ModelClass> table;
    private final List<String> columnNames = new ArrayList<>();
    private final List<String> columnTypes = new ArrayList<>();

    public AlterTableMigration(Class<ModelClass> table) {
        this.table = table;
    }

    /**
     * String is stored as TEXT, Double and Float as REAL, and whole numbers, Boolean and Date as
     * INTEGER, as the adapters store them.
     */
    public AlterTableMigration<ModelClass> addColumn(Class<?> columnType, String columnName) {
        String type;
        if (columnType == String.class) {
            type = "TEXT";
        } else if (columnType == Double.class || columnType == Float.class) {
            type = "REAL";
        } else if (columnType == Integer.class || columnType == Long.class || columnType == Boolean.class
                || columnType == Date.class) {
            type = "INTEGER";
        } else {
            throw new IllegalArgumentException("No column type for " + columnType.getName());
        }
        columnNames.add(columnName);
        columnTypes.add(type);
        return this;
    }

    @Override
    public void migrate(SQLiteDatabase database) {
        String tableName = FlowManager.getTableName(table);
        HashSet<String> existing = new HashSet<>();
        Cursor cursor = database.rawQuery("PRAGMA table_info(`" + tableName + "`)", null);
        try {
            int nameIndex = cursor.getColumnIndex("name");
            while (cursor.moveToNext()) {
                existing.add(cursor.getString(nameIndex).toLowerCase());
            }
        } finally {
            cursor.close();
        }
        for (int i = 0; i < columnNames.size(); i++) {
            if (!existing.contains(columnNames.get(i).toLowerCase())) {
                database.execSQL("ALTER TABLE `" + tableName + "` ADD COLUMN `" + columnNames.get(i) + "` " + columnTypes.get(i));
            }
        }
    }
}
