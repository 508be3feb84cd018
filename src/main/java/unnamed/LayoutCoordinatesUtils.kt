/*
 * Computes rectangles for a Coordinates node: its local bounds, its bounds in the root's space,
 * and a box clamped to the root's size. getRootNode climbs parent() to the topmost node and, if
 * that is an m, follows b_8 links to the last one. The other functions map through that root.
 * getTransformedBounds clamps the rectangle, maps its four corners with snapTo and returns the
 * axis-aligned box around them.
 */
package unnamed

import androidx.compose.ui.node.m

fun Coordinates.getLocalBounds(): FloatRect {
    // The cast throws ClassCastException when this isn't an m.
    val coordinator = this as m
    val parent = coordinator.parent()
    if (parent != null) {
        return parent.localToRoot(this)
    }
    // With no parent, the bounds start at the origin and take the width and height unpacked from
    // a_5.
    return FloatRect(
        0f,
        0f,
        PackedValue.unpackX(coordinator.a_5).toFloat(),
        PackedValue.unpackY(coordinator.a_5).toFloat()
    )
}

fun Coordinates.getBoundsInRoot(): FloatRect {
    return getRootNode().localToRoot(this)
}

// Clamps the bounds in root to the root's size and maps the four corners through the root.
fun Coordinates.getTransformedBounds(): FloatRect {
    val root = getRootNode()
    val bounds = getBoundsInRoot()
    val rootWidth = PackedValue.unpackX(root.size).toFloat()
    val rootHeight = PackedValue.unpackY(root.size).toFloat()
    val left = clamp(bounds.left, 0f, rootWidth)
    val top = clamp(bounds.top, 0f, rootHeight)
    val right = clamp(bounds.right, 0f, rootWidth)
    val bottom = clamp(bounds.bottom, 0f, rootHeight)
    // A rectangle clamped to zero width or height gives FloatRect.Zero. For example, left 1200 and
    // right 1500 with a root width of 1080 both clamp to 1080.
    if (left != right && top != bottom) {
        val topLeft = root.snapTo(PackedOffset.create(left, top))
        val topRight = root.snapTo(PackedOffset.create(right, top))
        val bottomRight = root.snapTo(PackedOffset.create(right, bottom))
        val bottomLeft = root.snapTo(PackedOffset.create(left, bottom))
        // Taking the min and max over all four mapped corners gives their enclosing box, whatever
        // order the mapping leaves them in.
        val minX = MapUtils.minOf4(
            OffsetValue.unpackX(topLeft),
            OffsetValue.unpackX(topRight),
            OffsetValue.unpackX(bottomLeft),
            OffsetValue.unpackX(bottomRight)
        )
        val minY = MapUtils.minOf4(
            OffsetValue.unpackY(topLeft),
            OffsetValue.unpackY(topRight),
            OffsetValue.unpackY(bottomLeft),
            OffsetValue.unpackY(bottomRight)
        )
        val maxX = MapUtils.maxOf4(
            OffsetValue.unpackX(topLeft),
            OffsetValue.unpackX(topRight),
            OffsetValue.unpackX(bottomLeft),
            OffsetValue.unpackX(bottomRight)
        )
        val maxY = MapUtils.maxOf4(
            OffsetValue.unpackY(topLeft),
            OffsetValue.unpackY(topRight),
            OffsetValue.unpackY(bottomLeft),
            OffsetValue.unpackY(bottomRight)
        )
        return FloatRect(minX, minY, maxX, maxY)
    }
    return FloatRect.Zero
}

fun Coordinates.getRootNode(): Coordinates {
    var root: Coordinates = this
    var parent = parent()
    while (parent != null) {
        root = parent
        parent = root.parent()
    }
    // A top node that isn't an m is returned as it is; otherwise b_8 is followed until it is null.
    var coordinator = root as? m ?: return root
    var next = coordinator.b_8
    while (next != null) {
        coordinator = next
        next = coordinator.b_8
    }
    return coordinator
}

fun Coordinates.getRootOffset(): Long {
    return clampTo(OffsetValue.Zero)
}
