/*
 * Computes an overlay color for base color x at elevation y, changing it only for a dark theme and
 * positive y.
 */
package unnamed

object ScrollEdgeColorProvider : SurfaceOverlay {

    override fun overlayColor(x: Long, y: Float, composer: Composer, i: Int): Long = x.run {
        val colors = composer.consume(LocalTheme)
        if (y.compareTo(0f) > 0 && colors.isLight.not()) {
            // Overlay alpha grows logarithmically with the elevation
            val alpha = (Math.log((y + 1).toDouble()).toFloat() * 4.5f + 2.0f) / 100.0f
            compositeOver(
                copyColor(contentColorFor(this, composer, (i and 0x70 or (i and 0xe)) and 0xe), alpha = alpha),
                this
            )
        } else this
    }
}
