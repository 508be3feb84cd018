/*
 * Bridges analytics callbacks into an EventRecorder: each incoming event is wrapped in a
 * UserInteraction and appended to the recorder's interactions collection. Each error, with its
 * type, is handed to the recorder's static reportError.
 */
package unnamed;

import com.microsoft.clarity.models.ingest.analytics.AnalyticsEvent;
import com.microsoft.clarity.models.observers.UserInteraction;
import com.microsoft.clarity.models.telemetry.ErrorType;

public final class AnalyticsForwarder implements AnalyticsListener {
   public final EventRecorder recorder;

   @Override
   public final void onEvent(AnalyticsEvent event) {
      this.recorder.interactions.add(new UserInteraction(event));
   }

   public AnalyticsForwarder(EventRecorder recorder) {
      this.recorder = recorder;
   }

   @Override
   public final void onError(Exception exception, ErrorType errorType) {
      // Both arguments go through u72.g with their parameter names before the report is made.
      u72.g(exception, "exception");
      u72.g(errorType, "errorType");
      EventRecorder.reportError(this.recorder, exception, errorType);
   }
}
