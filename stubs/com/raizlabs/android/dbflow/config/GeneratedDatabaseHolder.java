// Stands in for the DatabaseHolder that DBFlow 4's annotation processor would generate: it
// registers the project's database definitions, which FlowManager.init loads by this name.
package com.raizlabs.android.dbflow.config;

import unnamed.CacheDatabaseDefinition;

public final class GeneratedDatabaseHolder extends DatabaseHolder {

    public GeneratedDatabaseHolder() {
        new CacheDatabaseDefinition(this);
    }
}
