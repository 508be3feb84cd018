/*
 * Process-wide mutable default text, exposed to Java as a static field.
 */
package unnamed

object DefaultText {
    @JvmField
    var defaultText = ""
}
