/*
 * Loads a Typeface for a font descriptor and style, plain or variable, or returns null.
 */
package unnamed

import android.graphics.Typeface

internal interface TypefaceLoader2 {
    fun loadTypeface (fontStyle: FontDescriptor, style: Int): Typeface?
    fun loadVariableTypeface (variableFont: VariableFontDescriptor, fontStyle: FontDescriptor, style: Int): Typeface?
}
