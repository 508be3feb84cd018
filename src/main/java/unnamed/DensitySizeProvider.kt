/*
 * Exposes density and layout direction together with a size returned as a single Long.
 */
package unnamed

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

internal interface DensitySizeProvider {
    val density: Density
    val layoutDirection: LayoutDirection
    fun getSize(): Long
}
