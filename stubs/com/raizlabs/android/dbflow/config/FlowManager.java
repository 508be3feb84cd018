// Stands in for DBFlow 4's FlowManager (com.raizlabs.android.dbflow, not on Maven Central):
// holds the config and looks up databases and model adapters registered by the database holder.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class FlowManager {

    private static final String DEFAULT_HOLDER = "com.raizlabs.android.dbflow.config.GeneratedDatabaseHolder";

    private static FlowConfig config;
    private static DatabaseHolder holder = new DatabaseHolder();

    private FlowManager() {
    }

    /**
     * Keeps the config and loads the generated database holder; without one, no database is known.
     */
    public static synchronized void init(FlowConfig flowConfig) {
        config = flowConfig;
        try {
            holder = (DatabaseHolder) Class.forName(DEFAULT_HOLDER).getConstructor().newInstance();
        } catch (ClassNotFoundException e) {
            holder = new DatabaseHolder();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not create " + DEFAULT_HOLDER, e);
        }
    }

    public static FlowConfig getConfig() {
        if (config == null) {
            throw new IllegalStateException("FlowManager.init was not called");
        }
        return config;
    }

    public static Context getContext() {
        return getConfig().getContext();
    }

    public static DatabaseDefinition getDatabase(Class<?> databaseClass) {
        DatabaseDefinition database = holder.getDatabase(databaseClass);
        if (database == null) {
            throw new IllegalArgumentException("Database " + databaseClass.getName() + " is not registered");
        }
        return database;
    }

    public static DatabaseDefinition getDatabaseForTable(Class<?> table) {
        DatabaseDefinition database = holder.getDatabaseForTable(table);
        if (database == null) {
            throw new IllegalArgumentException("Model " + table.getName() + " is not registered with a database");
        }
        return database;
    }

    public static <T> ModelAdapter<T> getModelAdapter(Class<T> table) {
        return getDatabaseForTable(table).getModelAdapterForTable(table);
    }
}
