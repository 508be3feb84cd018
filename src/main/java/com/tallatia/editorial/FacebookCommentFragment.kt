/*
 * Loads a Facebook comment plugin page from the plugin's embed link and drives a spinner and error
 * text from WebView callbacks. newInstance stores the plugin as an argument, and loadLandingPage
 * reads it, installs both clients and loads the link. The web client clears hasError when a page
 * starts and sets it on HTTP errors other than 404. The chrome client reads that flag when
 * progress reaches 100 to choose whether the error text is shown. A finished URL matching the
 * plugin's close-popup pattern makes the WebView step back one history entry.
 */
package com.tallatia.editorial

import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.TextView
import com.zensatix.sdk.api.model.hbeditorial.CommentPlugin

class FacebookCommentFragment : BaseCommentFragment() {
    companion object {
        @JvmStatic
        val ARG_URL = "arg_url"

        @JvmStatic
        fun newInstance(commentPlugin: CommentPlugin?) =
            FacebookCommentFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_COMMENT_PLUGIN, commentPlugin)
                }
            }
    }
    var url = ""
    var TAG = FacebookCommentFragment::class.java.simpleName
    override fun loadLandingPage() {
        commentPlugin = arguments?.getSerializable(ARG_COMMENT_PLUGIN) as CommentPlugin
        url = commentPlugin.embedLink
        requireView().findViewById<WebView>(R.id.webViewContent)?.webViewClient = CustomWebViewClient()
        requireView().findViewById<WebView>(R.id.webViewContent)?.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {

                // Only 100 counts as finished: the spinner hides and the error text follows
                // hasError. Any lower value, such as 40, keeps the spinner visible.
                if (newProgress == 100) {
                    requireView().findViewById<ProgressBar>(R.id.loadingCircle)?.visibility = View.GONE
                    if (hasError) {
                        requireView().findViewById<TextView>(R.id.webViewErrorText)?.visibility = View.VISIBLE
                    } else {
                        requireView().findViewById<TextView>(R.id.webViewErrorText)?.visibility = View.GONE
                    }
                } else {
                    requireView().findViewById<ProgressBar>(R.id.loadingCircle)?.visibility = View.VISIBLE
                }
                super.onProgressChanged(view, newProgress)
            }
        }
        requireView().findViewById<WebView>(R.id.webViewContent)?.loadUrl(url)
    }

    inner class CustomWebViewClient : WebViewClient() {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            // Reset at each page start so an error from an earlier page does not show the error
            // text after a later successful load.
            hasError = false
            super.onPageStarted(view, url, favicon)
        }

        override fun onPageFinished(view: WebView?, url: String) {
            Log.d(TAG, String.format("webview url= %s", url))
            val closePopupLinkPattern = commentPlugin.closePopupLinkPattern
            // The prefix match ignores case; a finished URL starting with closePopupLinkPattern
            // makes the WebView go back one entry instead of staying on that page.
            if (url.startsWith(closePopupLinkPattern, true)) {
                if (view != null) {
                    view.goBack()
                }
            }
            super.onPageFinished(view, url)
        }

        override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
            super.onReceivedHttpError(view, request, errorResponse)
            Log.d(TAG, String.format("webview error code= %s", errorResponse?.statusCode))
            if (errorResponse != null) {
                // Only 404 is ignored here, while the Disqus fragment also ignores 403. Any other
                // status, or a null response, hides the WebView and spinner, shows the error text
                // and sets hasError.
                if (errorResponse!!.statusCode == 404) {
                    return
                }
            }
            requireView().findViewById<TextView>(R.id.webViewErrorText)?.visibility = View.VISIBLE
            requireView().findViewById<WebView>(R.id.webViewContent)?.visibility = View.GONE
            requireView().findViewById<ProgressBar>(R.id.loadingCircle)?.visibility = View.GONE
            hasError = true
        }
    }
}
