package com.tallatia.editorial.utils

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.zensatix.editorial.R

/**
 * A web page in the app: ARG_URL under the title ARG_TITLE. ARG_ALLOW_CANCEL false keeps the user
 * on the page (no close, no back); ARG_DISABLE_BUTTON hides the refresh and open-in-browser items.
 */
open class WebFragment : AppCompatActivity() {
    lateinit var webView: WebView

    var url: String? = null

    private var allowCancel = true
    private var disableButton = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.web_fragment)
        url = intent.getStringExtra("ARG_URL")
        allowCancel = intent.getBooleanExtra("ARG_ALLOW_CANCEL", true)
        disableButton = intent.getBooleanExtra("ARG_DISABLE_BUTTON", false)

        val toolbar = findViewById<Toolbar>(R.id.webToolbar)
        toolbar.title = intent.getStringExtra("ARG_TITLE") ?: ""
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(allowCancel)

        webView = findViewById(R.id.webView)
        webView.webViewClient = WebViewClient()
        url?.let { webView.loadUrl(it) }
    }

    fun refresh() {
        webView.reload()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (!disableButton) {
            menu.add(Menu.NONE, R.id.webRefresh, Menu.NONE, R.string.refresh)
            menu.add(Menu.NONE, R.id.webOpenInBrowser, Menu.NONE, R.string.open_in_browser)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
            R.id.webRefresh -> refresh()
            R.id.webOpenInBrowser -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack()
        } else if (allowCancel) {
            super.onBackPressed()
        }
    }

    companion object {
        const val FLAG = 0
    }
}
