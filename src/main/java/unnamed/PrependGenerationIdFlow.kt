package unnamed

internal class PrependGenerationIdFlow<Key : Any, Value : Any>(
    private val pageFetcherSnapshotState: PageFetcherSnapshotState<Key, Value>
) {
    // Offers the current prepend generation id to the channel without suspending.
    suspend fun consume() {
        // When the channel cannot accept the id, trySend fails and the id is dropped.
        pageFetcherSnapshotState.prependGenerationIdCh.trySend(
            pageFetcherSnapshotState.prependGenerationId
        )
    }
}
