// Stands in for DBFlow 2.x's ColumnAlias (com.raizlabs.android.dbflow, not served here): own code
// written from the app's calls (groupBy(ColumnAlias.column(name))).
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.builder.Condition;

public class ColumnAlias {

    private final String columnName;

    private ColumnAlias(String columnName) {
        this.columnName = columnName;
    }

    public static ColumnAlias column(String columnName) {
        return new ColumnAlias(columnName);
    }

    String getQuery() {
        return Condition.quoteName(columnName);
    }
}
