/*
 * Immutable record of an identifiable entry: tag, alias, optional expiry and priority, time, and
 * its insertion outcome.
 */
package unnamed

import java.util.Date

data class Identification(
    override val tag: String,
    override val alias: String,
    override val expiry: Date?,
    override val priority: Int?,
    override val time: Date,
    override val insertionResult: Identification.InsertionResult,
) : Identifiable {
    /**
     * Possible insertion outcomes: success or already expired.
     */
    enum class InsertionResult {
        Success,
        AlreadyExpired
    }
}
