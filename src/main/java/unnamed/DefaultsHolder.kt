/*
 * Holds a shared default logger and store, created when first accessed.
 */
package unnamed

internal object DefaultsHolder {
    @JvmField
    val defaultLogger = DefaultLogger()

    @JvmField
    val defaultStore = DefaultStore()
}
