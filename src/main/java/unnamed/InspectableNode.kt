package unnamed

/**
 * Node carrying two flags and a block that is applied to a [PropertyScope].
 */
public class InspectableNode(
    enabled: Boolean,
    clipped: Boolean,
    properties: PropertyScope.() -> Unit,
) : androidx.compose.ui.e.c(), InputHandler {
    public var enabled: Boolean = enabled

    public var clipped: Boolean = clipped

    public var propertiesBlock: PropertyScope.() -> Unit = properties

    /**
     * The block runs on every call, so a reassigned propertiesBlock applies from the next call on.
     */
    override fun setHandler(scope: PropertyScope) {
        propertiesBlock(scope)
    }

    /**
     * Returns clipped, while isFocused returns enabled.
     */
    override fun isEnabled(): Boolean = clipped

    override fun isFocused(): Boolean = enabled
}
