/*
 * Holds the inputs for laying out a paragraph of styled text, and builds and caches its intrinsic
 * measurements on demand. layoutIntrinsics must run before intrinsicWidth is read. It rebuilds
 * ParagraphIntrinsicsInfo only when none exists yet, when the layout direction has changed, or
 * when the cached info reports itself stale.
 */
package unnamed

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

internal class ParagraphLayoutInput(
    private val text: AnnotatedString,
    private val style: TextStyle,
    private val maxLines: Int,
    private val minLines: Int,
    private val softWrap: Boolean,
    private val overflow: TextOverflow,
    private val density: Density,
    private val fontFamilyResolver: FontFamily.Resolver,
    private val placeholders: List<AnnotatedString.Range<Placeholder>>
) {
    var layoutDirection: LayoutDirection? = null
        private set

    var paragraphIntrinsics: ParagraphIntrinsicsInfo? = null
        private set

    init {
        // Both line limits must be at least 1, and minLines may not exceed maxLines; for example,
        // minLines 3 with maxLines 2 throws IllegalStateException at construction.
        check(maxLines > 0)
        check(minLines > 0)
        check(minLines <= maxLines)
    }

    val intrinsicWidth: Int
        get() {
            // Reading the width before layoutIntrinsics has run throws IllegalStateException
            // through error().
            val intrinsics = paragraphIntrinsics
                ?: error("layoutIntrinsics must be called first")
            return ceilToInt(intrinsics.width)
        }

    fun layoutIntrinsics(layoutDirection: LayoutDirection) {
        // The style is resolved against the layout direction, which is why a change of direction
        // forces a rebuild. Storing the direction first lets a later call with the same direction
        // reuse the cache.
        if (paragraphIntrinsics == null || layoutDirection != this.layoutDirection || paragraphIntrinsics!!.isStale()) {
            this.layoutDirection = layoutDirection
            paragraphIntrinsics = ParagraphIntrinsicsInfo(
                text,
                resolveTextStyle(style, layoutDirection),
                placeholders,
                density,
                fontFamilyResolver
            )
        }
    }
}
