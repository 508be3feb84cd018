/*
 * Arithmetic over animation vectors: a distance, a difference, and additions or subtractions
 * scaled by a Long factor, along with a threshold value.
 */
package unnamed

import androidx.compose.animation.core.AnimationVector

interface VectorOps<V : AnimationVector> {
    val threshold: Float

    fun distanceBetween(v1: V, v2: V): Long

    fun minus(v1: V, v2: V): V

    fun scaledAdd(i: Long, v1: V, v2: V): V

    fun scaledSubtract(i: Long, v1: V, v2: V): V
}
