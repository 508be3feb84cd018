/*
 * An event tracker that can also be told to stop.
 */
package unnamed

internal interface Stoppable : EventTracker {
    fun stop()
}
