/*
 * A measurable layout element that also exposes an integer width and height.
 */
package unnamed

import androidx.compose.animation.core.AnimationVector
import androidx.compose.ui.layout.Measurable

interface Dimensioned<V : AnimationVector> : Measurable {
    fun getWidth(): Int
    fun getHeight(): Int
}
