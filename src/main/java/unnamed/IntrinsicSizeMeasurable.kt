/*
 * Wraps an IntrinsicMeasurable so that it can be treated as an ordinary Measurable. measure asks
 * the wrapped node one of its size queries, chosen by minMax and widthHeight. It then returns a
 * SpacerLayoutNode built from that answer and the constraints. The remaining overrides and
 * parentData pass straight through to the wrapped node.
 */
package unnamed

import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints

class IntrinsicSizeMeasurable(
    private val measurable: IntrinsicMeasurable,
    private val minMax: Int,
    private val widthHeight: Int
) : Measurable {

    override fun E(height: Int): Int {
        return measurable.E(height)
    }

    override fun measure(constraints: Constraints): Placeable {
        // widthHeight 1 measures the width, anything else the height
        if (widthHeight == 1) {
            // minMax 2 picks one query and any other value picks the other. For example,
            // widthHeight 1 with minMax 2 calls E with constraints.h and uses the result as the
            // width.
            val w = if (minMax == 2) {
                measurable.E(constraints.h)
            } else {
                measurable.n(constraints.h)
            }

            return SpacerLayoutNode(w, constraints.h)
        }

        val h = if (minMax == 2) {
            measurable.v(constraints.i)
        } else {
            measurable.d(constraints.i)
        }
        return SpacerLayoutNode(constraints.i, h)
    }

    override fun d(width: Int): Int {
        return measurable.d(width)
    }

    override fun n(height: Int): Int {
        return measurable.n(height)
    }

    override fun v(width: Int): Int {
        return measurable.v(width)
    }

    override val parentData: Any?
        get() = measurable.parentData
}
