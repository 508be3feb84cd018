/*
 * Supplies the debug message that updateSession logs.
 */
package unnamed

object UpdateSessionMessage : Function0<String> {
    override fun invoke(): String = "JAVASCRIPT: updateSession"
}
