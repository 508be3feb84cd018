/*
 * Runs one of two tasks chosen by kind. Kind 0 first appends the settings lookup for a key to the
 * caller's list, then returns the cache fetch for that key. Any other kind passes the events as
 * varargs to the dispatcher's repository.
 */
package unnamed

import java.util.concurrent.Callable

class DispatchCallable(
  val receiver: Any?,
  val first: Any?,
  val second: Any?,
  val kind: Int,
) : Callable<Any?> {
  override fun call(): Any? {
    return when (kind) {
      0 -> {
        val holder = receiver as DataHolder
        val cur = first as ArrayList<Any?>
        val key = second as String
        holder.store.getSettings().lookup(key).let { rawRefs ->
          cur.addAll(rawRefs)
          holder.store.getCache().fetch(key)
        }
      }
      else -> {
        val dispatcher = receiver as EventDispatcher
        val maxEvents = first as Int
        val events = second as List<EventRecord>
        dispatcher.repository.handleEvents(maxEvents, *events.toTypedArray())
      }
    }
  }
}
