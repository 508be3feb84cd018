/*
 * Draws a string in the palette's text colour, taking spacing, typography and device flags from
 * composition locals. The alternate-style flag picks both the end padding and one of two variants
 * of headingXXLarge. The tablet flag fixes the text to exactly two lines.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.padding

@Composable
fun Text(text: String) {
  val localAppInfo = LocalAppInfo.current
  val customTypography = LocalTypography.current
  val spacing = LocalSpacing.current
  // End padding is the medium spacing under the alternate style, otherwise the small spacing.
  val textLineSize = if (localAppInfo.useAlternateStyle) spacing.medium else spacing.small

  // On tablets minLines and maxLines are both 2, so the text always occupies two lines and longer
  // text ends in an ellipsis. Elsewhere line count is unbounded and overflow is clipped.
  androidx.compose.material3.Text(
    text = text,
    modifier = androidx.compose.foundation.layout.e.n(Modifier, null, false, 3).padding(end = textLineSize),
    color = LocalPalette.current.textColor,
    maxLines = if (localAppInfo.isTablet) 2 else Int.MAX_VALUE,
    minLines = if (localAppInfo.isTablet) 2 else 1,
    overflow = if (localAppInfo.isTablet) TextOverflow.Ellipsis else TextOverflow.Clip,

    style = if (localAppInfo.useAlternateStyle) {
      // The alternate variant keeps the headingXXLarge size (24sp by default) with a 1.3em line
      // height. The other becomes 17sp, keeping headingXXLarge's line height.
      customTypography.headingXXLarge.copy(fontWeight = FontWeight.W500, fontFamily = FontFamily.Default, lineHeight = 1.3.em)
    } else customTypography.headingXXLarge.copy(fontSize = 17.sp, fontWeight = FontWeight.W400, fontFamily = josefinSansFontFamily)
  )
}
