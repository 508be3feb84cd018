// Stands in for DBFlow 4's BaseModel (com.raizlabs.android.dbflow, not on Maven Central):
// a model that saves and deletes itself through its registered ModelAdapter.
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public class BaseModel {

    /**
     * What a statement did to a table, as told to change observers.
     */
    public enum Action {
        DELETE
    }

    /**
     * Saves on the calling thread in the model's own database.
     */
    public boolean save() {
        return save(FlowManager.getDatabaseForTable(getClass()).getWritableDatabase());
    }

    public boolean save(DatabaseWrapper wrapper) {
        return adapter().save(this, wrapper);
    }

    public boolean delete(DatabaseWrapper wrapper) {
        return adapter().delete(this, wrapper);
    }

    @SuppressWarnings("unchecked")
    private ModelAdapter<BaseModel> adapter() {
        return (ModelAdapter<BaseModel>) FlowManager.getModelAdapter(getClass());
    }
}
