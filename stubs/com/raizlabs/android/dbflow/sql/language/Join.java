// Stands in for DBFlow 2.x's Join (com.raizlabs.android.dbflow, not served here): own code written
// from the app's calls: from(A.class).as("a").join(B.class, Join.JoinType.INNER).as("b").on(...).
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.builder.ConditionQueryBuilder;
import com.raizlabs.android.dbflow.sql.builder.SQLCondition;

import java.util.List;

public class Join<JoinModel, FromModel> {

    /**
     * This enum lists only INNER joins, unlike DBFlow, whose JoinType also offers LEFT and CROSS
     * joins.
     */
    public enum JoinType {
        INNER
    }

    private final From<FromModel> from;
    private final Class<JoinModel> table;
    private final JoinType type;
    private String alias;
    private ConditionQueryBuilder<JoinModel> onConditions;

    Join(From<FromModel> from, Class<JoinModel> table, JoinType type) {
        this.from = from;
        this.table = table;
        this.type = type;
    }

    public Join<JoinModel, FromModel> as(String alias) {
        this.alias = alias;
        return this;
    }

    public From<FromModel> on(SQLCondition... conditions) {
        onConditions = new ConditionQueryBuilder<>(table, conditions);
        return from;
    }

    void appendJoin(StringBuilder query, List<Object> args) {
        query.append(' ').append(type.name()).append(" JOIN `").append(FlowManager.getTableName(table)).append('`');
        if (alias != null) {
            query.append(" AS `").append(alias).append('`');
        }
        if (onConditions != null && !onConditions.isEmpty()) {
            query.append(" ON ");
            onConditions.appendConditionsToQuery(query, args);
        }
    }
}
