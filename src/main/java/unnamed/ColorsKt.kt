package unnamed

import android.graphics.Color

val TRANSPARENT = Color.TRANSPARENT

val BLACK = "#000000".parseColor()
val WHITE = "#FFFFFF".parseColor()
val GRAY = "#888888".parseColor()
val DARK = "#1C1C1E".parseColor()
val RED = "#C5281C".parseColor()
val BLUE = "#00469B".parseColor()
val LIGHT_BLUE = "#3773E1".parseColor()
val GREEN = "#679B73".parseColor()
val LIGHT_GREY = "#EEEEEE".parseColor()
val DARK_GREY = "#3C3C3C".parseColor()

/**
 * Color.parseColor throws on a malformed string, failing these top-level initialisers.
 */
fun String.parseColor() = ColorValues.fromArgb(android.graphics.Color.parseColor(this))

/**
 * Flavors that match neither name use the zensatix palettes.
 */
fun selectTheme(isLight: Boolean, flavor: String) = if (flavor.contains("zensatix")) {
    if (isLight) LightPalette.instance else km6.a_6
} else if (flavor.contains("hypebae")) {
    if (isLight) pe.a else b45.b_4
} else {
    if (isLight) LightPalette.instance else km6.a_6
}

fun ThemeProvider.getBackgroundColor() = getTheme().background

/**
 * The flavor string is fixed, so the zensatix branch always applies.
 */
fun ThemeProvider.getTheme(): Palette = selectTheme(isLight, "zensatix_play_store")
