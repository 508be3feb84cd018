/*
 * Holds a named feature flag for a provider of magnifier offsets, plus a check for API 28 or
 * newer.
 */
package unnamed

import android.os.Build

internal object MagnifierUtils {
    val magnifierPositionKey =
        FeatureFlag<() -> Offset>(
            name = "MagnifierPositionInRoot",
        )

    /**
     * By default this reads the running device's level; callers may pass another value.
     */
    inline fun isSdkAtLeast28(
        sdkInt: Int = Build.VERSION.SDK_INT,
    ): Boolean =
        sdkInt >= Build.VERSION_CODES.P
}
