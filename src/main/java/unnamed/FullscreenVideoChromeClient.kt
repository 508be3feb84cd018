/*
 * Swaps a WebView for a full-screen custom view that WebView hands to its chrome client, then
 * swaps back. onShowCustomView stores the callback, hides the WebView and shows the view in the
 * container. onHideCustomView undoes this only while isFullscreen is set. A JavaScript bridge
 * registered at construction lets page script ask for the hide, which is posted to the UI thread.
 * The optional listener is told of each change.
 */
package unnamed

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout

public class FullscreenVideoChromeClient(public val webView: WebView, public val container: ViewGroup) : WebChromeClient() {
  public var isFullscreen: Boolean = false

  public var customViewCallback: WebChromeClient.CustomViewCallback? = null

  public var fullscreenListener: FullscreenVideoChromeClient.OnFullscreenChangeListener? = null

  init {
    webView.addJavascriptInterface(VideoPlaybackBridge(), "VideoPlayerCallback")
  }

  public override fun onHideCustomView() {
    // Guarding on isFullscreen means a hide from the bridge and one from WebView tear down and
    // notify the listener only once.
    if (isFullscreen) {
      container.setVisibility(View.GONE)
      container.removeAllViews()
      webView.setVisibility(View.VISIBLE)
      isFullscreen = false
      val callback: WebChromeClient.CustomViewCallback? = customViewCallback
      // The stored callback is told only when its class name contains ".chromium."; any other
      // callback is left unnotified.
      if (callback != null && callback.javaClass.name.contains(".chromium.", false)) {
        callback.onCustomViewHidden()
      }
      val listener: FullscreenVideoChromeClient.OnFullscreenChangeListener? = fullscreenListener
      if (listener != null) {
        listener.onFullscreenChanged(false)
      }
    }
    super.onHideCustomView()
  }

  public override fun onShowCustomView(view: View, callback: WebChromeClient.CustomViewCallback?) {
    // Views that are not FrameLayouts are ignored: no state changes, nothing is shown and the
    // callback is not stored.
    if (view is FrameLayout) {
      this.customViewCallback = callback
      isFullscreen = true
      // The video fills the container, centred.
      val layoutParams: FrameLayout.LayoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
      layoutParams.gravity = Gravity.CENTER
      webView.setVisibility(View.GONE)
      container.setVisibility(View.VISIBLE)
      container.addView(view, layoutParams)
      val listener: FullscreenVideoChromeClient.OnFullscreenChangeListener? = fullscreenListener
      if (listener != null) {
        listener.onFullscreenChanged(true)
      }
    }
  }

  public interface OnFullscreenChangeListener {
    public abstract fun onFullscreenChanged(isFullscreen: Boolean)
  }

  public inner class VideoPlaybackBridge {
    @JavascriptInterface()
    public fun onVideoPlaybackCompleted() {
      // JavaScript calls arrive on a background thread; views may only be changed on the UI thread.
      webView.post { this@FullscreenVideoChromeClient.onHideCustomView() }
    }
  }
}
