/*
 * Exposes System.currentTimeMillis() as a () -> Long singleton that callers can take as a clock.
 */
package unnamed

object TimeProvider : () -> Long {

    override operator fun invoke(): Long = System.currentTimeMillis()
}
