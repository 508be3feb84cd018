// Stands in for DBFlow 4's NotifyDistributor (com.raizlabs.android.dbflow, not on Maven Central):
// tells content observers that a model's table changed.
package com.raizlabs.android.dbflow.runtime;

import android.net.Uri;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.BaseModel;

public final class NotifyDistributor {

    private static final NotifyDistributor INSTANCE = new NotifyDistributor();

    public static NotifyDistributor get() {
        return INSTANCE;
    }

    /**
     * Notifies "dbflow://table#ACTION".
     */
    public <T> void notifyTableChanged(Class<T> table, BaseModel.Action action) {
        Uri uri = new Uri.Builder().scheme("dbflow")
                .authority(FlowManager.getModelAdapter(table).getTableName())
                .fragment(action.name())
                .build();
        FlowManager.getContext().getContentResolver().notifyChange(uri, null);
    }
}
