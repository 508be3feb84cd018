/*
 * Emits the viewport hints a page fetch should act on for one load type. The load state is read
 * under the collection state's mutex. COMPLETE means nothing is emitted; otherwise the state
 * becomes INCOMPLETE and that type's hint flow is emitted, tagged with generationId.
 */
package unnamed

suspend fun ValueCollector<Any?>.collectViewportHints(
    snapshot: PageFetcherSnapshot,
    loadType: LoadType,
    generationId: Int,
) {
    val holder = snapshot.collectionState
    val mutex = holder.mutex
    mutex.lock(null)
    // true when no more hints are needed for this load type
    val loadingComplete = try {
        val state = holder.state
        if (state.sourceLoadStates.get(loadType) == LoadStatus.NotLoading.COMPLETE) {
            true
        } else {
            // An error state is kept as it is rather than being overwritten with INCOMPLETE.
            if (state.sourceLoadStates.get(loadType) !is LoadStatus.LoadStateError) {
                state.sourceLoadStates.set(loadType, LoadStatus.NotLoading.INCOMPLETE)
            }
            false
        }
    } finally {
        // Unlocking in finally frees the mutex even if reading the state throws.
        mutex.unlock(null)
    }
    val flow = if (loadingComplete) {
        ArrayFlow(emptyArray<GenerationalHint>())
    } else {
        val hintFlow = snapshot.hintFlows.hintsFor(loadType)
        // Generation 0 keeps every hint, while any later generation drops the first hint from the
        // flow.
        val dropCount = if (generationId == 0) 0 else 1
        require(dropCount >= 0) { "Drop count should be non-negative, but had $dropCount" }
        GenerationalHintFlow(DroppingFlow(hintFlow, dropCount), generationId)
    }
    emitAll(flow)
}
