// Stands in for DBFlow 4's ModelAdapter (com.raizlabs.android.dbflow, not on Maven Central):
// the base of the generated *_Table classes; saves, deletes and loads rows with their statements.
package com.raizlabs.android.dbflow.structure;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public abstract class ModelAdapter<T> {

    private final DatabaseDefinition databaseDefinition;

    public ModelAdapter(DatabaseDefinition databaseDefinition) {
        this.databaseDefinition = databaseDefinition;
    }

    public DatabaseDefinition getDatabaseDefinition() {
        return databaseDefinition;
    }

    public abstract Class<T> getModelClass();

    public abstract String getTableName();

    public abstract IProperty[] getAllColumnProperties();

    public abstract T newInstance();

    public abstract Property<?> getProperty(String columnName);

    public abstract String getCreationQuery();

    public abstract String getUpdateStatementQuery();

    public abstract String getCompiledStatementQuery();

    public abstract String getDeleteStatementQuery();

    public abstract void bindToInsertStatement(DatabaseStatement statement, T model, int start);

    public abstract void bindToInsertValues(ContentValues values, T model);

    public abstract void bindToUpdateStatement(DatabaseStatement statement, T model);

    public abstract void bindToDeleteStatement(DatabaseStatement statement, T model);

    public abstract boolean exists(T model, DatabaseWrapper wrapper);

    public abstract OperatorGroup getPrimaryConditionClause(T model);

    public abstract void loadFromCursor(FlowCursor cursor, T model);

    /**
     * Updates the row with the model's key when there is one, and inserts it otherwise.
     */
    public boolean save(T model, DatabaseWrapper wrapper) {
        if (exists(model, wrapper)) {
            DatabaseStatement statement = wrapper.compileStatement(getUpdateStatementQuery());
            try {
                bindToUpdateStatement(statement, model);
                return statement.executeUpdateDelete() > 0;
            } finally {
                statement.close();
            }
        }
        DatabaseStatement statement = wrapper.compileStatement(getCompiledStatementQuery());
        try {
            bindToInsertStatement(statement, model, 0);
            return statement.executeInsert() != -1;
        } finally {
            statement.close();
        }
    }

    /**
     * True when a row was deleted.
     */
    public boolean delete(T model, DatabaseWrapper wrapper) {
        DatabaseStatement statement = wrapper.compileStatement(getDeleteStatementQuery());
        try {
            bindToDeleteStatement(statement, model);
            return statement.executeUpdateDelete() > 0;
        } finally {
            statement.close();
        }
    }

    /**
     * A new model filled from the cursor's current row.
     */
    public T loadFromCursor(FlowCursor cursor) {
        T model = newInstance();
        loadFromCursor(cursor, model);
        return model;
    }
}
