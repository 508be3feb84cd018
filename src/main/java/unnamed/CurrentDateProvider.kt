package unnamed

import java.util.Date

/**
 * Supplies the current date.
 */
object CurrentDateProvider : () -> Date {
    /** Creates a new Date instance with the current date. */
    override fun invoke() = Date()
}
