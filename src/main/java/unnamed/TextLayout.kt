/*
 * Declares the queries and painting a laid-out block of text offers. Callers can map lines to
 * offsets and positions, get cursor, bounding-box and path geometry, and read text direction per
 * offset. The layout also reports its size, intrinsic widths and whether it overflowed its height,
 * and can paint itself to a canvas with either a solid color or a brush.
 */
package unnamed

interface TextLayout {
    fun getLineLeft(lineIndex: Int): Float

    fun getLineTop(lineIndex: Int): Float

    fun getLineEnd(lineIndex: Int): Int

    fun getHorizontalPosition(offset: Int, usePrimaryDirection: Boolean): Float
    fun getLineStart(lineIndex: Int): Int

    fun getParagraphDirection(offset: Int): TextDirection
    fun getBidiRunDirection(offset: Int): TextDirection
    fun getOffsetForPosition(position: Long): Int
    fun getBoundingBox(offset: Int): FloatRect
    fun getWordBoundary(offset: Int): Long

    fun getLineRight(lineIndex: Int): Float

    fun getLineForVerticalPosition(vertical: Float): Int
    fun getLineBottom(lineIndex: Int): Float

    fun getOffsetForHorizontal(lineIndex: Int, usePrimaryDirection: Boolean): Int

    fun getCursorRect(offset: Int): FloatRect
    val didOverflowHeight: Boolean

    val boundingBoxes: List<FloatRect>

    fun getPathForRange(start: Int, end: Int): PathBuilder

    /**
     * The two paint paths differ only in fill: a color as a Long here, or a Brush with its own
     * alpha below. Shadow, decoration and draw style are optional in both.
     */
    fun paintText(
        canvas: Canvas2,
        color: Long,
        shadow: Shadow?,
        textDecoration: TextDecoration?,
        drawStyle: DrawStyle?,
        blendMode: Int
    )

    fun paintWithBrush(
        canvas: Canvas2,
        brush: Brush,
        brushAlpha: Float,
        shadow: Shadow?,
        textDecoration: TextDecoration?,
        drawStyle: DrawStyle?,
        blendMode: Int
    )
    val width: Float
    val height: Float
    val maxIntrinsicWidth: Float
    val minIntrinsicWidth: Float
}
