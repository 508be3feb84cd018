package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TakeFlow<T>(
  private val upstream: Flow<T>,
  private val limit: Int
) : Flow<T> {
  /**
   * Only the first limit values are emitted, and the upstream is then aborted, so a limit of zero
   * or less emits nothing.
   */
  override suspend fun collect(collector: FlowCollector<T>) {
    var consumed = 0
    try {
      upstream.collect { value ->
        if (consumed++ < limit) {
          collector.emit(value)
        }
        if (consumed >= limit) throw TakeAbortException(this)
      }
    } catch (e: TakeAbortException) {
      if (e.owner !== this) throw e
    }
  }

  private class TakeAbortException(val owner: Any) : CancellationException("Flow was aborted, no more elements needed")
}
