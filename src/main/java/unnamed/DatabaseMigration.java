/*
 * Stateless singleton migration that adds a payload_encoding TEXT column to the events table;
 * existing rows hold null in it.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;

public final class DatabaseMigration implements EventDatabase.Migration {
    public static final DatabaseMigration INSTANCE = new DatabaseMigration();
    @Override
    public final void migrate(SQLiteDatabase sQLiteDatabase) {
        String str = EventDatabase.TABLE;
        sQLiteDatabase.execSQL("ALTER TABLE events ADD COLUMN payload_encoding TEXT");
    }
}
