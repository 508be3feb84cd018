/*
 * Supplies a row measure policy. The pair zf.a_5 and y5.a_2.a_6 gets one shared instance; any
 * other pair gets a policy built from the arrangement's b and a and from the alignment, stored in
 * the composer and rebuilt only when composer.x reports a change or policy is q80.a_2.a_5.
 */
package unnamed

object RowMeasurePolicies {
    @JvmField
    val DefaultRowMeasurePolicy: hu2 = fk0.L(
        1,
        { totalSize: Int, size: IntArray, layoutDirection: se2, density: ln0, outPosition: IntArray ->
            zf.a_5.b(density, totalSize, size, layoutDirection, outPosition)
        },
        0f,
        1,
        sf0.b(y5.a_2.a_6)
    )

    @JvmStatic
    fun createRowMeasurePolicy(
        horizontalArrangement: zf.c,
        verticalAlignment: y5.c,
        composer: q80,
        changed: Int
    ): hu2 {
        composer.c(-837807694)
        val measurePolicy: hu2
        // The default arrangement and alignment share one policy instance to save allocations.
        if (horizontalArrangement == zf.a_5 && verticalAlignment == y5.a_2.a_6) {
            measurePolicy = DefaultRowMeasurePolicy
        } else {
            // Keep the policy in the composition until the arrangement or the alignment changes.
            composer.c(511388516)
            // Uses or, not ||, so composer.x is called for both inputs on every call, even when
            // the first already reports a change.
            val invalid = composer.x(horizontalArrangement) or composer.x(verticalAlignment)
            var policy = composer.t()
            if (invalid || policy === q80.a_2.a_5) {
                policy = fk0.L(
                    1,
                    { totalSize: Int, size: IntArray, layoutDirection: se2, density: ln0, outPosition: IntArray ->
                        horizontalArrangement.b(density, totalSize, size, layoutDirection, outPosition)
                    },
                    horizontalArrangement.a(),
                    1,
                    sf0.b(verticalAlignment)
                )
                // Storing the new policy lets the next call reuse it while neither input changes.
                composer.R(policy)
            }
            composer.J()
            measurePolicy = policy as hu2
        }
        composer.J()
        return measurePolicy
    }
}
