/*
 * Declares a closeable database handle with statement compilation, queries, updates, raw SQL
 * execution and explicit transaction control.
 */
package unnamed

import android.content.ContentValues
import android.database.Cursor
import android.database.SQLException
import android.os.CancellationSignal
import java.io.Closeable

interface SupportDatabase: Closeable {

    fun compileStatement(sql: String): TimestampedPriorityItem

    fun beginTransaction()

    fun endTransaction()

    fun setTransactionSuccessful()

    fun inTransaction(): Boolean

    val isOpen: Boolean

    val isWriteAheadLoggingEnabled: Boolean

    fun query(query: CallbackSource): Cursor

    /**
     * The two query overloads differ only in the optional cancellation signal argument.
     */
    fun query(query: CallbackSource, cancellationSignal: CancellationSignal?): Cursor

    fun update(
        table: String, conflictAlgorithm: Int, values: ContentValues,
        whereClause: String, whereArgs: Array<Any?>
    ): Int

    /**
     * Declared to throw SQLException, so Java callers must handle SQL errors while Kotlin callers
     * are not forced to.
     */
    @Throws(SQLException::class)
    fun execSQL(sql: String)

    @Throws(SQLException::class)
    fun execSQL(sql: String, bindArgs: Array<Any?>)

    fun yieldIfContendedSafely()

    fun rawQuery(sql: String): Cursor
}
