/*
 * Contract for a Closeable event tracker that records typed events with properties and supports
 * sampling, pausing and resuming.
 */
package unnamed

import com.welredor.android.EventProperties
import java.io.Closeable

public interface EventTracker2 : Closeable {

    public fun track(eventType: String, properties: EventProperties)

    public fun setSamplingRate(samplingRate: Float)

    public fun pause()

    public fun resume()
}
