/*
 * Keeps a platform Outline and a canvas clip in step with a Shape, layer size, layout direction
 * and density. update() only records inputs and sets dirty. updateCache() recomputes once per
 * change; draw() and getOutline() call it first, while isInOutline() reads the shape it last
 * stored. An outline ends up as a plain rect, a round rect (simple ones set directly, others
 * through setPath) or empty. isValid and clipNeeded tell callers when the platform outline cannot
 * represent or clip it.
 */
package unnamed

import android.graphics.Outline
import android.os.Build

class ShapeOutline(density: Density) {
    /**
     * After a cache pass, this holds the uniform corner radius of a simple round rect, not an
     * opacity; draw uses it only when no cachedPath is set.
     */
    var alpha = 0f
    var roundRectPath: PathBuilder? = null
    var roundRect: RoundRect? = null
    var path: PathBuilder? = null
    /**
     * The outline from the last full cache pass; while it is null, isInOutline accepts every
     * point.
     */
    var shape: Outcome? = null
    var density: Density = density
    var layoutDirection: LayoutDirection = LayoutDirection.Ltr
    var size: Long = Size.Zero

    var cachedPath: PathBuilder? = null
    /**
     * True when the platform outline cannot clip the shape: either a non-convex path on API 28 or
     * lower, or canClip() returned false.
     */
    var clipNeeded = false
    var dirty = false

    var shapeState: Shape = RectangleShape

    var clip = false

    private val outline: Outline = Outline().apply { alpha = 1f }
    /**
     * Cleared only by setPath for an unusable non-convex path, which makes getOutline return null;
     * each full cache pass sets it true again.
     */
    var isValid = true

    /**
     * Returns true only when the shape changed; clip, direction and density changes set dirty but
     * return false. Example: same shape, clip false, elevation going from 0 to 4: clip becomes
     * true, dirty is set, and the result is false.
     */
    fun update(
        shape: Shape,
        alpha: Float,
        clip: Boolean,
        elevation: Float,
        layoutDirection: LayoutDirection,
        density: Density
    ): Boolean {
        outline.alpha = alpha
        val shapeChanged = shapeState != shape
        if (shapeChanged) {
            shapeState = shape
            dirty = true
        }
        val newClip = clip || elevation > 0f
        if (this.clip != newClip) {
            this.clip = newClip
            dirty = true
        }
        if (this.layoutDirection != layoutDirection) {
            this.layoutDirection = layoutDirection
            dirty = true
        }
        if (this.density != density) {
            this.density = density
            dirty = true
        }
        return shapeChanged
    }

    var cachedOffset = Offset.Zero
    var cachedSize = Size.Zero

    fun draw(canvas: Canvas2) {
        updateCache()
        val targetPath = cachedPath
        if (targetPath != null) {
            HashUtils.draw(canvas, targetPath)
        } else if (alpha > 0f) {
            HashUtils.draw(canvas, updateClipPath())
        } else {
            // With no path and a zero radius, this clips to the cached bounds; for clip off or an
            // Empty outline, those bounds cover the whole layer from the origin.
            val left = Offset.getX(cachedOffset)
            val top = Offset.getY(cachedOffset)
            canvas.clipRect(left, top, left + Size.getWidth(cachedSize), top + Size.getHeight(cachedSize), 1)
        }
    }

    /**
     * Builds a round-rect path over the cached bounds with radius alpha. It rebuilds only when the
     * cached round rect is missing, is not simple, or differs in an edge or the top-left x radius.
     * Example: bounds (0,0)-(100,50) with radius 8 builds once, and a second call with the same
     * values returns the same path.
     */
    private fun updateClipPath(): PathBuilder {
        val local = path
        val rect = roundRect
        val left = Offset.getX(cachedOffset)
        val top = Offset.getY(cachedOffset)
        val right = left + Size.getWidth(cachedSize)
        val bottom = top + Size.getHeight(cachedSize)

        return if (local == null || rect == null || !RoundRects.isSimple(rect)
            || rect.left != left
            || rect.top != top
            || rect.right != right
            || rect.bottom != bottom
            || CornerRadius.getX(rect.topLeft) != alpha
        ) {
            val secondaryRect = RoundRects.create(
                left = left,
                top = top,
                right = right,
                bottom = bottom,
                radius = CornerRadius(alpha)
            )
            val activePath = local?.also { it.reset() } ?: createPath()
            activePath.addPath(secondaryRect)
            this.roundRect = secondaryRect
            this.path = activePath
            activePath
        } else {
            local
        }
    }

    fun getOutline(): Outline? {
        updateCache()
        return if (clip && isValid) outline else null
    }

    fun isInOutline(offset: Long): Boolean {
        if (!clip) {
            return true
        }
        val shape = shape ?: return true
        val x = Offset.getX(offset)
        val y = Offset.getY(offset)
        return when (shape) {
            is Outcome.Success -> {
                // Bounds are half-open: for a rect spanning 0 to 10, x = 0 is inside and x = 10 is
                // not.
                val rect = shape.value
                (rect.left <= x && x < rect.right && rect.top <= y && y < rect.bottom)
            }
            is Outcome.Computed -> isInRoundRect(shape.value, x, y)
            is Outcome.Empty -> HitTest.contains(null, x, y, null, null)
        }
    }

    private fun isInRoundRect(roundRect: RoundRect, x: Float, y: Float): Boolean {
        if (x < roundRect.left || x >= roundRect.right || y < roundRect.top || y >= roundRect.bottom) {
            return false
        }
        val topLeft = CornerRadius.getX(roundRect.topLeft)
        val topLeftY = CornerRadius.getY(roundRect.topLeft)
        val topRight = CornerRadius.getX(roundRect.topRight)
        val topRightY = CornerRadius.getY(roundRect.topRight)
        val bottomRight = CornerRadius.getX(roundRect.bottomRight)
        val bottomRightY = CornerRadius.getY(roundRect.bottomRight)
        val bottomLeft = CornerRadius.getX(roundRect.bottomLeft)
        val bottomLeftY = CornerRadius.getY(roundRect.bottomLeft)

        // When the radii on each edge sum to no more than that edge's length, the four corner
        // boxes cannot overlap, so at most one corner branch can match.
        if (topLeft + topRight <= roundRect.width() && bottomLeft + bottomRight <= roundRect.width()
            && topLeftY + bottomLeftY <= roundRect.height() && topRightY + bottomRightY <= roundRect.height()
        ) {
            val threshLeft = roundRect.left + topLeft
            val threshTop = roundRect.top + topLeftY
            val threshRight = roundRect.right - topRight
            val threshTopRight = roundRect.top + topRightY
            val threshBottomRight2 = roundRect.right - bottomRight
            val threshBottomRight = roundRect.bottom - bottomRightY
            val threshBottom = roundRect.bottom - bottomLeftY
            val threshLeftX = roundRect.left + bottomLeft
            // Points exactly on a threshold match no branch and count as inside. Example: for a
            // 100x100 rect with radius 20 everywhere, (5,5) goes to the top-left corner test,
            // while (50,5) is inside.
            return when {
                x < threshLeft && y < threshTop -> {
                    HitTest.containsCorner(x, y, roundRect.topLeft, threshLeft, threshTop)
                }
                x < threshLeftX && y > threshBottom -> {
                    HitTest.containsCorner(x, y, roundRect.bottomLeft, threshLeftX, threshBottom)
                }
                x > threshRight && y < threshTopRight -> {
                    HitTest.containsCorner(x, y, roundRect.topRight, threshRight, threshTopRight)
                }
                x > threshBottomRight2 && y > threshBottomRight -> {
                    HitTest.containsCorner(x, y, roundRect.bottomRight, threshBottomRight2, threshBottomRight)
                }
                else -> {
                    true
                }
            }
        } else {
            // Corner radii overlap, so test against the full path instead
            val path = createPath() as AndroidPath
            path.addPath(roundRect)
            return HitTest.contains(path, x, y, null, null)
        }
    }

    /**
     * Recomputes only when dirty; bounds, radius and path are reset first, so a pass that returns
     * early leaves no stale values for them.
     */
    fun updateCache() {
        if (!dirty) return
        cachedOffset = Offset.Zero
        cachedSize = size
        alpha = 0f
        cachedPath = null
        dirty = false
        clipNeeded = false

        // Written as !(w > 0f) so NaN sizes also give an empty outline, without calling
        // createOutline.
        if (!clip || !(Size.getWidth(size) > 0f) || !(Size.getHeight(size) > 0f)) {
            outline.setEmpty()
            return
        }

        isValid = true
        val computedShape = shapeState.createOutline(size, layoutDirection, density)
        this.shape = computedShape

        when (computedShape) {
            is Outcome.Empty -> outline.setEmpty()
            is Outcome.Computed -> {
                val roundRect = computedShape.value
                val cornerX = CornerRadius.getX(roundRect.topLeft)
                cachedOffset = Offset(roundRect.left, roundRect.top)
                cachedSize = Size(roundRect.width(), roundRect.height())

                // Simple round rects go straight to setRoundRect with int edges and the top-left x
                // radius; other round rects go through a reused path.
                if (RoundRects.isSimple(roundRect)) {
                    outline.setRoundRect(
                        roundRect.left.toIntRounded(),
                        roundRect.top.toIntRounded(),
                        roundRect.right.toIntRounded(),
                        roundRect.bottom.toIntRounded(),
                        cornerX
                    )
                    alpha = cornerX
                } else {
                    val pathCache = roundRectPath ?: createPath().also { roundRectPath = it }
                    pathCache.reset()
                    pathCache.addPath(roundRect)
                    setPath(pathCache)
                }
            }
            is Outcome.Success -> {
                val rect = computedShape.value
                cachedOffset = Offset(rect.left, rect.top)
                cachedSize = Size(rect.width(), rect.height())
                outline.setRect(
                    rect.left.toIntRounded(),
                    rect.top.toIntRounded(),
                    rect.right.toIntRounded(),
                    rect.bottom.toIntRounded()
                )
            }
        }
    }

    /**
     * Above API 28 any path is passed on; otherwise only a convex one is. An accepted path that is
     * not an AndroidPath, null included, throws UnsupportedOperationException. A rejected
     * non-convex path empties the outline, clears isValid and sets clipNeeded.
     */
    fun setPath(path: PathBuilder?) {
        if (Build.VERSION.SDK_INT > 28 || path!!.isConvex()) {
            if (path is AndroidPath) {
                outline.setConvexPath(path.androidPath)
                clipNeeded = !outline.canClip()
            } else {
                throw UnsupportedOperationException("Unable to obtain android.graphics.Path")
            }
        } else {
            isValid = false
            outline.setEmpty()
            clipNeeded = true
        }
        // Stored on every branch that does not throw, so draw can still clip with it even when the
        // outline was emptied.
        cachedPath = path
    }
}
