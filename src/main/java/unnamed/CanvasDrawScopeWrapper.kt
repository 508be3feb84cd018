/*
 * Draws a chain of draw modifier nodes through one shared CanvasDrawScope. drawInNode points the
 * scope's density, layout direction, canvas and size at the node's coordinator, runs the node's
 * draw with this wrapper as receiver, then puts back the previous values and node. When that node
 * calls drawContent, the wrapper finds the next draw node below it and sends each one back through
 * the owner's sharedDrawScope.drawInNode; if there is none, it draws the coordinator's content
 * instead. drawModifier holds the node that is drawing now, so it must be set before drawContent
 * runs.
 */
package unnamed

import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.NodeCoordinator

class CanvasDrawScopeWrapper(
    private val canvasDrawScope: CanvasDrawScope = CanvasDrawScope()
) : DrawScope by canvasDrawScope, DrawingScope {
    /**
     * Node whose draw is running; it is null outside drawInNode, and drawContent's !! throws if it
     * is called then.
     */
    private var drawModifier: DrawModifierNode? = null

    override val density: Float
        get() = canvasDrawScope.density

    override val fontScale: Float
        get() = canvasDrawScope.fontScale

    override val layoutDirection: LayoutDirection
        get() = canvasDrawScope.drawParams.layoutDirection

    override val drawContext: DrawContext
        get() = canvasDrawScope.drawContext

    override val size: Size
        get() = canvasDrawScope.size

    override val center: Offset
        get() = canvasDrawScope.center

    override fun toDp(px: Int) = canvasDrawScope.toDp(px)

    override fun toDp(px: Float) = canvasDrawScope.toDp(px)

    override fun toPx(dp: Dp) = canvasDrawScope.toPx(dp)

    override fun drawContent() {
        val canvas = drawContext.canvas
        val currentDrawModifier = drawModifier!!

        // Kind bits: 4 marks draw nodes, 2 marks layout nodes.
        // Find the next draw node among the children, stopping at the first layout node.
        var modifier: Modifier.Node? = null
        var child = currentDrawModifier.modifierNode().child
        // aggregateChildKindSet covers the child and all nodes after it, so the walk is skipped
        // when none of them has the draw bit.
        if (child != null && child.aggregateChildKindSet and 4 != 0) {
            while (child != null) {
                val kindSet = child.kindSet
                // Reaching a layout node first leaves modifier null, so the else branch below
                // draws the coordinator instead.
                if (kindSet and 2 != 0) break
                if (kindSet and 4 != 0) {
                    modifier = child
                    break
                }
                child = child.child
            }
        }

        if (modifier != null) {
            // Holds extra draw delegates when a delegating node has more than one; it is created
            // only when first needed.
            var stack: MutableVector<Modifier.Node>? = null
            loop@ while (modifier != null) {
                // Each plain draw node is drawn at its own coordinator's size through the owner's
                // shared scope, which enters drawInNode again.
                if (modifier is DrawModifierNode) {
                    val coordinator = DelegateTraversal.nodeCoordinator(modifier, 4)
                    val size = coordinator.size.toSize()
                    val layoutNode = coordinator.layoutNode
                    val sharedDrawScope = layoutNode.requireOwner().sharedDrawScope
                    sharedDrawScope.drawInNode(canvas, size, coordinator, modifier)
                } else if (modifier.kindSet and 4 != 0 && modifier is DelegatingNode) {
                    var delegate = modifier.delegate
                    var count = 0
                    while (delegate != null) {
                        if (delegate.kindSet and 4 != 0) {
                            count++
                            if (count == 1) {
                                modifier = delegate
                            } else {
                                if (stack == null) {
                                    stack = MutableVector<Modifier.Node>(arrayOfNulls(16), 0)
                                }
                                if (modifier != null) {
                                    stack.add(modifier)
                                    modifier = null
                                }
                                stack.add(delegate)
                            }
                        }
                        delegate = delegate.child
                    }
                    // With exactly one draw delegate, the loop goes straight on to it; otherwise
                    // it falls through and pops the next pending node.
                    if (count == 1) continue@loop
                }

                // The loop ends once this yields null.
                modifier = DelegateTraversal.pop(stack)
            }
        } else {
            var coordinator = DelegateTraversal.nodeCoordinator(currentDrawModifier, 4)
            // When this node is the coordinator's tail, the wrapped coordinator is drawn, so
            // drawing carries on below this node instead of starting over at it.
            if (coordinator.tail === currentDrawModifier.modifierNode()) {
                coordinator = coordinator.wrapped!!
            }
            coordinator.draw(canvas)
        }
    }

    fun drawInNode(canvas: Canvas2, size: Size, coordinator: NodeCoordinator, drawModifier: DrawModifierNode) {
        val prevDrawModifier = this.drawModifier
        this.drawModifier = drawModifier
        // Saving the four params lets nested drawInNode calls, which reach this same scope through
        // drawContent, leave it as they found it.
        val drawParams = canvasDrawScope.drawParams
        val prevDensity = drawParams.density
        val prevLayoutDirection = drawParams.layoutDirection
        val prevCanvas = drawParams.canvas
        val prevSize = drawParams.size
        // The coordinator acts as the density source for the node being drawn.
        drawParams.density = coordinator
        drawParams.layoutDirection = coordinator.layoutNode.layoutDirection
        drawParams.canvas = canvas
        drawParams.size = size

        // save and restore keep clip and transform changes made by the node out of later drawing.
        canvas.save()
        drawModifier.draw(this)
        canvas.restore()

        val restoredParams = canvasDrawScope.drawParams
        restoredParams.density = prevDensity
        restoredParams.layoutDirection = prevLayoutDirection
        restoredParams.canvas = prevCanvas
        restoredParams.size = prevSize
        // Putting back the previous node lets an outer drawContent go on with its own node after a
        // nested draw returns.
        this.drawModifier = prevDrawModifier
    }

    fun drawRectangle(
        color: Color,
        topLeft: Offset,
        size: Size,
        cornerRadius: CornerRadius,
        style: DrawStyle,
        alpha: Float,
        colorFilter: ColorFilter?,
        blendMode: BlendMode
    ) {
        canvasDrawScope.drawRoundRectColor(color, topLeft, size, cornerRadius, style, alpha, colorFilter, blendMode)
    }

    override fun drawImageRect(
        image: Sized,
        srcOffset: IntOffset,
        srcSize: IntSize,
        dstOffset: IntOffset,
        dstSize: IntSize,
        alpha: Float,
        style: DrawStyle,
        colorFilter: ColorFilter?,
        blendMode: BlendMode,
        filterQuality: FilterQuality
    ) = canvasDrawScope.drawImageRect(
        image,
        srcOffset,
        srcSize,
        dstOffset,
        dstSize,
        alpha,
        style,
        colorFilter,
        blendMode,
        filterQuality
    )
}
