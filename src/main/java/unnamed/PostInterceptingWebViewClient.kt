package unnamed

import android.os.Handler
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

class PostInterceptingWebViewClient(
    private val config: WebViewConfig,
    private val targetUrl: String
) : WebViewClient() {

    /**
     * Handler() binds to the looper of the thread that builds this client, so posted runnables run
     * there rather than on the WebView request thread.
     */
    private var handler = Handler()

    override fun shouldInterceptRequest(view: WebView?,
                                        request: WebResourceRequest?): WebResourceResponse? {

        // Only POST requests whose URL contains the configured marker reach InterceptRunnable;
        // every request still gets the default response.
        if (request?.method.equals("POST") &&
                request?.url?.toString()?.contains(config.getUrlMarker()) == true) {
            try {
                Thread.currentThread().interrupt()

            } catch (e: Exception) {
                // Ignore
            }

            handler.post(InterceptRunnable(view, this))
        }

        return super.shouldInterceptRequest(view, request)
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
