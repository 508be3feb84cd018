package unnamed

/**
 * Receiver scope for draw commands.
 */
interface DrawingScope : Density {
    val drawContext: qs0

    /**
     * Size of the current drawing environment.
     */
    val size: Long

    /**
     * Center point of the current drawing environment.
     */
    val center: Long

    val layoutDirection: LayoutDirection

    /**
     * Draws a circle of [radius] around [center] in [color].
     */
    fun drawCircle(
        color: Long,
        radius: Float,
        center: Long,
        alpha: Float,
        style: DrawStyle,
        colorFilter: u40?,
        blendMode: Int,
    )

    /**
     * Takes a Brush, while drawCircle and drawArc take a Long color.
     */
    fun drawOval(
        brush: Brush,
        topLeft: Long,
        size: Long,
        alpha: Float,
        style: DrawStyle,
        colorFilter: u40?,
        blendMode: Int)

    /**
     * Color-based like drawCircle; startAngle and sweepAngle set the span inside the box given by
     * topLeft and size.
     */
    fun drawArc(
        color: Long,
        startAngle: Float,
        sweepAngle: Float,
        useCenter: Boolean,
        topLeft: Long,
        size: Long,
        alpha: Float,
        style: DrawStyle,
        colorFilter: u40?,
        blendMode: Int,
    )

    /**
     * Unlike drawColorRect, this takes a radius as well as a Brush, so the two differ in more than
     * paint source.
     */
    fun drawRect(
        brush: Brush,
        topLeft: Long,
        size: Long,
        radius: Long,
        alpha: Float,
        style: DrawStyle,
        colorFilter: u40?,
        blendMode: Int,
    )

    /**
     * Solid-color counterpart of drawRect, with no radius argument.
     */
    fun drawColorRect(
        color: Long,
        topLeft: Long,
        size: Long,
        alpha: Float,
        style: DrawStyle,
        colorFilter: u40?,
        blendMode: Int,
    )

    /**
     * Draws the provided [image] with its top left corner at [topLeft] using
     * [colorFilter] and [blendMode] with [alpha]
     */
    fun drawImage(
        image: e12,
        topLeft: Long,
        alpha: Float,
        style: DrawStyle,
        colorFilter: u40?,
        blendMode: Int,
    )

    /**
     * Draw a line from [start] to [end] of width [strokeWidth]
     */
    fun drawLine(
        brush: Brush,
        start: Long,
        end: Long,
        strokeWidth: Float,
        cap: Int,
        pathEffect: pe?,
        alpha: Float,
        colorFilter: u40?,
        blendMode: Int,
    )

    /**
     * Draws the part of [image] at [srcOffset] with size [srcSize] into the destination
     * rectangle at [dstOffset] with size [dstSize]
     */
    fun drawImageRegion(
        image: e12,
        srcOffset: Long,
        srcSize: Long,
        dstOffset: Long,
        dstSize: Long,
        alpha: Float,
        style: DrawStyle,
        colorFilter: u40?,
        blendMode: Int,
        filterQuality: Int,
    )

    /**
     * Draws the given [path] with [brush] taking into account [style], [colorFilter]
     * and [blendMode]
     */
    fun drawPath(
        path: bk3,
        brush: Brush,
        alpha: Float,
        style: DrawStyle,
        colorFilter: u40?,
        blendMode: Int,
    )

    /**
     * Draws the given [path] in [color] taking into account [style], [colorFilter]
     * and [blendMode]
     */
    fun drawPathColor(
        path: bk3,
        color: Long,
        alpha: Float,
        style: DrawStyle,
        colorFilter: u40?,
        blendMode: Int,
    )

    companion object {
        // Fixed at zero and shared through the companion rather than held by each scope.
        val defaultFlags: Int = 0
    }
}
