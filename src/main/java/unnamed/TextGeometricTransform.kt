/*
 * Stores a horizontal scale and skew. The no-argument constructor and IDENTITY both mean scale 1
 * with skew 0. Equality, hashing and printing use both values.
 */
package unnamed

class TextGeometricTransform(val scaleX: Float, val skewX: Float) {
    constructor() : this(1f, 0f)

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> {
                true
            }
            other !is TextGeometricTransform -> {
                false
            }
            // Compares floats with IEEE rules because the properties are non-null Float, so a NaN
            // scale never equals itself.
            scaleX != other.scaleX -> {
                false
            }
            skewX != other.skewX -> {
                false
            }
            else -> {
                true
            }
        }
    }

    override fun hashCode(): Int {
        return 31 * scaleX.hashCode() + skewX.hashCode()
    }

    override fun toString(): String {
        return "TextGeometricTransform(scaleX=$scaleX, skewX=$skewX)"
    }

    companion object {
        val IDENTITY = TextGeometricTransform(1f, 0f)
    }
}
