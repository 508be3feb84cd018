package unnamed

import androidx.compose.animation.core.AnimationVector

/**
 * Converts values of type T to animation vectors and back.
 */
interface TwoWayConverter<T, V : AnimationVector> {
    /** Function that converts the type [T] into an [V]  */
    val convertToVector: (T) -> V
    /** Function that converts an [V] into an object of type [T]  */
    val convertFromVector: (V) -> T
}
