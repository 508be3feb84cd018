/*
 * Abstract text-shaping contract covering line limits, font family, typeface updates, property
 * resolution and path building; only loadLines has a body.
 */
package unnamed

import android.graphics.Path
import android.graphics.Typeface
import io.reactivex.Flowable

abstract class TextPathProvider {
    abstract fun setMaxLines(maxLines: Int)
    abstract fun setFontFamily(fontFamily: String)
    abstract fun observeTypefaces(): Flowable<Unit>
    abstract fun applyTypeface(typeface: Typeface, isFakeBold: Boolean)
    abstract fun isSupported(property: ValueHolder): Boolean
    abstract fun resolve(property: ValueHolder): Any?
    abstract fun buildPath(left: Float, top: Float, right: Float, bottom: Float): Path
    abstract fun measureRuns(vararg runs: AliasEntity): List<String>
    abstract fun createLines(which: Long): List<String?>
    abstract fun applyLines(lines: List<String?>)

    /**
     * Builds lines for which, applies them, and returns that same list, so overrides should keep
     * createLines before applyLines.
     */
    open fun loadLines(which: Long): List<String?> {
        return createLines(which).also { lines ->
            applyLines(lines)
        }
    }
}
