/*
 * Holds shared text layout defaults: normal alignment, and first-strong direction detection that
 * falls back to left-to-right.
 */
package unnamed

import android.text.Layout
import android.text.TextDirectionHeuristic
import android.text.TextDirectionHeuristics

object TextLayoutDefaults {
    val DEFAULT_ALIGNMENT = Layout.Alignment.ALIGN_NORMAL
    val DEFAULT_TEXT_DIRECTION: TextDirectionHeuristic = TextDirectionHeuristics.FIRSTSTRONG_LTR

    val placeholder: TextLayoutDefaults? = null
}
