/*
 * Applies transform to the window of up to size characters that starts at index.
 */
package unnamed

class WindowedTransform<R>(private val size: Int,
                           private val sequence: CharSequence,
                           private val transform: (CharSequence) -> R) : (Int) -> R {
    override fun invoke(index: Int): R {
        val endIndex = index + size
        // Example: with length 5, size 3 and index 4, end is clamped to 5, giving a one-character
        // window.
        val end = if (endIndex in 0..sequence.length) endIndex else sequence.length
        val subSequence = sequence.subSequence(index, end)
        return transform(subSequence)
    }
}
