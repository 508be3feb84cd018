/*
 * Room migration from schema version 11 to 12 adding the out_of_quota_policy column to workspec.
 */
package unnamed

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Update table with OutOfQuotaPolicy
 */
object OutOfQuotaPolicyMigration : Migration(11, 12) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // NOT NULL needs a default, so existing rows get 0.
        db.execSQL(
            "ALTER TABLE workspec ADD COLUMN `out_of_quota_policy` " +
                "INTEGER NOT NULL DEFAULT 0"
        )
    }
}
