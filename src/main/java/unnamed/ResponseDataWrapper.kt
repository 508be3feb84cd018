/*
 * A mutable holder for an error and a list of items; clear resets both in place.
 */
package unnamed

import java.util.LinkedList

data class ResponseDataWrapper(
  var error: Throwable? = null,
  var data: LinkedList<ItemViewObject> = LinkedList()
) {
  fun clear() {
    error = null
    data.clear()
  }
}
