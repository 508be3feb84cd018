/*
 * Stroke drawing style holding width, miter limit, int cap and join codes, and a path effect.
 * equals and hashCode cover the same five fields, so equal styles hash alike, and toString shows
 * cap and join through StrokeCap and StrokeJoin.joinName instead of raw ints.
 */
package unnamed

/**
 * Stroke draw style: width, miter limit, cap, join and path effect.
 */
class StrokeStyle2 internal constructor(
    val width: Float = 0.0f,
    val miter: Float = 4f,
    val cap: Int = 0,
    val join: Int = 0
) : DrawStyle() {
    /**
     * Set to null and assigned by no constructor, so it adds 0 to the hash for every instance.
     */
    internal val pathEffect: ViewUtils? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is StrokeStyle2) {
            // Cap and join are compared as raw ints.
            return width == other.width &&
                    miter == other.miter &&
                    cap == other.cap &&
                    join == other.join &&
                    pathEffect == other.pathEffect
        }
        return false
    }

    override fun hashCode(): Int {
        // Each field is folded in as 31 times the running result plus the field's hash, so
        // swapping cap and join values changes the result.
        var result = width.hashCode()
        result = 31 * result + miter.hashCode()
        result = 31 * result + cap
        result = 31 * result + join
        result = 31 * result + (pathEffect?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Stroke(" +
                "width=$width, " +
                "miter=$miter, " +
                "cap=${StrokeCap(cap)}, " +
                "join=${StrokeJoin.joinName(join)}, " +
                "pathEffect=$pathEffect" +
                ")"
    }
}
