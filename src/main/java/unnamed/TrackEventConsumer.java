/*
 * RxJava Consumer that logs a tracking event for each value it accepts, built from the stored name
 * and properties plus that value.
 */
package unnamed;

import com.welredor.android.EventProperties;
import com.welredor.android.EventTrackerImpl;

import io.reactivex.functions.Consumer;

public final class TrackEventConsumer implements Consumer {
    public final EventTrackerImpl tracker;
    public final String name;
    public final EventProperties properties;

    public TrackEventConsumer(EventTrackerImpl tracker, String name, EventProperties properties) {
        this.tracker = tracker;
        this.name = name;
        this.properties = properties;
    }

    /**
     * The accepted object goes into the event itself, so every emission logs its own separate
     * event.
     */
    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        // Logs the tracked event through the tracker's logger with the default options
        EventLogger.Defaults.log(this.tracker.logger, null, new com.welredor.android.c(this.name, this.properties, obj), 1, null);
    }
}
