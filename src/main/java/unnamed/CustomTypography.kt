/*
 * Holds ten named Compose text styles and gives the holder value-based equality, hashing and a
 * readable string. Every style whose default is built directly uses the app font family with a
 * fixed size, weight and line height. The one exception is subtext, whose default is copied from
 * bodyMedium. Two instances whose styles are all equal therefore compare equal and hash alike, so
 * they behave as one value.
 */
package unnamed

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

/**
 * Headings default to weight W600 and the body styles to W400, except bodyMediumExt at W500. Only
 * headingXXLarge uses a 1.em line height; the rest use 1.1.em. The subtext default is evaluated
 * from whatever bodyMedium was passed, so supplying a custom bodyMedium also changes subtext
 * unless subtext is given too.
 */
class CustomTypograhy(
  val headingXXLarge: TextStyle = TextStyle(
    fontSize = 24.sp,
    fontWeight = FontWeight.W600,
    fontFamily = appFontFamily,
    lineHeight = 1.em
  ),
  val headingXLarge: TextStyle = TextStyle(
    fontSize = 18.sp,
    fontWeight = FontWeight.W600,
    fontFamily = appFontFamily,
    lineHeight = 1.1.em
  ),
  val headingLarge: TextStyle = TextStyle(
    fontSize = 16.sp,
    fontWeight = FontWeight.W600,
    fontFamily = appFontFamily,
    lineHeight = 1.1.em
  ),
  val headingMedium: TextStyle = TextStyle(
    fontSize = 14.sp,
    fontWeight = FontWeight.W600,
    fontFamily = appFontFamily,
    lineHeight = 1.1.em
  ),
  val headingXSmall: TextStyle = TextStyle(
    fontSize = 12.sp,
    fontWeight = FontWeight.W600,
    fontFamily = appFontFamily,
    lineHeight = 1.1.em
  ),
  val bodyMedium: TextStyle = TextStyle(
    fontSize = 14.sp,
    fontWeight = FontWeight.W400,
    fontFamily = appFontFamily,
    lineHeight = 1.1.em
  ),
  val subtext: TextStyle = bodyMedium.copy(),
  val bodyMediumExt: TextStyle = TextStyle(
    fontSize = 14.sp,
    fontWeight = FontWeight.W500,
    fontFamily = appFontFamily,
    lineHeight = 1.1.em
  ),
  val bodySmall: TextStyle = TextStyle(
    fontSize = 13.sp,
    fontWeight = FontWeight.W400,
    fontFamily = appFontFamily,
    lineHeight = 1.1.em
  ),
  val bodyXXSmall: TextStyle = TextStyle(
    fontSize = 11.sp,
    fontWeight = FontWeight.W400,
    fontFamily = appFontFamily,
    lineHeight = 1.1.em
  )
) {
  // An identity match returns true at once. Otherwise each of the ten styles is compared in
  // declaration order, and the method returns false at the first mismatch.
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CustomTypograhy) return false

    if (headingXXLarge != other.headingXXLarge) return false
    if (headingXLarge != other.headingXLarge) return false
    if (headingLarge != other.headingLarge) return false
    if (headingMedium != other.headingMedium) return false
    if (headingXSmall != other.headingXSmall) return false
    if (bodyMedium != other.bodyMedium) return false
    if (subtext != other.subtext) return false
    if (bodyMediumExt != other.bodyMediumExt) return false
    if (bodySmall != other.bodySmall) return false
    if (bodyXXSmall != other.bodyXXSmall) return false

    return true
  }

  // Folds the ten hashes with multiplier 31 in the same order as equals, so equal instances hash
  // alike. Int overflow simply wraps.
  override fun hashCode(): Int {
    var result = headingXXLarge.hashCode()
    result = 31 * result + headingXLarge.hashCode()
    result = 31 * result + headingLarge.hashCode()
    result = 31 * result + headingMedium.hashCode()
    result = 31 * result + headingXSmall.hashCode()
    result = 31 * result + bodyMedium.hashCode()
    result = 31 * result + subtext.hashCode()
    result = 31 * result + bodyMediumExt.hashCode()
    result = 31 * result + bodySmall.hashCode()
    result = 31 * result + bodyXXSmall.hashCode()
    return result
  }

  // The labels are capitalised and do not spell the property names exactly.
  override fun toString(): String {
    return "CustomTypograhy(" +
      "HeadingXXLarge=$headingXXLarge, " +
      "HeadingXLarge=$headingXLarge, " +
      "HeadingLarge=$headingLarge, " +
      "HeadingMedium=$headingMedium, " +
      "HeadingXSmall=$headingXSmall, " +
      "BodyMedium=$bodyMedium, " +
      "Subtext=$subtext, " +
      "BodyMediumExt=$bodyMediumExt, " +
      "BodySmall=$bodySmall, " +
      "BodyXXSmall=$bodyXXSmall)"
  }
}
