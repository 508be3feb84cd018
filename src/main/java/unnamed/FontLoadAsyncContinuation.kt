/*
 * Suspending wrapper that returns whatever TypefaceLoader.loadTypeface yields for the font and
 * context.
 */
package unnamed

import android.content.Context

internal suspend fun FontLoadAsyncContinuation(
    font: FontSpec,
    context: Context,
) = TypefaceLoader.loadTypeface(font, context)
