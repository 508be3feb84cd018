/*
 * Declares a read-write holder of one value of type T.
 */
package unnamed

public interface ValueHolder2<T> {
    public fun get(): T

    public fun set(value: T)
}
