// Stands in for DBFlow 2.x's From (com.raizlabs.android.dbflow, not served here): own code written
// from the app's calls. The FROM part of a SELECT or DELETE; where(...) continues the query.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.sql.builder.SQLCondition;

import java.util.ArrayList;
import java.util.List;

public class From<ModelClass> {

    private final String statement;
    private final boolean select;
    private final Class<ModelClass> table;
    private String alias;
    private final List<Join<?, ModelClass>> joins = new ArrayList<>();

    From(String statement, boolean select, Class<ModelClass> table) {
        this.statement = statement;
        this.select = select;
        this.table = table;
    }

    public From<ModelClass> as(String alias) {
        this.alias = alias;
        return this;
    }

    public <JoinModel> Join<JoinModel, ModelClass> join(Class<JoinModel> table, Join.JoinType joinType) {
        Join<JoinModel, ModelClass> join = new Join<>(this, table, joinType);
        joins.add(join);
        return join;
    }

    public Where<ModelClass> where() {
        return new Where<>(this, table);
    }

    public Where<ModelClass> where(SQLCondition... conditions) {
        return where().andThese(conditions);
    }

    public Where<ModelClass> where(ConditionQueryBuilder<ModelClass> conditionQueryBuilder) {
        return new Where<>(this, conditionQueryBuilder);
    }

    public Where<ModelClass> orderBy(boolean ascending, String... columns) {
        return where().orderBy(ascending, columns);
    }

    public List<ModelClass> queryList() {
        return where().queryList();
    }

    public ModelClass querySingle() {
        return where().querySingle();
    }

    public Class<ModelClass> getTable() {
        return table;
    }

    boolean isSelect() {
        return select;
    }

    void appendStatement(StringBuilder query, List<Object> args) {
        query.append(statement).append(" FROM `").append(FlowManager.getTableName(table)).append('`');
        if (alias != null) {
            query.append(" AS `").append(alias).append('`');
        }
        for (Join<?, ModelClass> join : joins) {
            join.appendJoin(query, args);
        }
    }
}
