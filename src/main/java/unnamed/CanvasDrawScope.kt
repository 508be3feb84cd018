/*
 * Draws lines, circles, rects, round rects, arcs, paths and images onto drawParams.canvas, reusing
 * one lazily created fill paint and one stroke paint across calls. Color calls go through
 * configureColorPaint, and brush or image calls go through obtainPaint; both start from
 * obtainStylePaint, which picks the paint by style. Each property is written only when it differs
 * from its current value. Because the two paints are shared, each call must set every property it
 * depends on, or values left by the previous draw leak into it.
 */
package unnamed

internal class CanvasDrawScope : DrawingScope {
    companion object {
        /**
         * Builds the paint for a plain color. The alpha argument multiplies the color's own alpha,
         * so a color at alpha 0.5 drawn with alpha 0.4 ends up at 0.2; at alpha 1.0 the color is
         * used unchanged.
         */
        private fun configureColorPaint(
            scope: CanvasDrawScope,
            color: Color,
            style: DrawStyle,
            alpha: Float,
            colorFilter: ColorFilter?,
            blendMode: BlendMode,
            filterQuality: FilterQuality = FilterQuality(1)
        ): PaintWrapper {
            val paint = scope.obtainStylePaint(style)

            val targetColor = if (alpha != 1.0f) {
                color.copy(alpha = color.alpha * alpha)
            } else {
                color
            }

            // Only update the color when it differs
            if (paint.color != targetColor) {
                paint.color = targetColor
            }

            // Drop any shader left over from a brush
            if (paint.shader != null) {
                paint.shader = null
            }
            if (paint.colorFilter != colorFilter) {
                paint.colorFilter = colorFilter
            }
            if (paint.blendMode != blendMode) {
                paint.blendMode = blendMode
            }
            if (paint.filterQuality != filterQuality) {
                paint.filterQuality = filterQuality
            }
            return paint
        }

        /**
         * Brush variant that only forwards to obtainPaint, supplying FilterQuality(1) when no
         * quality is given.
         */
        private fun configureBrushPaint(
            scope: CanvasDrawScope,
            brush: Brush?,
            style: DrawStyle,
            alpha: Float,
            colorFilter: ColorFilter?,
            blendMode: BlendMode,
            filterQuality: FilterQuality = FilterQuality(1)
        ): PaintWrapper {
            return scope.obtainPaint(brush, style, alpha, colorFilter, blendMode, filterQuality)
        }
    }

    /**
     * Both paints stay null until the first draw that needs them and are then reused, so no call
     * can assume it gets a fresh paint.
     */
    var fillPaint: PaintWrapper? = null
    var strokePaint: PaintWrapper? = null

    /**
     * Holds the canvas, size, density and layout direction that every draw call reads; the canvas
     * stays EmptyCanvas until a caller replaces it.
     */
    internal val drawParams = DrawParams()

    override val drawContext: DrawContext = object : DrawContext {
        override val transform: DrawTransform = asDrawTransform()

        // Reads and writes go straight to drawParams.size, so setting the size here also changes
        // the size seen by the scope and passed to brushes.
        override var size: Size
            get() = drawParams.size
            set(value) {
                drawParams.size = value
            }

        override val canvas: Canvas
            get() = drawParams.canvas
    }

    override val size: Size
        get() = drawContext.size

    override val center: Offset
        get() = size.center

    override val layoutDirection: LayoutDirection
        get() = drawParams.layoutDirection

    override val density: Float
        get() = drawParams.density.density

    override val fontScale: Float
        get() = drawParams.density.fontScale

    /**
     * Sets up strokePaint itself instead of using obtainStylePaint, forcing miter limit 4.0,
     * StrokeJoin(0) and FilterQuality(1) so that values left by an earlier Stroke style do not
     * carry over.
     */
    override fun drawLine(
        brush: Brush,
        start: Offset,
        end: Offset,
        strokeWidth: Float,
        cap: StrokeCap,
        pathEffect: PathEffect?,
        alpha: Float,
        colorFilter: ColorFilter?,
        blendMode: BlendMode
    ) {
        val canvas = drawParams.canvas
        // If no stroke paint exists yet, one is created here and stored, so later stroke draws
        // share it.
        val paint = strokePaint ?: PaintImpl().also {
            it.style = PaintingStyle(1)
            strokePaint = it
        }
        // The brush is sized to the whole drawing area, not to the line's bounds.
        brush.applyTo(size, paint, alpha)
        if (paint.colorFilter != colorFilter) {
            paint.colorFilter = colorFilter
        }
        if (paint.blendMode != blendMode) {
            paint.blendMode = blendMode
        }
        if (paint.strokeWidth != strokeWidth) {
            paint.strokeWidth = strokeWidth
        }
        if (paint.strokeMiterLimit != 4.0f) {
            paint.strokeMiterLimit = 4.0f
        }
        if (paint.strokeCap != cap) {
            paint.strokeCap = cap
        }
        if (paint.strokeJoin != StrokeJoin(0)) {
            paint.strokeJoin = StrokeJoin(0)
        }
        if (paint.pathEffect != pathEffect) {
            paint.pathEffect = pathEffect
        }
        if (paint.filterQuality != FilterQuality(1)) {
            paint.filterQuality = FilterQuality(1)
        }
        canvas.drawLine(start, end, paint)
    }

    /**
     * A null brush makes obtainPaint apply alpha through alphaValue rather than through a color or
     * shader.
     */
    override fun drawImage(
        image: ImageBitmap,
        topLeft: Offset,
        alpha: Float,
        style: DrawStyle,
        colorFilter: ColorFilter?,
        blendMode: BlendMode
    ) {
        drawParams.canvas.drawImage(
            image,
            topLeft,
            configureBrushPaint(this, null, style, alpha, colorFilter, blendMode)
        )
    }

    override fun drawCircle(
        color: Color,
        radius: Float,
        center: Offset,
        alpha: Float,
        style: DrawStyle,
        colorFilter: ColorFilter?,
        blendMode: BlendMode
    ) {
        drawParams.canvas.drawCircle(
            center,
            radius,
            configureColorPaint(this, color, style, alpha, colorFilter, blendMode)
        )
    }

    override fun drawPath(
        path: Path,
        brush: Brush,
        alpha: Float,
        style: DrawStyle,
        colorFilter: ColorFilter?,
        blendMode: BlendMode
    ) {
        drawParams.canvas.drawPath(
            path,
            configureBrushPaint(this, brush, style, alpha, colorFilter, blendMode)
        )
    }

    override fun drawPath(
        path: Path,
        color: Color,
        alpha: Float,
        style: DrawStyle,
        colorFilter: ColorFilter?,
        blendMode: BlendMode
    ) {
        drawParams.canvas.drawPath(
            path,
            configureColorPaint(this, color, style, alpha, colorFilter, blendMode)
        )
    }

    override fun drawRoundRect(
        brush: Brush,
        topLeft: Offset,
        size: Size,
        cornerRadius: CornerRadius,
        alpha: Float,
        style: DrawStyle,
        colorFilter: ColorFilter?,
        blendMode: BlendMode
    ) {
        // Turns topLeft and size into left, top, right and bottom; topLeft (10, 20) with size 30
        // by 40 gives 10, 20, 40, 60.
        drawParams.canvas.drawRoundRect(
            topLeft.x,
            topLeft.y,
            topLeft.x + size.width,
            topLeft.y + size.height,
            cornerRadius.x,
            cornerRadius.y,
            configureBrushPaint(this, brush, style, alpha, colorFilter, blendMode)
        )
    }

    /**
     * With a brush, applyTo sets color, alpha or shader on the style paint; without one, only
     * alphaValue is updated and the previous color stays in place. The color filter, blend mode
     * and filter quality are then synced.
     */
    fun obtainPaint(
        brush: Brush?,
        style: DrawStyle,
        alpha: Float,
        colorFilter: ColorFilter?,
        blendMode: BlendMode,
        filterQuality: FilterQuality
    ): PaintWrapper {
        val p = obtainStylePaint(style)
        if (brush != null) {
            brush.applyTo(size, p, alpha)
        } else {
            if (p.alphaValue != alpha) {
                p.alphaValue = alpha
            }
        }

        if (p.colorFilter != colorFilter) {
            p.colorFilter = colorFilter
        }

        if (p.blendMode != blendMode) {
            p.blendMode = blendMode
        }

        if (p.filterQuality != filterQuality) {
            p.filterQuality = filterQuality
        }
        return p
    }

    override fun drawRect(
        color: Color,
        topLeft: Offset,
        size: Size,
        alpha: Float,
        style: DrawStyle,
        colorFilter: ColorFilter?,
        blendMode: BlendMode
    ) {
        drawParams.canvas.drawRect(
            topLeft.x,
            topLeft.y,
            topLeft.x + size.width,
            topLeft.y + size.height,
            configureColorPaint(this, color, style, alpha, colorFilter, blendMode)
        )
    }

    /**
     * Color round rect. Unlike the other draw methods it takes style before alpha, so arguments
     * passed by position must follow that order.
     */
    fun drawRoundRect(
        color: Color,
        topLeft: Offset,
        size: Size,
        cornerRadius: CornerRadius,
        style: DrawStyle,
        alpha: Float,
        colorFilter: ColorFilter?,
        blendMode: BlendMode
    ) {
        drawParams.canvas.drawRoundRect(
            topLeft.x,
            topLeft.y,
            topLeft.x + size.width,
            topLeft.y + size.height,
            cornerRadius.x,
            cornerRadius.y,
            configureColorPaint(this, color, style, alpha, colorFilter, blendMode)
        )
    }

    // Picks the shared fill or stroke paint and syncs the stroke settings with the style
    private fun obtainStylePaint(style: DrawStyle): PaintWrapper {
        return if (style == Fill) {
            // The painting style is set once when each paint is created; later calls only reuse
            // it.
            fillPaint ?: PaintImpl().also {
                it.style = PaintingStyle(0)
                fillPaint = it
            }
        } else if (style is Stroke) {
            (strokePaint ?: PaintImpl().also {
                it.style = PaintingStyle(1)
                strokePaint = it
            }).apply {
                // A stroke copies width, cap, miter, join and path effect from the Stroke every
                // time, because drawLine or an earlier stroke may have left the shared paint with
                // other values.
                if (strokeWidth != style.width) {
                    strokeWidth = style.width
                }
                if (strokeCap != style.cap) {
                    strokeCap = style.cap
                }
                if (strokeMiterLimit != style.miter) {
                    strokeMiterLimit = style.miter
                }
                if (strokeJoin != style.join) {
                    strokeJoin = style.join
                }
                if (pathEffect != style.pathEffect) {
                    pathEffect = style.pathEffect
                }
            }
        } else {
            // Any DrawStyle other than Fill or a Stroke instance ends here and throws.
            throw NoWhenBranchMatchedException()
        }
    }

    override fun drawRect(
        brush: Brush,
        topLeft: Offset,
        size: Size,
        alpha: Float,
        style: DrawStyle,
        colorFilter: ColorFilter?,
        blendMode: BlendMode
    ) {
        drawParams.canvas.drawRect(
            topLeft.x,
            topLeft.y,
            topLeft.x + size.width,
            topLeft.y + size.height,
            configureBrushPaint(this, brush, style, alpha, colorFilter, blendMode)
        )
    }

    override fun drawArc(
        color: Color,
        startAngle: Float,
        sweepAngle: Float,
        useCenter: Boolean,
        topLeft: Offset,
        size: Size,
        alpha: Float,
        style: DrawStyle,
        colorFilter: ColorFilter?,
        blendMode: BlendMode
    ) {
        // Uses the same corner arithmetic as the rect calls; angles and useCenter are forwarded
        // unchanged.
        drawParams.canvas.drawArc(
            topLeft.x,
            topLeft.y,
            topLeft.x + size.width,
            topLeft.y + size.height,
            startAngle,
            sweepAngle,
            useCenter,
            configureColorPaint(this, color, style, alpha, colorFilter, blendMode)
        )
    }

    /**
     * Unlike the shorter drawImage, this one passes the caller's filterQuality through instead of
     * the default FilterQuality(1).
     */
    override fun drawImage(
        image: ImageBitmap,
        srcOffset: IntOffset,
        srcSize: IntSize,
        dstOffset: IntOffset,
        dstSize: IntSize,
        alpha: Float,
        style: DrawStyle,
        colorFilter: ColorFilter?,
        blendMode: BlendMode,
        filterQuality: FilterQuality
    ) {
        // The srcOffset and srcSize region of the image is drawn into the dstOffset and dstSize
        // region, so differing sizes scale it.
        drawParams.canvas.drawImageRect(
            image,
            srcOffset,
            srcSize,
            dstOffset,
            dstSize,
            obtainPaint(null, style, alpha, colorFilter, blendMode, filterQuality)
        )
    }

    /**
     * Default state is DefaultDensity, left-to-right, an EmptyCanvas and Size.Zero until a caller
     * sets real values.
     */
    data class DrawParams(
        var density: Density = DefaultDensity,
        var layoutDirection: LayoutDirection = LayoutDirection.Ltr,
        var canvas: Canvas = EmptyCanvas(),
        var size: Size = Size.Zero
    )
}
