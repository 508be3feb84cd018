/*
 * Maps a font weight and style to an android.graphics.Typeface style constant, counting SemiBold
 * or heavier as bold.
 */
package unnamed

import android.graphics.Typeface

internal fun FontWeight.Companion.getDefault(): FontWeight = FontWeight.Normal

fun resolveWeightStyle(fontWeight: FontWeight, fontStyle: FontStyle): Int {
  val isItalic = fontStyle == FontStyle(1)
  val isBold = fontWeight >= FontWeight.SemiBold
  return typefaceStyle(isBold, isItalic)
}

fun typefaceStyle(isBold: Boolean, isItalic: Boolean): Int {
  return when {
    // Both flags together give BOLD_ITALIC, for example for a SemiBold italic font.
    isItalic && isBold -> Typeface.BOLD_ITALIC
    isBold -> Typeface.BOLD
    isItalic -> Typeface.ITALIC
    else -> Typeface.NORMAL
  }
}
