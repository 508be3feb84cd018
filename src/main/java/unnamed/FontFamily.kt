/*
 * Defines the base font family type and a resolver that turns family, weight, style and synthesis
 * into a state.
 */
package unnamed

import androidx.compose.runtime.State

sealed class FontFamily(canLoadSynchronously: Boolean) {
    interface FontResolver {
        fun resolve(
            fontFamily: FontFamily?,
            fontWeight: FontWeight,
            fontStyle: FontStyle,
            fontSynthesis: FontSynthesis
        ): State<Any>
    }

    companion object {
        /**
         * Default is null, so passing Default to a resolver passes null.
         */
        val Default: FontFamily? = null

        val Fallback: SystemFontFamily = DefaultFallbackFontFamily()

        val SansSerif = GenericFontFamily("sans-serif", "FontFamily.SansSerif")
    }
}
