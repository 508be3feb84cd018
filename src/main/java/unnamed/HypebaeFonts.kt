/*
 * Provides font families built from bundled font resources, each one created lazily and only once,
 * on first access.
 */
package unnamed

import com.zensatix.editorial.R

object HypebaeFonts {
    /**
     * Pairs the bold and regular Archivo files. The Lazy stays private, and getArchivoFontFamily
     * unwraps it for callers.
     */
    private val archivoFontFamily = lazy {
        LightPalette.fontFamilyOf(
            resourceFont(R.font.archivo_semi_expanded_bold, FontStyle2.Bold),
            resourceFont(R.font.archivo_semi_expanded_reg, FontStyle2.Regular),
        )
    }

    /**
     * Exposed as the Lazy itself, so callers must read .value. Its semibold file is registered
     * under the Regular style.
     */
    val josefinSansFontFamily = lazy {
        LightPalette.fontFamilyOf(
            resourceFont(R.font.hypebae_josefinsans_semibold, FontStyle2.Regular),
        )
    }

    val interFontFamily = lazy {
        LightPalette.fontFamilyOf(
            resourceFont(R.font.inter_regular, FontStyle2.Regular),
        )
    }

    fun getArchivoFontFamily() = archivoFontFamily.value
}
