/*
 * Adds a pause and resume pair to event tracking and closing.
 */
package unnamed

import java.io.Closeable

interface PausableCloseable : EventTracker, Closeable {
    fun pause()
    fun resume()
}
