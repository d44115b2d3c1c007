// Stands in for DBFlow 2.x's Select (com.raizlabs.android.dbflow, not served here): own code
// written from the app's calls. Starts a SELECT: new Select(columns...).from(Table.class)...
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.builder.Condition;

public class Select {

    private final String[] columns;
    private boolean count;

    /** No columns selects all (*). */
    public Select(String... columns) {
        this.columns = columns;
    }

    /** Selects COUNT(*), read with Where.count(). */
    public Select count() {
        count = true;
        return this;
    }

    public <ModelClass> From<ModelClass> from(Class<ModelClass> table) {
        return new From<>(getStatement(), true, table);
    }

    private String getStatement() {
        if (count) {
            return "SELECT COUNT(*)";
        }
        if (columns == null || columns.length == 0) {
            return "SELECT *";
        }
        StringBuilder statement = new StringBuilder("SELECT ");
        for (int i = 0; i < columns.length; i++) {
            if (i > 0) {
                statement.append(", ");
            }
            statement.append(Condition.quoteName(columns[i]));
        }
        return statement.toString();
    }
}
