// Stands in for DBFlow 4's CursorResult (com.raizlabs.android.dbflow, not on Maven Central):
// the rows of a query, read into models.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

public class CursorResult<T> {

    private final ModelAdapter<T> adapter;
    private final FlowCursor cursor;

    public CursorResult(ModelAdapter<T> adapter, FlowCursor cursor) {
        this.adapter = adapter;
        this.cursor = cursor;
    }

    /**
     * Reads every row and closes the cursor.
     */
    public List<T> toList() {
        List<T> models = new ArrayList<>();
        try {
            while (cursor.moveToNext()) {
                models.add(adapter.loadFromCursor(cursor));
            }
        } finally {
            cursor.close();
        }
        return models;
    }
}
