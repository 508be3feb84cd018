package com.tallatia.editorial.utils

import android.content.Intent
import android.webkit.WebView
import org.robolectric.RuntimeEnvironment
import com.zensatix.editorial.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The in-app browser loads the page it is given in ARG_URL. */
@RunWith(RobolectricTestRunner::class)
class WebFragmentTest {

    @Test
    fun loadsArgUrl() {
        val intent = Intent(RuntimeEnvironment.getApplication(), WebFragment::class.java)
            .putExtra("ARG_URL", "https://news-main.example/privacy")
            .putExtra("ARG_TITLE", "Privacy")
        val controller = Robolectric.buildActivity(WebFragment::class.java, intent)
        // AppCompat theme: the MaterialComponents theme's tinted colours need core's R.styleable.ColorStateListItem_android_lStar, which the build's R lacks
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val activity = controller.setup().get()

        val webView = activity.findViewById<WebView>(R.id.webView)
        assertEquals("https://news-main.example/privacy", shadowOf(webView).lastLoadedUrl)
    }
}
