/*
 * Turns a tint Color and an integer blend-mode code, mapped by BlendModeMapper, into an Android
 * BlendModeColorFilter.
 */
package unnamed

import android.graphics.BlendModeColorFilter

internal object ColorFilterFactory {

    fun create(tintColor: Color, blendModeColorFilter: Int): BlendModeColorFilter {
        return BlendModeColorFilter(tintColor.toArgb(), BlendModeMapper.toBlendMode(blendModeColorFilter))
    }

}
