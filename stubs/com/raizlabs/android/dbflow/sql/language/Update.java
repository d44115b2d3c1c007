// Stands in for DBFlow 2.x's Update (com.raizlabs.android.dbflow, not served here): own code
// written from the app's calls: new Update<>(Table.class).set(column = value...).where(...).
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.builder.Condition;

public class Update<ModelClass> {

    private final Class<ModelClass> table;

    public Update(Class<ModelClass> table) {
        this.table = table;
    }

    /** Each condition's column is set to its value. */
    public Set<ModelClass> set(Condition... conditions) {
        return new Set<>(table, conditions);
    }
}
