/*
 * Shows comment-plugin web pages by inflating a layout that holds a WebView and turning on
 * JavaScript, mixed content on API 21 and up, and automatic window opening. It then hands control
 * to the subclass's loadLandingPage once the view exists. Subclasses read commentPlugin from their
 * arguments and set hasError from their web clients.
 */
package com.tallatia.editorial

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.fragment.app.Fragment
import com.zensatix.sdk.api.model.hbeditorial.CommentPlugin

/**
 * An abstract fragment class which is the base fragment for the comment plugin fragments
 */
abstract class BaseCommentFragment: Fragment() {

    companion object {
        const val ARG_COMMENT_PLUGIN = "arg_comment_plugin"
    }

    /**
     * Set to true by the subclasses' HTTP error handlers; the Facebook fragment also resets it on
     * page start and reads it when progress reaches 100.
     */
    var hasError = false
    lateinit var commentPlugin: CommentPlugin

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.basic_webview, container, false)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        WebView.setWebContentsDebuggingEnabled(BuildConfig.DEBUG)
        requireView().findViewById<WebView>(R.id.webViewContent)?.settings?.javaScriptEnabled = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            requireView().findViewById<WebView>(R.id.webViewContent)?.settings?.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        }
        requireView().findViewById<WebView>(R.id.webViewContent)?.settings?.javaScriptCanOpenWindowsAutomatically = true
        // Called last, so the subclass starts loading only after every WebView setting above has
        // been applied.
        loadLandingPage()
    }

    abstract fun loadLandingPage()
}
