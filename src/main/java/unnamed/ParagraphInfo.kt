/*
 * Holds one paragraph's layout with its text range, line range and vertical bounds.
 */
package unnamed

internal data class ParagraphInfo(
    val paragraph: TextLayout,
    val startIndex: Int,
    val endIndex: Int,
    var startLineIndex: Int,
    var endLineIndex: Int,
    var top: Float,
    var bottom: Float
) {
    /**
     * Shifts a rect down by this paragraph's top, with x left unchanged.
     */
    public fun FloatRect.translate(): FloatRect {
        return offset(OffsetUtils.pack(0.0f, this@ParagraphInfo.top))
    }
}
