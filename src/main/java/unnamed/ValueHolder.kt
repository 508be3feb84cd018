/*
 * Abstract base that keeps a function producing a value of type T for subclasses to call.
 */
package unnamed

abstract class ValueHolder<out T>(val source: () -> T)
