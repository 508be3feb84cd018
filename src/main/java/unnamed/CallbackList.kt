/*
 * Calls onAction on each stored listener in descending index order, starting from the index
 * CharListFactory.lastIndex returns.
 */
package unnamed

class CallbackList {
	internal val callbacks = ArrayList<ActionListener>()

	fun runAll() {
		val last : Int = CharListFactory.lastIndex(callbacks)
		for(i in last downTo 0) {
			callbacks[i].onAction()
		}
	}
}
