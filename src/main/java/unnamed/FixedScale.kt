/*
 * A ContentScale that ignores both sizes and scales width and height by the same constant value.
 */
package unnamed

import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.ScaleFactor
import androidx.compose.ui.geometry.Size

data class FixedScale(val value: Float) : ContentScale {
    override fun computeScaleFactor(srcSize: Size, dstSize: Size) = ScaleFactor(value, value)
}
