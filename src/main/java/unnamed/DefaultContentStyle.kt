/*
 * Supplies a fallback content style with zero padding on every side and a transparent color value.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object DefaultContentStyle : ContentStyle {

    override val zeroPadding: Padding
        @Composable get() = Padding(0f, 0f, 0f, 0f)

    override val defaultColor: Long
        @Composable get() = Color.Transparent.value.toLong()

}
