/*
 * Loads a Disqus comment embed into the shared WebView and reacts to page and HTTP events.
 * newInstance stores the plugin as a serializable argument, and loadLandingPage reads it back,
 * installs the clients and loads the embed link. The inner client reloads the embed after the
 * Disqus login-success page and keeps history while a Google page is showing. It replaces the
 * WebView with the error text on HTTP errors other than 404 and 403.
 */
package com.tallatia.editorial

import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.TextView
import com.zensatix.sdk.api.model.hbeditorial.CommentPlugin

class DisqusCommentFragment : BaseCommentFragment() {
    var TAG = DisqusCommentFragment::class.java.simpleName
    var url = ""
    companion object {

        @JvmStatic
        fun newInstance(commentPlugin: CommentPlugin?) =
            DisqusCommentFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_COMMENT_PLUGIN, commentPlugin)
                }
            }
    }

    override fun loadLandingPage() {
        // The cast has no null check, so the fragment needs a non-null plugin passed through
        // newInstance before its view is created; this also runs again on every login-success
        // reload.
        commentPlugin = arguments?.getSerializable(ARG_COMMENT_PLUGIN) as CommentPlugin
        url = commentPlugin.embedLink
        requireView().findViewById<WebView>(R.id.webViewContent)?.webViewClient = CustomWebViewClient()
        requireView().findViewById<WebView>(R.id.webViewContent)?.webChromeClient = WebChromeClient()
        requireView().findViewById<WebView>(R.id.webViewContent)?.loadUrl(url)
    }

    inner class CustomWebViewClient : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String) {
            super.onPageFinished(view, url)
            // A case-insensitive match on the login-success URL sends the WebView back to the
            // embed link. Execution then falls through to clearHistory, so Back cannot return to
            // the login pages; other URLs also have their history cleared.
            if (url.equals("https://disqus.com/next/login-success/#!auth%3Asuccess", true)) {
                loadLandingPage()
            } else if (url.startsWith("https://accounts.google.com")) {
                // keep the history while the Google sign-in flow is running
                return
            }
            view?.clearHistory()
        }

        override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
            super.onReceivedHttpError(view, request, errorResponse)
            if (errorResponse != null) {
                // 404 and 403 return early and leave the WebView showing. Any other status, or a
                // null response, hides the WebView and spinner, shows the error text and sets
                // hasError.
                if (errorResponse!!.statusCode == 404 || errorResponse.statusCode == 403) {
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
