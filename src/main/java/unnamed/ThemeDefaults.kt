/*
 * Picks the theme shape by the default color's luminance, bright shapes above 0.5, and returns
 * that default color unchanged.
 */
package unnamed

import androidx.compose.runtime.Composable

object ThemeDefaults : ThemeProvider {
    @Composable
    override fun getShape(): ThemeShape {
        return if (Color2.defaultColor.luminance() > 0.5) ThemeShapes.ifBright else ThemeShapes.ifDark
    }

    @Composable
    override fun getColor(): Long {
        Color2.defaultColor.luminance()
        return Color2.defaultColor
    }
}
