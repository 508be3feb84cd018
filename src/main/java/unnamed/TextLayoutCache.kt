/*
 * Holds the inputs for laying out one text and caches derived results so repeated measurement
 * avoids rebuilding them. Paragraph intrinsics are built lazily and reused, layout inputs wrap
 * them with adjusted constraints, and intrinsicHeight runs that path for one width and remembers
 * the result. density must be assigned before any of these methods run, because they read it with
 * a non-null assertion.
 */
package unnamed

internal class TextLayoutCache(
    text: AnnotatedString,
    style: TextStyle,
    fontFamilyResolver: FontFamily.Resolver,
    overflow: TextOverflow,
    softWrap: Boolean,
    maxLines: Int,
    minLines: Int,
    placeholders: List<AnnotatedString.Range<Placeholder>>?
) {

    var text: AnnotatedString = text
    var style: TextStyle = style
    var fontFamilyResolver: FontFamily.Resolver = fontFamilyResolver
    var overflow: TextOverflow = overflow
    var softWrap: Boolean = softWrap
    var maxLines: Int = maxLines
    var minLines: Int = minLines
    var placeholders: List<AnnotatedString.Range<Placeholder>>? = placeholders

    var density: Density? = null
    var minLinesConstrainer: MinLinesConstrainer? = null
    private var layoutDirection: LayoutDirection? = null
    private var paragraphIntrinsics: ParagraphIntrinsicsInfo? = null
    var layout: TextLayoutResult? = null
    var lastDensity: InlineDensity = InlineDensity.Unspecified
    /**
     * -1 means no height is cached yet; cachedWidth and cachedHeight are written together, only in
     * intrinsicHeight.
     */
    private var cachedWidth = -1
    private var cachedHeight = -1

    // The height is cached for the last requested width only.
    fun intrinsicHeight(width: Int, layoutDirection: LayoutDirection): Int {
        val localWidth = cachedWidth
        val localHeight = cachedHeight
        // This is a hit only for the width of the last call. For example, intrinsicHeight(200)
        // computes and stores a height, a second call with 200 returns it, and a call with 300
        // recomputes and replaces it.
        if (width == localWidth && localWidth != -1) {
            return localHeight
        }
        val result = ceilToIntPx(
            createLayoutInput(createConstraints(0, width, 0, Int.MAX_VALUE), layoutDirection).height
        )
        cachedWidth = width
        cachedHeight = result
        return result
    }

    fun getParagraphIntrinsics(layoutDirection: LayoutDirection): ParagraphIntrinsicsInfo {
        // The intrinsics are rebuilt when none exist yet, when the direction differs from the one
        // last used, or when the existing ones report stale; otherwise the same instance is
        // returned.
        if (paragraphIntrinsics == null ||
            layoutDirection != this.layoutDirection ||
            paragraphIntrinsics!!.isStale()
        ) {
            this.layoutDirection = layoutDirection
            paragraphIntrinsics = ParagraphIntrinsicsInfo(
                text,
                resolveTextStyle(style, layoutDirection),
                placeholders ?: emptyList(),
                density!!,
                fontFamilyResolver
            )
        }
        return paragraphIntrinsics!!
    }

    fun createLayoutInput(
        constraints: Long,
        layoutDirection: LayoutDirection
    ): ParagraphLayout {
        val intrinsics = getParagraphIntrinsics(layoutDirection)
        return ParagraphLayout(
            intrinsics,
            finalConstraints(constraints, softWrap, overflow, intrinsics.maxIntrinsicWidth),
            finalMaxLines(softWrap, overflow, maxLines),
            overflow == TextOverflow.Ellipsis
        )
    }

    fun createTextLayoutResult(
        layoutDirection: LayoutDirection,
        constraints: Long,
        paragraphLayout: ParagraphLayout
    ): TextLayoutResult = TextLayoutResult(
        layoutInput = TextLayoutInput(
            text = text,
            style = style,
            placeholders = placeholders ?: emptyList(),
            maxLines = maxLines,
            softWrap = softWrap,
            overflow = overflow,
            density = density!!,
            layoutDirection = layoutDirection,
            fontFamilyResolver = fontFamilyResolver,
            constraints = constraints
        ),
        multiParagraph = paragraphLayout,
        size = constrain(
            constraints,
            createIntSize(ceilToIntPx(paragraphLayout.width), ceilToIntPx(paragraphLayout.height))
        )
    )

}
