package unnamed

import androidx.compose.ui.node.LayoutNode

/**
 * Holds the [MeasurePolicy] used for intrinsic measurements of a [LayoutNode].
 */
internal class IntrinsicMeasureHolder(val layoutNode: LayoutNode) {

    /**
     * Starts as null until a policy is set.
     */
    val measurePolicyState = mutableStateOf<MeasurePolicy?>(null)

    /**
     * Throws IllegalStateException if called before a policy is set.
     */
    fun requireMeasurePolicy(): MeasurePolicy {
        return measurePolicyState.value
            ?: error(
                "Intrinsic size is queried but there is no measure policy in place."
            )
    }
}
