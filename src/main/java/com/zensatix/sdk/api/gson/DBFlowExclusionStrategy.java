package com.zensatix.sdk.api.gson;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import unnamed.ClassFieldSkipFilter;
import unnamed.FieldInfo;

/**
 * Excludes fields of the DBFlow model type from Gson serialization
 */

public class DBFlowExclusionStrategy implements ClassFieldSkipFilter {

    @Override
    public boolean shouldSkipField(final FieldInfo fieldInfo) {
        // Only an exact match on the declared type is skipped; fields whose type is a subclass of
        // DbFlowModel are still serialized.
        return fieldInfo.field.getType().equals(ModelAdapter.class);
    }

    @Override
    public boolean shouldSkipClass(final Class<?> clazz) {
        return false;
    }

}
