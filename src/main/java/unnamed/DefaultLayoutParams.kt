/*
 * Fixed fallbacks for a DensitySizeProvider: the size stays unspecified, the direction is
 * left-to-right, and density and font scale are one.
 */
package unnamed

/**
 * Supplies a default [LayoutDirection], [Density] and size.
 */
object DefaultLayoutParams : DensitySizeProvider {
    val unspecifiedSize = Size.Unspecified
    val defaultLayoutDirection: LayoutDirection = LayoutDirection.Ltr
    val defaultDensity = DensityImpl(density = 1f, fontScale = 1f)

    override fun getSize(): Long = unspecifiedSize
    override fun getLayoutDirection(): LayoutDirection = defaultLayoutDirection
    override fun getDensity(): Density = defaultDensity
}
