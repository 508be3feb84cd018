package unnamed

/**
 * Yields null when no rect is given and the node has no coordinates.
 */
class DefaultRectProvider(private val rect: FloatRect?, private val node: BringIntoViewRequesterNode) : Function0<FloatRect?> {
    override fun invoke(): FloatRect? {
        // Without an explicit rect, fall back to the bounds of the node's coordinates
        return if (rect != null) rect else node.findCoordinates()?.let { RectConversions.toRect(SizeConversions.toSize(it.size)) }
    }
}
