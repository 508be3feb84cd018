/*
 * Presents a SQLite statement as a timestamped priority item.
 */
package unnamed

import android.database.sqlite.SQLiteStatement

internal class SqliteStatementWrapper(@JvmField val statement: SQLiteStatement) : SqliteStatementBase(statement), TimestampedPriorityItem {
    /**
     * Each read runs the statement as update/delete and returns the affected row count.
     */
    override val priority: Int
        get() = statement.executeUpdateDelete()

    /**
     * Each read runs the statement as an insert and returns the new row id.
     */
    override val timestamp: Long
        get() = statement.executeInsert()

}
