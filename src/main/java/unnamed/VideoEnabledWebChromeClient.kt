package unnamed

import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView

/**
 * Lets an embedded video go full screen: its view is moved into the given container, which is
 * shown over the page, and put back when the video leaves full screen.
 */
class VideoEnabledWebChromeClient(
    private val webView: WebView,
    private val fullscreenContainer: ViewGroup
) : WebChromeClient() {
    /** Told true on entering full screen and false on leaving it. */
    var onToggledFullscreen: ((Boolean) -> Unit)? = null

    private var customViewCallback: CustomViewCallback? = null

    override fun onShowCustomView(view: View, callback: CustomViewCallback) {
        fullscreenContainer.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        fullscreenContainer.visibility = View.VISIBLE
        webView.visibility = View.INVISIBLE
        customViewCallback = callback
        onToggledFullscreen?.invoke(true)
    }

    override fun onHideCustomView() {
        fullscreenContainer.removeAllViews()
        fullscreenContainer.visibility = View.GONE
        webView.visibility = View.VISIBLE
        customViewCallback?.onCustomViewHidden()
        customViewCallback = null
        onToggledFullscreen?.invoke(false)
    }
}
