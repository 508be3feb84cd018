/*
 * Value holder pairing styled text with its offset mapping. Equality and hash both use the two
 * fields, so instances are equal only when text and mapping both match.
 */
package unnamed

/**
 * Holds transformed text together with its offset mapping.
 */
class TransformedText(val text: StyledText, val offsetMapping: OffsetTranslator) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TransformedText) return false
        if (text != other.text) return false
        if (offsetMapping != other.offsetMapping) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the two hashes with the usual multiplier 31, consistent with equals.
        var result = text.hashCode()
        result = 31 * result + offsetMapping.hashCode()
        return result
    }

    override fun toString(): String {
        // Prints both fields.
        return "TransformedText(text=$text, offsetMapping=$offsetMapping)"
    }
}
