/*
 * Declares one draw operation that runs with DrawingScope as receiver.
 */
package unnamed

interface DrawHandler {
	fun DrawingScope.draw()
}
