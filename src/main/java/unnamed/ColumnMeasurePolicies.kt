/*
 * Builds the measure policy for a column, where the vertical arrangement places children along the
 * main axis and the horizontal alignment places them across it. The Top/Start pair reuses one
 * shared policy built once. Any other pair builds a policy inside an inner replace group and
 * caches it in the composer's remembered slot. It is rebuilt only when either argument changed or
 * the slot still holds Composer.Empty. The start and end group calls must stay paired and nested
 * as written to keep the slot table consistent.
 */
package unnamed

internal object ColumnMeasurePolicies {
    /**
     * Shared Top/Start policy with 0f spacing; it passes the same 2 and 1 as the policy built
     * below.
     */
    val defaultPolicy: MeasurePolicy = rowColumnMeasurePolicy(
        2,
        { totalSize: Int, size: IntArray, _: LayoutDirection, density: Density, outPosition: IntArray ->
            Arrangement.Top.arrange(density, totalSize, size, outPosition)
        },
        0f,
        1,
        CrossAxisAlignment.HorizontalAlignment(Alignment.Start)
    )

    fun columnMeasurePolicy(
        verticalArrangement: Arrangement.Vertical,
        horizontalAlignment: Alignment.Horizontal,
        composer: Composer,
        changed: Int
    ): MeasurePolicy {
        composer.startReplaceGroup(1089876336)
        val measurePolicy: MeasurePolicy
        // The default pair opens no inner group and remembers nothing.
        if (verticalArrangement == Arrangement.Top && horizontalAlignment == Alignment.Start) {
            measurePolicy = defaultPolicy
        } else {
            composer.startReplaceGroup(511388516)
            // Using or rather than || calls changed on both arguments every time, so each keeps
            // its own slot.
            val invalid = composer.changed(verticalArrangement) or composer.changed(horizontalAlignment)
            var value = composer.rememberedValue()
            if (invalid || value === Composer.Empty) {
                // Spacing is read from the arrangement and handed to the policy together with the
                // alignment.
                val spacing = verticalArrangement.spacing
                val crossAxisAlignment = CrossAxisAlignment.HorizontalAlignment(horizontalAlignment)
                value = rowColumnMeasurePolicy(
                    2,
                    { totalSize: Int, size: IntArray, _: LayoutDirection, density: Density, outPosition: IntArray ->
                        verticalArrangement.arrange(density, totalSize, size, outPosition)
                    },
                    spacing,
                    1,
                    crossAxisAlignment
                )
                composer.updateRememberedValue(value)
            }
            composer.endReplaceGroup()
            measurePolicy = value as MeasurePolicy
        }
        composer.endReplaceGroup()
        return measurePolicy
    }
}
