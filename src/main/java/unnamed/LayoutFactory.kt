package unnamed

import android.text.StaticLayout

/**
 * Produces a [StaticLayout] from the given parameters.
 */
interface LayoutFactory {
    /**
     * Each call turns one set of params into a StaticLayout.
     */
    fun createLayout(params: LayoutParams): StaticLayout
}
