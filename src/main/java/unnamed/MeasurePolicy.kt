package unnamed

import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.layout.IntrinsicMeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

/**
 * Layout contract: measure returns the placed result within the given constraints. Each intrinsic
 * method gets the other axis: width for height queries, height for width queries, per Compose
 * conventions.
 */
interface MeasurePolicy {
    fun measure(measureScope: MeasureScope, list: List<Measurable>, constraints: Constraints): MeasureResult
    fun maxIntrinsicHeight(measureScope: IntrinsicMeasureScope, list: List<IntrinsicMeasurable>, width: Int): Int
    fun maxIntrinsicWidth(measureScope: IntrinsicMeasureScope, list: List<IntrinsicMeasurable>, height: Int): Int
    fun minIntrinsicHeight(measureScope: IntrinsicMeasureScope, list: List<IntrinsicMeasurable>, width: Int): Int
    fun minIntrinsicWidth(measureScope: IntrinsicMeasureScope, list: List<IntrinsicMeasurable>, height: Int): Int
}
