package com.tallatia.editorial.utils

import android.os.Bundle
import com.zensatix.sdk.clients.ZensatixClient
import unnamed.ActivityInjectorHost
import unnamed.AnalyticsUserTracker
import unnamed.AuthPreferences
import unnamed.ScreenViewParams

/**
 * The in-app browser (see WebFragment for its extras); ARG_SCREEN_NAME names the page in the
 * screen-view tracking.
 */
class ZensatixInAppBrowserActivity : WebFragment() {
    lateinit var zensatixClient: ZensatixClient

    lateinit var userConfigHelper: AuthPreferences

    lateinit var loggingManagerHelper: AnalyticsUserTracker

    override fun onCreate(savedInstanceState: Bundle?) {
        (application as ActivityInjectorHost).inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        val screenName = intent.getStringExtra("ARG_SCREEN_NAME") ?: return
        loggingManagerHelper.analyticsHub.trackScreenView(ScreenViewParams(screenName, "webview", url, screenName))
    }
}
