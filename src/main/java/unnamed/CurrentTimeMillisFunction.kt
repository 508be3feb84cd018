/*
 * Gives the current wall-clock time in epoch milliseconds as a callable function.
 */
package unnamed

object CurrentTimeMillisFunction : Function0<Long> {
    override fun invoke(): Long {
        return System.currentTimeMillis()
    }
}
