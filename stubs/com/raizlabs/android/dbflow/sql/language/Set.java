// Stands in for DBFlow 2.x's Set (com.raizlabs.android.dbflow, not served here): own code written
// from the app's calls. The SET part of an UPDATE.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.SQLCondition;

import java.util.List;

public class Set<ModelClass> {

    private final Class<ModelClass> table;
    private final Condition[] assignments;

    Set(Class<ModelClass> table, Condition[] assignments) {
        this.table = table;
        this.assignments = assignments;
    }

    public Where<ModelClass> where(SQLCondition... conditions) {
        return new Where<>(this, table).andThese(conditions);
    }

    void appendStatement(StringBuilder query, List<Object> args) {
        query.append("UPDATE `").append(FlowManager.getTableName(table)).append("` SET ");
        for (int i = 0; i < assignments.length; i++) {
            if (i > 0) {
                query.append(", ");
            }
            assignments[i].appendAssignmentToQuery(query, args);
        }
    }
}
