/*
 * A suspending fetch yielding EmptyBase, plus a factory that builds sources from a cache key,
 * options and session context.
 */
package unnamed

interface AsyncSource {
    suspend fun fetch(): EmptyBase

    interface Factory<T> {
        fun create(
            cacheKey: T,
            options: FetchOptions,
            sessionContext: SessionContext
        ): AsyncSource
    }
}
