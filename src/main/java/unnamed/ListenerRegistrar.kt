package unnamed

/**
 * A registrar for listeners.
 */
public interface ListenerRegistrar : ModifierNodeProvider {
    /**
     * Registers a listener.
     */
    public fun registerListener(expandable: Expandable)
}
