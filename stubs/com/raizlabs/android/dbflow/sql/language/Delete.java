// Stands in for DBFlow 2.x's Delete (com.raizlabs.android.dbflow, not served here): own code
// written from the app's calls: new Delete().from(Table.class).where(...).query() and
// Delete.table(Table.class, conditions...).
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.builder.SQLCondition;

public class Delete {

    public <ModelClass> From<ModelClass> from(Class<ModelClass> table) {
        return new From<>("DELETE", false, table);
    }

    /** Deletes the rows matching all conditions; no condition deletes every row. */
    public static <ModelClass> void table(Class<ModelClass> table, SQLCondition... conditions) {
        new Delete().from(table).where(conditions).query();
    }
}
