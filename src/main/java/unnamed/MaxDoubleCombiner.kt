/*
 * Combines two doubles by returning the larger through kotlin.math.max, so a NaN input gives NaN.
 */
package unnamed

import kotlin.jvm.internal.Lambda
import kotlin.math.max

internal object MaxDoubleCombiner : Lambda<Double>(2), Function2<Double, Double, Double> {
    override fun invoke(p1: Double, p2: Double): Double = max(p1, p2)
}
