/*
 * Supplies a timestamp as a Long on each call.
 */
package unnamed

interface TimestampSource {
    fun getTimestamp(): Long
}
