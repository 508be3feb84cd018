/*
 * Builds a BoringLayout, the single-line text layout, and picks the path by SDK level. API 33 and
 * newer go through Api33Impl, which also receives the fallback line spacing flag. Older releases
 * use LegacyBoringLayout, which never sees that flag. Both paths pass a spacing multiplier of 1.0
 * and added spacing of 0.0.
 */
package unnamed

import android.os.Build
import android.text.BoringLayout
import android.text.Layout
import android.text.TextPaint
import android.text.TextUtils

object BoringLayoutFactory {
    fun createBoringLayout(
        text: CharSequence,
        paint: TextPaint,
        width: Int,
        metrics: BoringLayout.Metrics?,
        alignment: Layout.Alignment,
        hasPadding: Boolean,
        useFallbackLineSpacing: Boolean,
        ellipsize: TextUtils.TruncateAt?,
        maxLines: Int,
    ): BoringLayout {
        // A negative width or line count throws IllegalArgumentException before any layout is
        // built.
        require(width >= 0)
        require(maxLines >= 0)

        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Api33Impl.create(
                text,
                paint,
                width,
                alignment,
                1.0f,
                0.0f,
                metrics,
                hasPadding,
                useFallbackLineSpacing,
                ellipsize,
                maxLines,
            )
        } else {
            LegacyBoringLayout.create(
                text,
                paint,
                width,
                alignment,
                1.0f,
                0.0f,
                metrics,
                hasPadding,
                ellipsize,
                maxLines,
            )
        }
    }
}
