/*
 * Plays HTML5 video full screen by moving the page's fullscreen view into a separate container
 * while hiding the WebView, then reversing this when the page exits fullscreen or when page
 * JavaScript reports that playback finished. Show stores the callback and sets isFullScreen; hide
 * only tears down when that flag is set, so a second hide does nothing except call the base
 * method. The listener hears true on entry and false on exit.
 */
package com.quarelix.android.common.views

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout

class VideoEnabledWebChromeClientV2(val webView: WebView, val videoFullScreenView: ViewGroup) : WebChromeClient() {

    var fullScreenStateChangeListener: FullScreenStateChangeListener? = null
    var customViewCallback: WebChromeClient.CustomViewCallback? = null
    var isFullScreen = false

    init {
        // Page scripts can call VideoPlayerCallback.onVideoPlaybackCompleted() once the interface
        // is registered here, which happens as soon as the client is built.
        webView.addJavascriptInterface(VideoSupportedJavascriptInterface(), VIDEO_PLAYER_CALLBACK_API)
    }

    // Called from page JavaScript when video playback finishes
    protected inner class VideoSupportedJavascriptInterface {
        @JavascriptInterface
        fun onVideoPlaybackCompleted() {
            // Interface methods run on a WebView background thread, so the teardown is posted to
            // the UI thread that owns the views.
            webView.post { onHideCustomView() }
        }
    }

    override fun onShowCustomView(view: View, callback: CustomViewCallback?) {
        // Views that are not FrameLayouts are ignored: no callback is stored and isFullScreen
        // stays false.
        if (view is FrameLayout) {
            customViewCallback = callback
            isFullScreen = true
            val fullScreenLayoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).apply {
                gravity = Gravity.CENTER
            }
            webView.visibility = View.GONE
            videoFullScreenView.visibility = View.VISIBLE
            videoFullScreenView.addView(view, fullScreenLayoutParams)
            fullScreenStateChangeListener?.onStateChange(true)
        }
    }

    override fun onHideCustomView() {
        // This guard stops a second teardown when both the page script and the WebView trigger a
        // hide.
        if (isFullScreen) {
            videoFullScreenView.visibility = View.GONE
            videoFullScreenView.removeAllViews()
            webView.visibility = View.VISIBLE
            isFullScreen = false
            // Only Chromium-based callbacks are notified that the custom view was hidden
            customViewCallback?.apply {
                if (this.javaClass.name.contains(".chromium.")) {
                    onCustomViewHidden()
                }
            }
            fullScreenStateChangeListener?.onStateChange(false)
        }
        // The base method runs on every call, whether or not fullscreen was active.
        super.onHideCustomView()
    }

    interface FullScreenStateChangeListener {
        fun onStateChange(isFullScreen: Boolean)
    }

    companion object {
        private const val TAG = "VideoSupportedWCClient"
        private const val VIDEO_PLAYER_CALLBACK_API = "VideoPlayerCallback"
    }
}
