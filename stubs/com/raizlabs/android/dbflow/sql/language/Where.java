// Stands in for DBFlow 4's Where (com.raizlabs.android.dbflow, not on Maven Central):
// a query with its conditions, run on the model's database or on a given one.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.Query;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.ArrayList;
import java.util.List;

public class Where<T> implements Query {

    private final From<T> from;
    private final OperatorGroup conditions = new OperatorGroup();

    public Where(From<T> from, SQLOperator... conditions) {
        this.from = from;
        for (SQLOperator condition : conditions) {
            this.conditions.and(condition);
        }
    }

    public Where<T> and(SQLOperator condition) {
        conditions.and(condition);
        return this;
    }

    @Override
    public String getQuery() {
        return getQuery(new ArrayList<>());
    }

    private String getQuery(List<Object> args) {
        StringBuilder sql = new StringBuilder(from.getQuery());
        if (!conditions.isEmpty()) {
            sql.append(" WHERE ");
            conditions.appendTo(sql, args);
        }
        return sql.toString();
    }

    private DatabaseWrapper database() {
        return FlowManager.getDatabaseForTable(from.getTable()).getWritableDatabase();
    }

    private DatabaseStatement compile(DatabaseWrapper wrapper) {
        List<Object> args = new ArrayList<>();
        DatabaseStatement statement = wrapper.compileStatement(getQuery(args));
        for (int i = 0; i < args.size(); i++) {
            statement.bindObject(i + 1, args.get(i));
        }
        return statement;
    }

    /**
     * The first column of the first row, which for a SELECT COUNT(*) is the number of matches.
     */
    public long count() {
        return count(database());
    }

    public long count(DatabaseWrapper wrapper) {
        DatabaseStatement statement = compile(wrapper);
        try {
            return statement.simpleQueryForLong();
        } finally {
            statement.close();
        }
    }

    public void execute() {
        execute(database());
    }

    public void execute(DatabaseWrapper wrapper) {
        DatabaseStatement statement = compile(wrapper);
        try {
            statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }

    public CursorResult<T> queryResults() {
        List<Object> args = new ArrayList<>();
        String sql = getQuery(args);
        String[] values = new String[args.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = String.valueOf(args.get(i));
        }
        return new CursorResult<>(FlowManager.getModelAdapter(from.getTable()), database().rawQuery(sql, values));
    }
}
