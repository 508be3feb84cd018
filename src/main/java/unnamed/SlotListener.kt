/*
 * Receives a yi4 segment and a slot index through onCancellation.
 */
package unnamed

interface SlotListener {

    fun onCancellation(segment: yi4<*>, index: Int)

}
