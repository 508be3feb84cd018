// Stands in for DBFlow 4's IProperty (com.raizlabs.android.dbflow, not on Maven Central):
// something that can stand in a SELECT's column list.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.Query;

public interface IProperty extends Query {
}
