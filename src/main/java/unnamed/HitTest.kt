package unnamed

/**
 * True when a 0.01-wide square around the point overlaps the path.
 */
internal fun hitTestPath(
    path: PathBuilder,
    localX: Float,
    localY: Float,
    tmpPath1: PathBuilder? = null,
    tmpPath2: PathBuilder? = null
) : Boolean{
    // Create a small rect around the hit point
    val boxPath = FloatRect(
        localX - 0.005f, localY - 0.005f,
        localX + 0.005f, localY + 0.005f
    )

    // Path holding the rect around the hit point
    val region1 = tmpPath1 ?: ColorUtils.createPath()
    region1.addPath(boxPath)

    // Path receiving the intersection
    val region2 = tmpPath2 ?: ColorUtils.createPath()

    // Compute the intersection between the two paths
    region2.op(path, region1, PathOperation.Intersect)

    val isEmpty = region2.isEmpty()
    // Both temp paths are reset, so paths passed in by the caller can be reused.
    region2.reset()
    region1.reset()
    return !isEmpty
}

internal fun hitTestEllipse(
    localX: Float,
    localY: Float,
    radiusXY: Long,
    rectWidth: Float,
    rectHeight: Float
) : Boolean{
    // rectWidth and rectHeight act here as the centre of the ellipse.
    val dx = localX - rectWidth
    val dy = localY - rectHeight

    val radiusX = CornerRadius.getX(radiusXY)
    val radiusY = CornerRadius.getY(radiusXY)

    // Inside or on the ellipse when the sum is at most 1; dx=3, radiusX=6, dy=0 gives 0.25.
    return (dx * dx) / (radiusX * radiusX) + (dy * dy) / (radiusY * radiusY) <= 1
}
