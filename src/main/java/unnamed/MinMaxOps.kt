/*
 * IntCombiner instances that return the smaller or larger of two ints.
 */
package unnamed

import kotlin.math.max
import kotlin.math.min

val minFunction = IntCombiner { a, b -> min(a, b) }
val maxFunction = IntCombiner { a, b -> max(a, b) }
