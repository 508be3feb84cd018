package unnamed

interface SuspendingLoader {
    /**
     * Loads and returns the result.
     */
    suspend fun load(): LoadResult

    /**
     * Creates [SuspendingLoader] instances.
     */
    interface SuspendingLoaderFactory {
        /**
         * Builds a new loader for one descriptor, its options and its context.
         */
        fun create(descriptor: KeyedItem, options: FetchOptions, context: LoaderContext): SuspendingLoader
    }
}
