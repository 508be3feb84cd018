/*
 * Read-only holder of a value of T, with a check whether it is initialized.
 */
package unnamed

interface LazyValue<out T> {
    val value: T
    fun isInitialized(): Boolean
}
