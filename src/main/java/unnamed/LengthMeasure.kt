/*
 * Contract for turning a Long length into a Float, given a Compose Density.
 */
package unnamed

import androidx.compose.ui.unit.Density

interface LengthMeasure {
    fun measure(length: Long, density: Density): Float
}
