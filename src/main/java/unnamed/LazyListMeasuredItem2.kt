/*
 * Holds the measured children of one lazy-list item and lays them out along one axis. The
 * constructor sums the children's main-axis sizes and keeps the largest cross-axis size. position
 * must be called before place. It records the item's offset, stores layoutHeight (vertical) or
 * layoutWidth (horizontal) in crossAxisOffset, and fills placeablesOffsets with each child's
 * stacked and aligned coordinates. place then reads those coordinates back, mirrors them when
 * reverseLayout is set, shifts them by segmentedScrollConfig and places each child with a layer.
 */
package unnamed

import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.max

class LazyListMeasuredItem2(
    override val index: Int,
    val placeables: List<Placeable>,
    val isVertical: Boolean,
    val horizontalAlignment: Alignment.Horizontal?,
    val verticalAlignment: Alignment.Vertical?,
    val layoutDirection: LayoutDirection,
    val reverseLayout: Boolean,
    val mainAxisLayoutSize: Int,
    val afterContentPadding: Int,
    val spacing: Int,
    val segmentedScrollConfig: IntOffset,
    val key: Any?,
    val contentType: Any?
) : xi2 {
    /**
     * The size on the main axis.
     */
    val mainAxisSize: Int
    val mainAxisSizeWithSpacings: Int
    val crossAxisSize: Int
    var mainAxisOffset = 0
    /**
     * Int.MIN_VALUE marks an item that has not been positioned yet, and place rejects it.
     */
    var crossAxisOffset = Int.MIN_VALUE
    /**
     * Two slots per child: x at index*2 and y at index*2+1.
     */
    val placeablesOffsets: IntArray = IntArray(placeables.size * 2)

    init {
        var maxMainAxis = 0
        var maxCrossAxis = 0
        for (i in placeables.indices) {
            val placeable: Placeable = placeables[i]
            // Children stack on the main axis but overlap on the cross axis, so their sizes add on
            // one axis and take the maximum on the other; vertical children 20 and 10 high and 30
            // and 50 wide give mainAxisSize 30 and crossAxisSize 50.
            maxMainAxis += mainAxisSizeOf(placeable)
            maxCrossAxis = max(maxCrossAxis, if (isVertical) placeable.width else placeable.height)
        }
        mainAxisSize = maxMainAxis
        // Example: children summing to 10 with spacing -15 give -5, which is clamped to 0.
        val sizeWithSpacings: Int = mainAxisSize + spacing
        mainAxisSizeWithSpacings =
            if (sizeWithSpacings < 0) 0 else sizeWithSpacings // we could be negative because of spacing
        crossAxisSize = maxCrossAxis
    }

    /** The offset of the placeable at [index], as assigned by [position]. */
    fun offset(index: Int): IntOffset =
        IntOffset(
            placeablesOffsets[index * 2],
            placeablesOffsets[index * 2 + 1]
        )

    val itemsCount: Int
        get() = placeables.size

    fun getKey(index: Int): Any? {
        return placeables[index].parentData
    }

    fun mainAxisSizeOf(placeable: Placeable): Int {
        return if (isVertical) placeable.height else placeable.width
    }

    /**
     * Places the children at their offsets, mirrored when [reverseLayout] is set and shifted by
     * [segmentedScrollConfig].
     */
    fun place(scope: Placeable.PlacementScope) {
        require(crossAxisOffset != Int.MIN_VALUE) { "position() should be called first" }
        var i = 0
        val childrenCount = itemsCount
        while (i < childrenCount) {
            val index = i
            val placeable = placeables[index]
            val childMainAxisSize = mainAxisSizeOf(placeable)
            var offset = this.offset(index)
            if (getKey(index) is ItemParentData) {
                throw NullPointerException()
            }
            // Mirrors only the main-axis coordinate; for a vertical item with crossAxisOffset 100,
            // a child at y 10 that is 20 high moves to y 70.
            if (reverseLayout) {
                val x: Int
                if (isVertical) {
                    x = offset.x
                } else {
                    x = crossAxisOffset - offset.x - childMainAxisSize
                }
                val y: Int
                if (isVertical) {
                    y = crossAxisOffset - offset.y - childMainAxisSize
                } else {
                    y = offset.y
                }
                offset = IntOffset(x, y)
            }
            offset = IntOffset(segmentedScrollConfig.x + offset.x, segmentedScrollConfig.y + offset.y)

            with(scope) {
                // Horizontal items use placeRelativeWithLayer, which mirrors x in a right-to-left
                // layout direction, while vertical items keep x as computed.
                if (isVertical) {
                    placeable.placeWithLayer(offset)
                } else {
                    placeable.placeRelativeWithLayer(offset)
                }
            }
            i++
        }
    }

    /**
     * Assigns main axis [mainAxisPosition] to this item and lays out the children within
     * [layoutWidth] and [layoutHeight].
     */
    fun position(
        mainAxisPosition: Int,
        layoutWidth: Int,
        layoutHeight: Int
    ) {
        this.mainAxisOffset = mainAxisPosition
        this.crossAxisOffset = if (isVertical) layoutHeight else layoutWidth
        var offset = mainAxisPosition

        for (index in placeables.indices) {
            val child = placeables[index]
            val placeableIndex = index * 2
            if (isVertical) {
                // The cross-axis alignment is required here, and a null one throws
                // IllegalArgumentException.
                placeablesOffsets[placeableIndex] = requireNotNull(horizontalAlignment).align(child.width, layoutWidth, layoutDirection)
                placeablesOffsets[placeableIndex + 1] = offset
                // Each child starts where the previous one ended, beginning at mainAxisPosition,
                // with no spacing between children.
                offset += child.height
            } else {
                placeablesOffsets[placeableIndex] = offset
                placeablesOffsets[placeableIndex + 1] = requireNotNull(verticalAlignment).align(child.height, layoutHeight)
                offset += child.width
            }
        }
    }
}
