/*
 * Error result that pairs an optional drawable with its request and the throwable that caused the
 * failure.
 */
package unnamed

import android.graphics.drawable.Drawable

/**
 * Error result holding the optional drawable, its request and the cause.
 */
class DrawableResult(
    override val drawable: Drawable?,
    override val metadata: LoadRequest,
    val throwable: Throwable
) : Payload2() {

    /**
     * Equality and hashCode both use all three properties, so two results match only when all
     * three are equal; a null drawable hashes as 0.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is DrawableResult &&
            drawable == other.drawable &&
            metadata == other.metadata &&
            throwable == other.throwable
    }

    override fun hashCode(): Int {
        var result = drawable?.hashCode() ?: 0
        result = 31 * result + metadata.hashCode()
        result = 31 * result + throwable.hashCode()
        return result
    }
}
