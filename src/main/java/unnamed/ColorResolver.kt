package unnamed

import android.content.Context

object ColorResolver {

  // Resolves a color resource against the context's theme
  fun resolveColor(context: Context, colorResId: Int): Long = ColorToLong.fromArgb(
    context.resources.getColor(colorResId, context.theme)
  )
}
