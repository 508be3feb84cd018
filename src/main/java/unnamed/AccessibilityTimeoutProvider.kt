/*
 * Turns a base timeout into one suited to accessibility settings. The three booleans become a flag
 * mask. On API 29 and later the AccessibilityManager, the timeout as an Int and the mask go to
 * AccessibilityApi29.getRecommendedTimeoutMillis. On older releases the original timeout is kept
 * unless icons are shown while touch exploration is on.
 */
package unnamed

import android.content.Context
import android.os.Build
import android.view.accessibility.AccessibilityManager

internal class AccessibilityTimeoutProvider(context: Context) : TimeoutProvider {

    val accessibilityManager =
        context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager

    override fun adjustTimeout(
        originalTimeoutMillis: Long,
        hasContent: Boolean,
        hasInteractive: Boolean,
        hasIcons: Boolean
    ): Long {
        // Content flags: 1, 2 and 4 for the three kinds of content.
        var contentFlags = if (hasContent) 1 else 0
        // Timeouts at or above Int.MAX_VALUE come back unchanged, so the toInt() below never
        // truncates them.
        if (originalTimeoutMillis >= Int.MAX_VALUE) {
            return originalTimeoutMillis
        }
        // Example: content and icons without interaction leave the mask at 1 or 4 = 5.
        if (hasInteractive) {
            contentFlags = contentFlags or 2
        }
        if (hasIcons) {
            contentFlags = contentFlags or 4
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val recommended = AccessibilityApi29.getRecommendedTimeoutMillis(
                accessibilityManager,
                originalTimeoutMillis.toInt(),
                contentFlags
            )
            // A recommendation of Int.MAX_VALUE is not converted; it falls through to
            // Long.MAX_VALUE.
            if (recommended != Int.MAX_VALUE) {
                return recommended.toLong()
            }
        } else if (!hasIcons || !accessibilityManager.isTouchExplorationEnabled) {
            return originalTimeoutMillis
        }
        // Reached on API 29+ when the recommendation is Int.MAX_VALUE, or before it when icons are
        // shown and touch exploration is enabled.
        return Long.MAX_VALUE
    }
}
