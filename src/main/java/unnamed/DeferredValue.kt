/*
 * withValue wraps this instance and the given value in a TypedValue2, passing true.
 */
package unnamed

abstract class DeferredValue<T>(factory: () -> T) : StateFactory<T>(factory) {

    fun withValue(value: T) = TypedValue2(this, value, true)

}
