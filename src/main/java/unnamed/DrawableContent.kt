/*
 * Seekable content that wraps a drawable, a dither flag and a color, with equality decided by all
 * three fields.
 */
package unnamed

import android.graphics.drawable.Drawable

internal class DrawableContent(val drawable: Drawable, val dither: Boolean, val color: Int) : SeekableContent() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is DrawableContent &&
            drawable == other.drawable && dither == other.dither && color == other.color
    }

    override fun hashCode(): Int {
        // Combines drawable and dither with the multiplier 31, then adds the color's hash without
        // a further multiply.
        val result = (drawable.hashCode() * 31 + dither.hashCode()) * 31
        return HashUtils.hashCodeOf(color) + result
    }
}
