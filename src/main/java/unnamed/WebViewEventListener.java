/*
 * Callback interface that receives observed web-view events and also inherits ErrorReporter's
 * members.
 */
package unnamed;

import com.microsoft.clarity.models.observers.ObservedWebViewEvent;

public interface WebViewEventListener extends ErrorReporter {
    void onWebViewEvent(ObservedWebViewEvent observedWebViewEvent);
}
