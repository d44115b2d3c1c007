// Stands in for DBFlow 2.x's Condition (com.raizlabs.android.dbflow, not served here): own code
// written from the app's calls. Values are passed to SQLite as bound arguments; a field type with
// a type converter (Boolean, Date) is converted first and an enum is stored by name.
package com.raizlabs.android.dbflow.sql.builder;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class Condition implements SQLCondition {

    private static final Pattern NAME = Pattern.compile("[A-Za-z_][A-Za-z0-9_]*(\\.[A-Za-z_][A-Za-z0-9_]*)?");

    private final String columnName;
    private boolean raw;
    private String operation;
    private Object value;
    private boolean hasValue;

    private Condition(String columnName) {
        this.columnName = columnName;
    }

    public static Condition column(String columnName) {
        return new Condition(columnName);
    }

    /**
     * The value is written into the SQL as it is, for comparing with another column, e.g.
     * columnRaw("a.x").eq("b.y").
     */
    public static Condition columnRaw(String columnName) {
        Condition condition = new Condition(columnName);
        condition.raw = true;
        return condition;
    }

    private Condition operation(String operation, Object value) {
        this.operation = operation;
        this.value = value;
        this.hasValue = true;
        return this;
    }

    public Condition is(Object value) {
        return operation("=", value);
    }

    public Condition eq(Object value) {
        return operation("=", value);
    }

    public Condition isNot(Object value) {
        return operation("!=", value);
    }

    public Condition greaterThan(Object value) {
        return operation(">", value);
    }

    public Condition lessThan(Object value) {
        return operation("<", value);
    }

    public Condition lessThanOrEq(Object value) {
        return operation("<=", value);
    }

    public Condition isNotNull() {
        this.operation = "IS NOT NULL";
        this.hasValue = false;
        return this;
    }

    /**
     * A name such as order or UP.partner is quoted with backticks part by part; anything else
     * (an expression such as random()) is left as written.
     */
    public static String quoteName(String name) {
        if (!NAME.matcher(name).matches()) {
            return name;
        }
        return "`" + name.replace(".", "`.`") + "`";
    }

    /** The value SQLite stores for a field value. */
    @SuppressWarnings("unchecked")
    public static Object toDatabaseValue(Object value) {
        if (value == null) {
            return null;
        }
        TypeConverter converter = FlowManager.getTypeConverterForClass(value.getClass());
        if (converter != null) {
            value = converter.getDBValue(value);
        }
        if (value instanceof Enum) {
            value = ((Enum<?>) value).name();
        }
        return value;
    }

    /** Appends "column = ?" (with the value) as a SET assignment of an UPDATE. */
    public void appendAssignmentToQuery(StringBuilder query, List<Object> args) {
        query.append(quoteName(columnName)).append(" = ?");
        args.add(toDatabaseValue(value));
    }

    @Override
    public void appendConditionToQuery(StringBuilder query, List<Object> args) {
        query.append(quoteName(columnName)).append(' ');
        if (!hasValue) {
            query.append(operation);
        } else if (value == null) {
            // SQL's = NULL never matches; null asks whether the column is (not) set.
            query.append("!=".equals(operation) ? "IS NOT NULL" : "IS NULL");
        } else if (raw) {
            query.append(operation).append(' ').append(value);
        } else {
            query.append(operation).append(" ?");
            args.add(toDatabaseValue(value));
        }
    }

    /**
     * Conditions joined by AND / OR, written in parentheses.
     */
    public static class CombinedCondition implements SQLCondition {

        private final List<SQLCondition> conditions = new ArrayList<>();
        private final List<String> separators = new ArrayList<>();

        private CombinedCondition(SQLCondition condition) {
            conditions.add(condition);
            separators.add(null);
        }

        public static CombinedCondition begin(SQLCondition condition) {
            return new CombinedCondition(condition);
        }

        public CombinedCondition and(SQLCondition condition) {
            conditions.add(condition);
            separators.add("AND");
            return this;
        }

        public CombinedCondition or(SQLCondition condition) {
            conditions.add(condition);
            separators.add("OR");
            return this;
        }

        @Override
        public void appendConditionToQuery(StringBuilder query, List<Object> args) {
            query.append('(');
            for (int i = 0; i < conditions.size(); i++) {
                if (i > 0) {
                    query.append(' ').append(separators.get(i)).append(' ');
                }
                conditions.get(i).appendConditionToQuery(query, args);
            }
            query.append(')');
        }
    }
}
