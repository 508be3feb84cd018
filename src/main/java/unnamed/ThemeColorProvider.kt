/*
 * Picks a container colour and a brush from the current local colour and dark-theme flag, with the
 * colour's luminance as threshold.
 */
package unnamed

import androidx.compose.runtime.Composable

object ThemeColorProvider: ColorProvider {
    @Composable
    override fun containerColor(): Long {
        val color = ColorLocals.colorLocal.current.value
        val isDark = ThemeLocals.darkThemeLocal.current.isDark()
        val brightness = ColorConverter2.luminance(color)
        return when {
            // In light theme a colour with luminance below 0.5 becomes white; otherwise it is
            // kept.
            !isDark && brightness < 0.5 -> Color2.White
            else -> color
        }
    }

    @Composable
    override fun brush(): ThemeBrush {
        val color = ColorLocals.colorLocal.current.value
        val isDark = ThemeLocals.darkThemeLocal.current.isDark()
        val brush = when {
            // Light theme always gets the dark brush; in dark theme luminance above 0.5 picks
            // bright, and exactly 0.5 falls to dim.
            !isDark -> ThemeBrushes.dark
            ColorConverter2.luminance(color) > 0.5 -> ThemeBrushes.bright
            else -> ThemeBrushes.dim
        }
        return brush
    }
}
