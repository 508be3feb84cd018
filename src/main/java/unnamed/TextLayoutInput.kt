/*
 * Bundles every input of a text layout into one value with field-by-field equality. Two inputs are
 * equal only when text, style, placeholders, line limit, wrapping, overflow, density, direction,
 * font resolver and constraints all match, and hashCode and toString cover the same ten fields.
 */
package unnamed

internal class TextLayoutInput(
    val text: AnnotatedString,
    val style: TextStyle,
    val placeholders: List<AnnotatedString.Range<Placeholder>>,
    val maxLines: Int,
    val softWrap: Boolean,
    val overflow: TextOverflow,
    val density: Density,
    val layoutDirection: LayoutDirection,
    val fontFamilyResolver: FontFamily.Resolver,
    val constraints: Constraints,
) {
    /**
     * Checks fields in declaration order and returns false at the first mismatch; placeholders
     * compare as lists, so their order matters.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextLayoutInput) return false

        if (text != other.text) return false
        if (style != other.style) return false
        if (placeholders != other.placeholders) return false
        if (maxLines != other.maxLines) return false
        if (softWrap != other.softWrap) return false
        if (overflow != other.overflow) return false
        if (density != other.density) return false
        if (layoutDirection != other.layoutDirection) return false
        if (fontFamilyResolver != other.fontFamilyResolver) return false
        if (constraints != other.constraints) return false

        return true
    }

    /**
     * Folds each field in the same order as equals, multiplying by 31 each time, so equal inputs
     * produce equal hashes.
     */
    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + style.hashCode()
        result = 31 * result + placeholders.hashCode()
        // maxLines is added as its raw value, which matches what Int.hashCode would return.
        result = 31 * result + maxLines
        result = 31 * result + softWrap.hashCode()
        result = 31 * result + overflow.hashCode()
        result = 31 * result + density.hashCode()
        result = 31 * result + layoutDirection.hashCode()
        result = 31 * result + fontFamilyResolver.hashCode()
        result = 31 * result + constraints.hashCode()
        return result
    }

    override fun toString(): String {
        return "TextLayoutInput(" +
                "text=$text, " +
                "style=$style, " +
                "placeholders=$placeholders, " +
                "maxLines=$maxLines, " +
                "softWrap=$softWrap, " +
                "overflow=$overflow, " +
                "density=$density, " +
                "layoutDirection=$layoutDirection, " +
                "fontFamilyResolver=$fontFamilyResolver, " +
                "constraints=$constraints" +
                ")"
    }
}
