// Stands in for DBFlow 2.x's Where (com.raizlabs.android.dbflow, not served here): own code written
// from the app's calls. Builds the rest of the statement and runs it on the table's database,
// with every value bound as an argument.
package com.raizlabs.android.dbflow.sql.language;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.sql.builder.SQLCondition;
import com.raizlabs.android.dbflow.sql.queriable.AsyncQuery;

import java.util.ArrayList;
import java.util.List;

public class Where<ModelClass> {

    private final From<ModelClass> from;
    private final Set<ModelClass> set;
    private final Class<ModelClass> table;
    private final ConditionQueryBuilder<ModelClass> conditions;
    private final List<String> groupBy = new ArrayList<>();
    private final List<String> orderBy = new ArrayList<>();
    private Long limit;

    Where(From<ModelClass> from, Class<ModelClass> table) {
        this(from, null, table, new ConditionQueryBuilder<>(table));
    }

    Where(From<ModelClass> from, ConditionQueryBuilder<ModelClass> conditions) {
        this(from, null, from.getTable(), conditions);
    }

    Where(Set<ModelClass> set, Class<ModelClass> table) {
        this(null, set, table, new ConditionQueryBuilder<>(table));
    }

    private Where(From<ModelClass> from, Set<ModelClass> set, Class<ModelClass> table,
                  ConditionQueryBuilder<ModelClass> conditions) {
        this.from = from;
        this.set = set;
        this.table = table;
        this.conditions = conditions;
    }

    Where<ModelClass> andThese(SQLCondition... conditions) {
        for (SQLCondition condition : conditions) {
            and(condition);
        }
        return this;
    }

    public Where<ModelClass> and(SQLCondition condition) {
        conditions.addCondition(condition);
        return this;
    }

    public Where<ModelClass> or(SQLCondition condition) {
        conditions.addOrCondition(condition);
        return this;
    }

    public Where<ModelClass> groupBy(ColumnAlias... columns) {
        for (ColumnAlias column : columns) {
            groupBy.add(column.getQuery());
        }
        return this;
    }

    public Where<ModelClass> orderBy(boolean ascending, String... columns) {
        for (String column : columns) {
            orderBy.add(Condition.quoteName(column) + (ascending ? " ASC" : " DESC"));
        }
        return this;
    }

    /** A raw ORDER BY term, e.g. "random()". */
    public Where<ModelClass> orderBy(String orderBy) {
        this.orderBy.add(orderBy);
        return this;
    }

    /** Any number, or its text. */
    public Where<ModelClass> limit(Object limit) {
        this.limit = Long.parseLong(String.valueOf(limit));
        return this;
    }

    private boolean isSelect() {
        return from != null && from.isSelect();
    }

    private String buildQuery(List<Object> args, Long limit) {
        StringBuilder query = new StringBuilder();
        if (from != null) {
            from.appendStatement(query, args);
        } else {
            set.appendStatement(query, args);
        }
        if (!conditions.isEmpty()) {
            query.append(" WHERE ");
            conditions.appendConditionsToQuery(query, args);
        }
        if (!groupBy.isEmpty()) {
            query.append(" GROUP BY ").append(join(groupBy));
        }
        if (!orderBy.isEmpty()) {
            query.append(" ORDER BY ").append(join(orderBy));
        }
        if (limit != null) {
            query.append(" LIMIT ").append(limit);
        }
        return query.toString();
    }

    private static String join(List<String> parts) {
        StringBuilder joined = new StringBuilder();
        for (String part : parts) {
            if (joined.length() > 0) {
                joined.append(", ");
            }
            joined.append(part);
        }
        return joined.toString();
    }

    private SQLiteDatabase getDatabase() {
        return FlowManager.getDatabaseForTable(table).getWritableDatabase();
    }

    private Cursor rawQuery(Long limit) {
        List<Object> args = new ArrayList<>();
        String query = buildQuery(args, limit);
        // Every value is bound as a string argument through rawQuery's selection args, whereas
        // DBFlow writes values into the SQL text and runs the query without arguments.
        return getDatabase().rawQuery(query, ConditionQueryBuilder.toStringArgs(args));
    }

    /** The SQL as it will run, with ? for the values. */
    public String getQuery() {
        // The returned text keeps a ? for each value, so it cannot be run on its own, unlike
        // DBFlow's getQuery, which gives the statement with its values written in.
        return buildQuery(new ArrayList<Object>(), limit);
    }

    /**
     * Runs the statement. A SELECT returns its cursor, which the caller closes; DELETE and UPDATE
     * run at once and return null.
     */
    public Cursor query() {
        if (isSelect()) {
            return rawQuery(limit);
        }
        List<Object> args = new ArrayList<>();
        String query = buildQuery(args, limit);
        getDatabase().execSQL(query, args.toArray());
        return null;
    }

    /** Runs the statement and closes what it returns. */
    public void queryClose() {
        Cursor cursor = query();
        if (cursor != null) {
            cursor.close();
        }
    }

    public void execute() {
        queryClose();
    }

    public List<ModelClass> queryList() {
        Cursor cursor = rawQuery(limit);
        try {
            return FlowManager.getModelAdapter(table).loadListFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }

    /** The first row, or null. */
    public ModelClass querySingle() {
        Cursor cursor = rawQuery(limit != null ? limit : Long.valueOf(1));
        try {
            return cursor.moveToFirst() ? FlowManager.getModelAdapter(table).loadFromCursor(cursor) : null;
        } finally {
            cursor.close();
        }
    }

    /** For a new Select().count() query: the counted number. */
    public long count() {
        List<Object> args = new ArrayList<>();
        String query = buildQuery(args, limit);
        return DatabaseUtils.longForQuery(getDatabase(), query, ConditionQueryBuilder.toStringArgs(args));
    }

    /** Whether the query finds at least one row. */
    public boolean hasData() {
        Cursor cursor = rawQuery(limit != null ? limit : Long.valueOf(1));
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    /** The same query, run on the TransactionManager's thread. */
    public AsyncQuery<ModelClass> async() {
        return new AsyncQuery<>(this);
    }
}
