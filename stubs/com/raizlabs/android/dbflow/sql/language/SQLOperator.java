// Stands in for DBFlow 4's SQLOperator (com.raizlabs.android.dbflow, not on Maven Central):
// one condition of a WHERE clause.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public interface SQLOperator {

    /**
     * Appends the condition with a '?' for each value, and adds the values to args in order.
     */
    void appendTo(StringBuilder sql, List<Object> args);
}
