/*
 * Declares a path-building interface: move, line and curve commands, rectangles, ovals, bounds and
 * other paths are appended, and the result can be queried for size, emptiness and convexity or
 * combined with another builder through an integer operation code.
 */
package unnamed

/**
 * Builds a path out of contours, curves and shapes.
 */
interface PathBuilder {

    fun reset()

    fun addPath(path: PathShape)

    fun getSize(): Int

    fun close()

    fun cubicTo(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float)

    fun rewind()

    fun moveTo(x: Float, y: Float)

    fun setFillType(fillType: Int)

    fun quadTo(x: Float, y: Float)

    fun lineTo(x: Float, y: Float)

    fun isEmpty(): Boolean

    fun rMoveTo(x: Float, y: Float)

    fun addRect(left: Float, top: Float, right: Float, bottom: Float)

    fun setOwnerId(ownerId: Long)

    fun isConvex(): Boolean

    fun addOval(left: Float, top: Float, right: Float, bottom: Float)

    /**
     * Combines [path1] and [path2] using the operation [op].
     */
    fun op(path1: PathBuilder, path2: PathBuilder, op: Int): Boolean

    fun rCubicTo(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float)

    fun addBounds(bounds: FloatRect)
}
