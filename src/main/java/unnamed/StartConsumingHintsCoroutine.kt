package unnamed

import kotlinx.coroutines.sync.withLock

suspend fun <Key : Any, Value : Any> PageFetcherSnapshot<Key, Value>.startConsumingHints() {
  // Builds the append hint flow while holding the state lock, then collects it after releasing the lock.
  val hintFlow = consumerState.let {
    it.mutex.withLock {
      val generationState: GenerationInfo<Key, Value> = it.state
      PageEventFlow(AppendGenerationCollector(generationState, null), generationState.hints.asFlow())
    }
  }
  // Collecting happens after the lock is released, so other users of the state do not wait for the
  // hint stream.
  hintFlow.collectEvents(LoadType.APPEND)
}
