/*
 * Holds a value with its state factory and an enabled flag.
 */
package unnamed

internal class TypedValue<T>(val descriptor: StateFactory<T>, val value: T, val enabled: Boolean)
