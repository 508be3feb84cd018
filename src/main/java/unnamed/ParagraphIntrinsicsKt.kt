/*
 * Builds ItemMetrics for a text paragraph by passing every argument to TextItemMetrics, with the
 * resolver placed before density there.
 */
package unnamed

fun createParagraphIntrinsics(
    text: String,
    style: TextStyle,
    spanStyles: List<AnnotatedString.Range<SpanStyle>>,
    placeholders: List<AnnotatedString.Range<Placeholder>>,
    density: Density,
    fontFamilyResolver: FontFamily.FontResolver
): ItemMetrics = TextItemMetrics(
    text,
    style,
    spanStyles,
    placeholders,
    fontFamilyResolver,
    density,
)
