/*
 * Adapts a wrapped SupportSQLiteOpenHelper: wrappedHelper, database-name and write-ahead-logging
 * calls go straight to `delegate`, while close goes to `statement`. Both lateinit fields must be
 * assigned before these calls, or Kotlin throws for the unset one.
 */
package unnamed

import androidx.sqlite.db.SupportSQLiteOpenHelper
import java.util.Objects

class DatabaseDelegate : SupportSQLiteOpenHelper, OpenHelperWrapper {

    lateinit var delegate: SupportSQLiteOpenHelper
    lateinit var statement: StatementStub


    override fun close() {
        this.statement.close()
    }

    override fun e1(): SupportDatabase {
        Objects.requireNonNull(this.statement)
        throw NullPointerException()
    }

    override fun wrappedHelper(): SupportSQLiteOpenHelper {
        return delegate
    }

    class StatementStub : SupportDatabase {
        override fun close() {
            throw NullPointerException()
        }
    }

    override fun getDatabaseName(): String {
        return delegate.databaseName
    }

    override fun setWriteAheadLoggingEnabled(enabled: Boolean) {
        delegate.setWriteAheadLoggingEnabled(enabled)
    }
}
