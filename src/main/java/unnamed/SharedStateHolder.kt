package unnamed

// Shared state holder
object SharedStateHolder {
    /**
     * The initializer yields null, so readers must handle no state yet.
     */
    val store = cachedValueOf<SharedState?> { null }
}
