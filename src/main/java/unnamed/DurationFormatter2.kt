/*
 * Declares a Delayer that can also turn a millisecond count into display text.
 */
package unnamed

interface DurationFormatter2 : Delayer {
    fun formatMillis(ms: Long): String
}
