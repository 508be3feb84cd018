/*
 * Observable holder of an Int that is told new values through onValue.
 */
package unnamed

interface IntValueListener : ValueHolder<Int>, Observable {
    fun onValue(value: Int)
}
