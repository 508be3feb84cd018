package unnamed

/**
 * Registry keyed by strings; [register] adds a callback for a key and returns a
 * [Registration] through which it can be removed again.
 */
public interface Registry2 {
    public val subscribers: Map<String, List<Any?>>

    public fun contains(
        key: Any?
    ): Boolean

    /**
     * Each call returns its own Registration, which removes only the callback added here.
     */
    public fun register(
        key: String,
        callback: () -> Any?
    ): Registration

    public fun getState(
        key: String
    ): Any?

    public interface Registration {
        public fun unregister()
    }
}
