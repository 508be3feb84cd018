// Stands in for DBFlow 4's Query (com.raizlabs.android.dbflow, not on Maven Central):
// a piece of SQL text.
package com.raizlabs.android.dbflow.sql;

public interface Query {

    String getQuery();
}
