/*
 * Runs when a batch send attempt finishes, whatever the outcome. It frees the batch's event ids
 * from the shared in-flight set under that set's lock, then records the batch size.
 */
package unnamed

class EventBatchCleanup(private val sendingEventIds: MutableSet<Long>, private val owner: EventSender, private val events: List<QueuedEvent>) : Function2<Any?, Any?, Unit> {
  override fun invoke(sentEvents: Any?, error: Any?) {
    synchronized(sendingEventIds) {
      sendingEventIds.removeAll(events.map { it.id })
    }

    owner.apiTracker.setOptions(
      Metric(
        "sdk_events_batch_size_total",
        events.size,
        EmptyTags
      )
    )
    return Unit
  }
}
