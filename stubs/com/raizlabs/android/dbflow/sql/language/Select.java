// Stands in for DBFlow 4's Select (com.raizlabs.android.dbflow, not on Maven Central):
// SELECT of the given columns, or of all columns when none is given.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.Query;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;

public class Select implements Query {

    private final IProperty[] properties;

    public Select(IProperty... properties) {
        this.properties = properties;
    }

    public <T> From<T> from(Class<T> table) {
        return new From<>(this, table);
    }

    @Override
    public String getQuery() {
        return "SELECT " + (properties.length == 0 ? "*" : join(properties));
    }

    static String join(IProperty[] properties) {
        StringBuilder sql = new StringBuilder();
        for (IProperty property : properties) {
            sql.append(sql.length() == 0 ? "" : ",").append(property.getQuery());
        }
        return sql.toString();
    }
}
