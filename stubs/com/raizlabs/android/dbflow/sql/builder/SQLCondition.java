// Stands in for DBFlow 2.x's SQLCondition (com.raizlabs.android.dbflow, not served here): own code
// written from the app's calls. A piece of a WHERE / ON / SET clause.
package com.raizlabs.android.dbflow.sql.builder;

import java.util.List;

public interface SQLCondition {

    /** Appends this condition's SQL to query and its values, in order, to args. */
    void appendConditionToQuery(StringBuilder query, List<Object> args);
}
