/*
 * Forwards a bring-into-view rectangle to each registered requester node in order, calling each
 * node's handler in turn. The handler comes from the PointerInputHandlerKey modifier local, or
 * else from the node's layoutHandler. Nodes without attached coordinates are skipped.
 */
package unnamed

internal class BringIntoViewRequesterImpl : BringIntoViewRequester {
    internal val requests =
        MutableNodeVector<BringIntoViewRequesterNode>(
            arrayOfNulls(16), 0
        )

    override suspend fun bringIntoView(rect: FloatRect) {
        val size = requests.size
        // The do-while body runs at least once, so an empty vector has to be excluded first.
        if (size > 0) {
            val content = requests.content
            var i = 0
            do {
                val node = content[i]!!
                // Uses the node's own handler when no handler is provided by a parent
                val handler = (node.readModifierLocal(PointerInputHandlerKey) as PointerInputHandler?)
                    ?: node.layoutHandler
                val coordinates = node.attachedCoordinates()
                if (coordinates != null) {
                    handler.handlePointerInput(
                        coordinates,
                        DefaultRectProvider(rect, node)
                    )
                }
            } while (++i < size)
        }
    }
}
