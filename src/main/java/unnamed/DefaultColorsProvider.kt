/*
 * A zero-argument function object that returns ThemeColors.defaultColors on each call.
 */
package unnamed

import kotlin.jvm.internal.Lambda

object DefaultColorsProvider : Lambda<ColorScheme>(0), () -> ColorScheme {
    override fun invoke(): ColorScheme {
        return ThemeColors.defaultColors
    }
}
