/*
 * Holds one constant, the ratio of ln(0.78) to ln(0.9), about 2.358.
 */
package unnamed

import kotlin.math.ln

object FlingFriction {
    val frictionRatio: Float = (ln(0.78) / ln(0.9)).toFloat()
}
