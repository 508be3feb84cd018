/*
 * Binds an entity onto a statement from acquire and returns that statement's priority; release
 * runs in finally, so a throwing bind still releases the statement.
 */
package unnamed

abstract class EntityInsertAdapter<T>(database: RoomDatabase) : SharedStatement(database) {

    abstract fun bind(statement: TimestampedPriorityItem?, entity: T?)

    fun insertAndReturnId(entity: T?): Int {
        val statement = acquire()
        try {
            bind(statement, entity)
            return statement.priority
        } finally {
            release(statement)
        }
    }
}
