/*
 * Makes Gson leave out any field whose declared type is exactly DBFlow's ModelAdapter, while never
 * excluding a whole class.
 */
package com.zensatix.sdk.api.gson;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.raizlabs.android.dbflow.structure.ModelAdapter;

/**
 * Excludes fields of the DBFlow model type from Gson serialization
 */

public class DBFlowExclusionStrategy implements ExclusionStrategy {

    @Override
    public boolean shouldSkipField(final FieldAttributes fieldInfo) {
        // Class equality is exact, so a field typed as a subclass of ModelAdapter is still
        // serialized.
        return fieldInfo.getDeclaredClass().equals(ModelAdapter.class);
    }

    @Override
    public boolean shouldSkipClass(final Class<?> clazz) {
        return false;
    }

}
