// Stands in for DBFlow 4's Method (com.raizlabs.android.dbflow, not on Maven Central):
// an SQL function of columns, such as COUNT(*).
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

public class Method implements IProperty {

    private final String name;
    private final IProperty[] arguments;

    public Method(String name, IProperty... arguments) {
        this.name = name;
        this.arguments = arguments;
    }

    public static Method count(IProperty... properties) {
        return new Method("COUNT", properties);
    }

    /**
     * With no arguments the function takes '*'.
     */
    @Override
    public String getQuery() {
        return name + "(" + (arguments.length == 0 ? "*" : Select.join(arguments)) + ")";
    }
}
