package unnamed

/**
 * Creates a [SavedMapState] for [parentRegistry] from the restored values.
 */
class SaveableRegistryFactory(private val parentRegistry: Registry2) :
    (Map<*, *>) -> SavedMapState {
    /**
     * Each call builds a new SavedMapState that shares the same parentRegistry.
     */
    override fun invoke(restored: Map<*, *>): SavedMapState {
        return SavedMapState(parentRegistry, restored)
    }
}
