// Stands in for DBFlow 4's QueryBuilder (com.raizlabs.android.dbflow, not on Maven Central):
// here only its quoting of column names.
package com.raizlabs.android.dbflow.sql;

public final class QueryBuilder {

    private QueryBuilder() {
    }

    /**
     * Wraps a name in backticks unless it is already quoted.
     */
    public static String quoteIfNeeded(String name) {
        if (name == null || name.startsWith("`")) {
            return name;
        }
        return "`" + name + "`";
    }
}
