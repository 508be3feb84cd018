/*
 * Wraps Typeface.create to derive a typeface from a base with a given weight and italic flag.
 */
package unnamed

import android.graphics.Typeface

internal object TypefaceFactory {

    fun createTypeface(
        typeface: Typeface,
        finalFontWeight: Int,
        finalFontStyle: Boolean,
    ): Typeface = Typeface.create(typeface, finalFontWeight, finalFontStyle)
}
