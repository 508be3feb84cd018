/*
 * Creates Android typefaces from a weight and a style, optionally for a named family; both loader
 * methods pass their arguments on to resolveTypeface.
 */
package unnamed

import android.graphics.Typeface

class FontFactory : TypefaceLoader2 {

    override fun loadTypeface(
        fontWeight: FontStyle2,
        fontStyle: Int,
    ): Typeface {
        return resolveTypeface(null, fontWeight, fontStyle)
    }

    override fun loadVariableTypeface(
        name: NamedFontFamily,
        fontWeight: FontStyle2,
        fontStyle: Int,
    ): Typeface {
        return resolveTypeface(name.familyName, fontWeight, fontStyle)
    }

    fun resolveTypeface(familyName: String?, fontWeight: FontStyle2, fontStyle: Int): Typeface {
        // Style 0 at normal weight with no family name reuses the shared default typeface.
        if (FontSynthesis.isSameStyle(fontStyle, 0) && fontWeight == FontStyle2.Normal) {
            if (familyName == null || familyName.isEmpty()) {
                return Typeface.DEFAULT
            }
        }

        // Otherwise the weight and an italic flag (style matching 1) are applied to DEFAULT or to
        // the named family; this create overload needs API 28.
        return Typeface.create(
            if (familyName == null) Typeface.DEFAULT else Typeface.create(familyName, 0),
            fontWeight.weight,
            FontSynthesis.isSameStyle(fontStyle, 1),
        )
    }
}
