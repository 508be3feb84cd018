/*
 * Adapts an IntrinsicMeasureScope into a MeasureScope that delegates to it but reports the
 * supplied layoutDirection.
 */
package unnamed

import androidx.compose.ui.layout.IntrinsicMeasureScope
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.LayoutDirection

class DensityWithLayoutDirection(density: IntrinsicMeasureScope, override val layoutDirection: LayoutDirection) : MeasureScope, IntrinsicMeasureScope by density
