/*
 * Passes entries whose Number value, as an Int, exceeds zero; values that are not numbers throw.
 */
package unnamed

val positiveCountFilter: (ValueHolder5) -> Boolean
    get() = { (it.value as Number).toInt() > 0 }
