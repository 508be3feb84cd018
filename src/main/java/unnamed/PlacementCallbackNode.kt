package unnamed

/**
 * Modifier node that always stores the latest coordinates it is handed. While isListening is true,
 * it passes them to a callback read through readNodeValue, or passes null when they are not
 * finite.
 */
class PlacementCallbackNode : androidx.compose.ui.e.c(), ValueLookupNode, ActionHandler {
    var isListening = false
    var coordinates: TimeSource? = null

    /**
     * Supplies an empty value map, so the node provides no values of its own.
     */
    override fun providedValueMap(): TextPathProvider {
        return EmptyStateMap.Instance
    }

    override fun handle(coordinates: TimeSource) {
        // Stored before the listening check, so a later invokeCallback can still use coordinates
        // received while not listening.
        this.coordinates = coordinates
        if (isListening) {
            if (coordinates.isFinite()) {
                invokeCallback()
            } else {
                getCallback()?.invoke(null)
            }
        }
    }

    fun getCallback(): ((TimeSource?) -> Unit)? {
        return if (e) {
            HashUtils.readNodeValue(this, androidx.compose.foundation.j.a_12) as ((TimeSource?) -> Unit)?
        } else {
            null
        }
    }

    /**
     * Call the provided callback as long as we are able to propagate through the layout
     * coordinates.
     */
    fun invokeCallback() {
        coordinates?.let {
            // Unlike handle, non-finite coordinates make no call here at all, rather than passing
            // null.
            if (it.isFinite()) {
                getCallback()?.invoke(coordinates)
            }
        }
    }

    override fun <T> readValue(dz: ValueHolder): T? {
        return HashUtils.readNodeValue(this, dz) as T?
    }
}
