package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object SizeOffsets {
    val RADIUS: Dp = 10.dp

    /**
     * Returns half the diagonal of [contentSize], plus [RADIUS] in pixels when [withOffset] is set.
     */
    fun computeRadius(shapeDensity: Density, withOffset: Boolean, contentSize: Size): Float {
        return if (withOffset) {
            // For example, content of 30×40 px has a 50 px diagonal, giving 25. At density 2,
            // 10.dp adds 20 px, for 45 px in total.
            Offset(contentSize.width, contentSize.height).getDistance() / 2.0f + with(shapeDensity) { SizeOffsets.RADIUS.toPx() }
        } else {
            Offset(contentSize.width, contentSize.height).getDistance() / 2.0f
        }
    }
}
