/*
 * Forwards web-view events and error reports to a shared EventRecorder. Each event is appended to
 * its observedWebViewEvents collection, and each error goes to the static
 * EventRecorder.reportError.
 */
package unnamed;

import com.microsoft.clarity.models.observers.ObservedWebViewEvent;
import com.microsoft.clarity.models.telemetry.ErrorType;

public final class ClarityEventSink implements WebViewEventListener {
    public final /* synthetic */ EventRecorder collector;

    @Override
    public final void onWebViewEvent(ObservedWebViewEvent events) {
        Intrinsics.checkNotNullParameter(events, "events");
        this.collector.observedWebViewEvents.add(events);
    }

    public /* synthetic */ ClarityEventSink(EventRecorder collector) {
        this.collector = collector;
    }

    @Override
    public final void report(Exception exception, ErrorType errorType) {
        Intrinsics.checkNotNullParameter(exception, "exception");
        Intrinsics.checkNotNullParameter(errorType, "errorType");
        // The recorder is passed in explicitly because reportError is static.
        EventRecorder.reportError(this.collector, exception, errorType);
    }
}
