// Stands in for DBFlow 4's From (com.raizlabs.android.dbflow, not on Maven Central):
// a select or delete on one model's table; run as it is, or narrowed with where().
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.Query;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public class From<T> implements Query {

    private final Query query;
    private final Class<T> table;

    public From(Query query, Class<T> table) {
        this.query = query;
        this.table = table;
    }

    public Class<T> getTable() {
        return table;
    }

    @Override
    public String getQuery() {
        return query.getQuery() + " FROM " + FlowManager.getModelAdapter(table).getTableName();
    }

    public Where<T> where(SQLOperator... conditions) {
        return new Where<>(this, conditions);
    }

    public void execute() {
        where().execute();
    }

    public void execute(DatabaseWrapper wrapper) {
        where().execute(wrapper);
    }

    public CursorResult<T> queryResults() {
        return where().queryResults();
    }

    /**
     * Runs the statement. A delete (the only statement run this way) gives no rows, so no cursor
     * comes back.
     */
    public FlowCursor query() {
        execute();
        return null;
    }

    public BaseModel.Action primaryAction() {
        return BaseModel.Action.DELETE;
    }
}
