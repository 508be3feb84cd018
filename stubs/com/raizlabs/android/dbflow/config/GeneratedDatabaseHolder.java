// Stands in for the DatabaseHolder that DBFlow 4's annotation processor would generate: it
// registers the project's database definitions, which FlowManager.init loads by this name.
// The definitions are found by name, so that this file builds while they are still left out.
package com.raizlabs.android.dbflow.config;

public final class GeneratedDatabaseHolder extends DatabaseHolder {

    public GeneratedDatabaseHolder() {
        try {
            Class.forName("unnamed.CacheDatabaseDefinition").getConstructor(DatabaseHolder.class).newInstance(this);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("database definition missing", e);
        }
    }
}
