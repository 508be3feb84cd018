package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TakeFlow<T>(
  private val upstream: Flow<T>,
  private val limit: Int
) : Flow<T> {
  /**
   * Only the first limit values are emitted and the rest are dropped, so a limit of zero or less
   * emits nothing.
   */
  override suspend fun collect(collector: FlowCollector<T>) {
    var consumed = 0
    upstream.collect { value ->
      if (consumed++ < limit) {
        collector.emit(value)
      }
    }
  }
}
