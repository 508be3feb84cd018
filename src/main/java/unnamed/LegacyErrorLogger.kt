/*
 * A function object that returns a fixed error message when invoked.
 */
package unnamed

object LegacyErrorLogger : (() -> String) {
    override operator fun invoke(): String = "Error posting legacy state"
}
