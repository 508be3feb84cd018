/*
 * Schema migration that adds a nullable extras BLOB column to transport_contexts and swaps the
 * backend/priority unique index for one that also covers extras.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

public final class ExtrasColumnMigration implements SchemaManager.Migration {
    public static final ExtrasColumnMigration INSTANCE = new ExtrasColumnMigration();

    @Override
    public final void migrate(SQLiteDatabase sQLiteDatabase) {
        String str;
        str = SchemaManager.DATABASE_NAME;
        sQLiteDatabase.execSQL("ALTER TABLE transport_contexts ADD COLUMN extras BLOB");
        sQLiteDatabase.execSQL("CREATE UNIQUE INDEX contexts_backend_priority_extras on transport_contexts(backend_name, priority, extras)");
        // The old index is dropped only after the wider one exists; while it stays, two contexts
        // with equal backend and priority but different extras would still collide.
        sQLiteDatabase.execSQL("DROP INDEX contexts_backend_priority");
    }
}
