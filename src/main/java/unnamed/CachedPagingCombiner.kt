package unnamed

object CachedPagingCombiner {

    /**
     * Always returns next; prev is only cancelled, never merged.
     */
    suspend operator fun <T> invoke(
        prev: PagingFlowHolder<T>,
        next: PagingFlowHolder<T>
    ): PagingFlowHolder<T> {
        // The previous generation is cancelled once the next one arrives
        prev.fetcherState.job.cancel()
        return next
    }
}
