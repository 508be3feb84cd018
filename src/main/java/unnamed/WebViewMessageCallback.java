/*
 * Turns each message that arrives on a WebView message port into a serialized event tagged with
 * the entry's session and source ids and the WebView's hashCode, then passes it to every listener
 * in the registry. Processing runs inside ViewUtils.runSafelyWithDefaults, whose error handler
 * reports any failure to all listeners instead.
 */
package unnamed;

import android.webkit.WebMessage;
import android.webkit.WebMessagePort;
import android.webkit.WebView;

import com.microsoft.clarity.models.observers.SerializedWebViewEvent;
import com.microsoft.clarity.models.telemetry.ErrorType;

import java.util.ArrayList;

import kotlin.Unit;

/**
 * Callback that listens to messages from the WebView's WebMessagePort
 */
public final class WebViewMessageCallback extends WebMessagePort.WebMessageCallback {

    public final WebViewRegistry queue;
    public final WebViewRegistry.WebViewEntry config;
    public final WebView webView;

    public WebViewMessageCallback(WebViewRegistry queue,
                                  WebViewRegistry.WebViewEntry config,
                                  WebView webView) {
        this.queue = queue;
        this.config = config;
        this.webView = webView;
    }

    @Override
    public final void onMessage(WebMessagePort port, WebMessage message) {
        ViewUtils.runSafelyWithDefaults(
                () -> {
                    // Messages are dropped once the registry is disposed, and a null message or
                    // one without data is ignored as well.
                    if (!queue.disposed) {
                        String payload = message != null ? message.getData() : null;
                        if (payload != null) {
                            SerializedWebViewEvent event = SerializedWebViewEvent.Companion.create(
                                    payload,
                                    config.sessionId,
                                    config.sourceId,
                                    webView.hashCode()
                            );
                            for (WebViewEventListener listener : (ArrayList<WebViewEventListener>) queue.listeners) {
                                listener.onWebViewEvent(event);
                            }
                        }
                    }
                    // Both lambdas return Unit.INSTANCE because the helper takes Kotlin function
                    // types.
                    return Unit.INSTANCE;
                },
                error -> {
                    // The failure is cast to Exception, and each listener receives it tagged as a
                    // channel message processing error.
                    Exception e = (Exception) error;
                    for (WebViewEventListener listener : (ArrayList<WebViewEventListener>) queue.listeners) {
                        listener.onError(e, ErrorType.WebViewChannelMessageProcessing);
                    }
                    return Unit.INSTANCE;
                },
                null,
                10);
    }
}
