/*
 * Hides typed text by showing one mask character for each input character. The length stays the
 * same, so cursor offsets map one to one with the identity mapping.
 */
package unnamed

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

class PasswordMaskTransformation(char: Char = '•'): VisualTransformation {

    /**
     * The character used to mask the input text.
     *
     * Defaults to '•'.
     */
    val maskChar = char

    override fun filter(text: AnnotatedString): TransformedText =
            TransformedText(
                    text = AnnotatedString(maskChar.toString().repeat(text.text.length)),
                    offsetMapping = OffsetMapping.Identity
            )

    /**
     * Two instances with the same mask character compare equal, and hashCode uses the same field,
     * so equals and hashCode stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PasswordMaskTransformation) {
            return false
        }
        return maskChar == other.maskChar
    }

    override fun hashCode(): Int {
        return maskChar.hashCode()
    }
}
