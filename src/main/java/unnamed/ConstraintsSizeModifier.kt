/*
 * Records the constraints of each measure pass and exposes them, through fetch, as a size whose
 * dimensions are fixed where bounded. measure writes into a shared state flow before measuring the
 * child and placing it unchanged. fetch hands ClampUtils.first a mapped view of that flow, which
 * drops constraints with a zero maximum width or height. The intrinsic measurements defer to
 * LayoutModifierDefaults.
 */
package unnamed

class ConstraintsSizeModifier : ResultProvider<Size2>, LayoutModifier {
    /**
     * Starts from Constraints built from ComposeHelper.ZERO_PACKED; each measure call replaces it,
     * and fetch reads it through MappedSizeFlow.
     */
    private val constraintsState = StateFlows.mutableStateFlow(Constraints(ComposeHelper.ZERO_PACKED))

    override suspend fun fetch(): Size2 {
        return ClampUtils.first(MappedSizeFlow(this.constraintsState))
    }

    override fun MeasureScope.measure(
        measurable: Measurable,
        constraints: Constraints
    ): MeasureResult {
        // Stored before measuring, so fetch sees the constraints this node receives rather than
        // the child's measured size.
        constraintsState.value = constraints
        val placeable = measurable.measure(constraints)
        // The layout takes the child's own size and places it at the origin, so this modifier adds
        // no size or offset of its own.
        return layout(placeable.width, placeable.height) {
            placeable.place(0, 0)
        }
    }

    /**
     * The four intrinsic overrides pass this modifier and the scope to LayoutModifierDefaults, and
     * none of them records constraints.
     */
    override fun IntrinsicMeasureScope.minIntrinsicWidth(
        measurable: IntrinsicMeasurable,
        height: Int
    ): Int = LayoutModifierDefaults.minIntrinsicWidth(this@ConstraintsSizeModifier, this, measurable, height)

    override fun IntrinsicMeasureScope.maxIntrinsicWidth(
        measurable: IntrinsicMeasurable,
        height: Int
    ): Int = LayoutModifierDefaults.maxIntrinsicWidth(this@ConstraintsSizeModifier, this, measurable, height)

    override fun IntrinsicMeasureScope.minIntrinsicHeight(
        measurable: IntrinsicMeasurable,
        width: Int
    ): Int = LayoutModifierDefaults.minIntrinsicHeight(this@ConstraintsSizeModifier, this, measurable, width)

    override fun IntrinsicMeasureScope.maxIntrinsicHeight(
        measurable: IntrinsicMeasurable,
        width: Int
    ): Int = LayoutModifierDefaults.maxIntrinsicHeight(this@ConstraintsSizeModifier, this, measurable, width)

    // Turns each constraints value into a size, skipping those with a zero maximum width or height
    private class MappedSizeFlow(private val source: Flow<Constraints>) : Flow<Size2> {
        override suspend fun collect(collector: ValueCollector<Size2>) {
            source.collect(MappedSizeCollector(collector))
        }

        private class MappedSizeCollector(private val collector: ValueCollector<Size2>) :
            ValueCollector<Constraints> {
            override suspend fun emit(value: Constraints) {
                // Constraints with maxWidth 0 are dropped, while maxWidth 300 with an unbounded
                // height becomes width Fixed(300) and height Unspecified.
                if (value.maxWidth == 0 || value.maxHeight == 0) return
                collector.emit(
                    Size2(
                        width = if (value.hasBoundedWidth) {
                            DimensionValue.Fixed(value.maxWidth)
                        } else {
                            DimensionValue.Unspecified
                        },
                        height = if (value.hasBoundedHeight) {
                            DimensionValue.Fixed(value.maxHeight)
                        } else {
                            DimensionValue.Unspecified
                        }
                    )
                )
            }
        }
    }
}
