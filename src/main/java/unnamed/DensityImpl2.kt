/*
 * Implements Density by reading density, font scale, size and layout direction from the current
 * draw target. That target starts as a shared default and can be swapped. Dp conversions divide by
 * density and px conversions multiply by it. The remaining conversions are forwarded to
 * StringUtils2. Setting a density block wraps it in a holder and keeps it.
 */
package unnamed

internal class DensityImpl2 : Density {
    var densityScope: DrawTarget = DefaultLayoutParams.instance
    var densityBlockHolder: DensityBlockHolder? = null
    val size: Long
        get() = densityScope.getSize()
    override val density: Float
        get() = densityScope.getDensity().density
    override val fontScale: Float
        get() = densityScope.getDensity().fontScale
    val layoutDirection: LayoutDirection
        get() = densityScope.getLayoutDirection()

    /**
     * For example, 30 at density 3.0 gives 10.0.
     */
    override fun intToDp(value: Int): Float = value / density
    override fun toDp(value: Float): Float = value / density
    override fun toPx(value: Float): Float = density * value
    override fun roundTextToPx(value: Long): Int = CharListFactory.roundToInt(textToPx(value))

    fun setDensityBlock(block: DrawScope.() -> Unit): DensityBlockHolder {
        val dbh = DensityBlockHolder(block)
        densityBlockHolder = dbh
        return dbh
    }

    override fun roundToPx(value: Float): Int = StringUtils2.roundToPx(this, value)
    override fun toPxSize(value: Long): Long = StringUtils2.toPxSize(this, value)
    override fun textToPx(value: Long): Float = StringUtils2.textToPx(this, value)
    override fun toDpSize(value: Long): Long = StringUtils2.toDpSize(this, value)
}
