/*
 * Provides the default colour scheme and a deferred holder whose fallback factory returns it.
 */
package unnamed

object ThemeColors {
    val localColors =
        defer(defaultFactory = DefaultColorsProvider)

    /**
     * Built from one base colour plus a copy of it made with ColorOps.copy.
     */
    val defaultColors: ColorScheme =
        ColorConverter2.fromArgb(0xFF4286F4).let {
            ColorScheme(
                it,
                ColorOps.copy(it, 0.4f, 0.0f, 0.0f, 0.0f, 14),
                null,
            )
        }
}
