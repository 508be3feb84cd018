/*
 * Brush that paints one color. applyTo resets alphaValue to 1.0 and folds alpha into the color
 * instead, so alpha 0.8 with alpha 0.5 becomes 0.4, then clears any shader. Equality and hashing
 * use only the color.
 */
package unnamed

class SolidColor(val value: Color) : Brush() {
    override fun applyTo(
        size: Size,
        p: PaintWrapper,
        alpha: Float
    ) {
        p.alphaValue = 1.0f
        p.color = if (alpha != 1.0f) {
            value.copy(alpha = value.alpha * alpha)
        } else {
            value
        }

        if (p.shader != null) {
            p.shader = null
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is SolidColor) return false

        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        return "SolidColor(value=$value)"
    }
}
