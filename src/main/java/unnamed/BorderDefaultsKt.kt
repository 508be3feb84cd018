package unnamed

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

val DefaultBorderWidth: TweenSpec<Float> = TweenSpec(
    durationMillis = 15,
    easing = LinearEasing
)

/**
 * Create and remember [Border]
 *
 * @param enabled Is border enabled.
 * @param width Border width.
 * @param color Border color.
 *
 * @return [Border]
 */
@Composable
fun createBorder(
  enabled: Boolean = true,
  width: Float = Float.NaN,
  color: Color = Color.Unspecified,
): Border {
  val colorState = rememberUpdatedState(newValue = color)
  // Only enabled and width are keys, so a new color never rebuilds BorderImpl; it reads the latest
  // color through colorState instead.
  return remember(enabled, width.dp) {
    BorderImpl(
      enabled = enabled,
      width = width.dp,
      color = colorState
    )
  }
}
