// Stands in for DBFlow 4's DatabaseHolder (com.raizlabs.android.dbflow, not on Maven Central):
// finds a database definition by its database class or by one of its model classes.
package com.raizlabs.android.dbflow.config;

import java.util.HashMap;
import java.util.Map;

public class DatabaseHolder {

    private final Map<Class<?>, DatabaseDefinition> databasesByClass = new HashMap<>();
    private final Map<Class<?>, DatabaseDefinition> databasesByTable = new HashMap<>();

    public void putDatabaseForTable(Class<?> table, DatabaseDefinition databaseDefinition) {
        databasesByTable.put(table, databaseDefinition);
        databasesByClass.put(databaseDefinition.getAssociatedDatabaseClassFile(), databaseDefinition);
    }

    public DatabaseDefinition getDatabase(Class<?> databaseClass) {
        return databasesByClass.get(databaseClass);
    }

    public DatabaseDefinition getDatabaseForTable(Class<?> table) {
        return databasesByTable.get(table);
    }
}
