// Stands in for DBFlow 2.x's ConditionQueryBuilder (com.raizlabs.android.dbflow, not served here):
// own code written from the app's calls. Holds the conditions of a WHERE clause for one table.
package com.raizlabs.android.dbflow.sql.builder;

import java.util.ArrayList;
import java.util.List;

public class ConditionQueryBuilder<ModelClass> {

    private final Class<ModelClass> table;
    private final List<SQLCondition> conditions = new ArrayList<>();
    private final List<String> separators = new ArrayList<>();

    public ConditionQueryBuilder(Class<ModelClass> table, SQLCondition... conditions) {
        this.table = table;
        for (SQLCondition condition : conditions) {
            addCondition(condition);
        }
    }

    public Class<ModelClass> getTableClass() {
        return table;
    }

    public ConditionQueryBuilder<ModelClass> addCondition(SQLCondition condition) {
        return addCondition("AND", condition);
    }

    public ConditionQueryBuilder<ModelClass> addOrCondition(SQLCondition condition) {
        return addCondition("OR", condition);
    }

    private ConditionQueryBuilder<ModelClass> addCondition(String separator, SQLCondition condition) {
        conditions.add(condition);
        separators.add(separator);
        return this;
    }

    public boolean isEmpty() {
        return conditions.isEmpty();
    }

    /**
     * Appends the conditions in order, each after its AND / OR; as in SQL, AND binds tighter than
     * OR.
     */
    public void appendConditionsToQuery(StringBuilder query, List<Object> args) {
        for (int i = 0; i < conditions.size(); i++) {
            if (i > 0) {
                query.append(' ').append(separators.get(i)).append(' ');
            }
            conditions.get(i).appendConditionToQuery(query, args);
        }
    }

    /** The WHERE clause without the keyword, with ? for each value. */
    public String getQuery() {
        StringBuilder query = new StringBuilder();
        appendConditionsToQuery(query, new ArrayList<Object>());
        return query.toString();
    }

    /** The values for getQuery's ?, as strings. */
    public String[] getQueryArgs() {
        List<Object> args = new ArrayList<>();
        appendConditionsToQuery(new StringBuilder(), args);
        return toStringArgs(args);
    }

    public static String[] toStringArgs(List<Object> args) {
        String[] strings = new String[args.size()];
        for (int i = 0; i < strings.length; i++) {
            strings[i] = String.valueOf(args.get(i));
        }
        return strings;
    }
}
