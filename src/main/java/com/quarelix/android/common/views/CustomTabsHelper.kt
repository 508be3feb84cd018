package com.quarelix.android.common.views

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsService

/**
 * Picks the browser that opens links in a Custom Tab.
 */
object CustomTabsHelper {

    /**
     * The package of the default browser when it supports Custom Tabs, else of the first browser
     * that does; null when none does.
     */
    @JvmStatic
    fun getPackageNameToUse(context: Context): String? {
        val pm = context.packageManager
        val viewIntent = Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com"))
        val defaultPackage = pm.resolveActivity(viewIntent, 0)?.activityInfo?.packageName
        val supporting = pm.queryIntentActivities(viewIntent, 0).map { it.activityInfo.packageName }.filter {
            pm.resolveService(Intent(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION).setPackage(it), 0) != null
        }
        return if (defaultPackage in supporting) defaultPackage else supporting.firstOrNull()
    }
}
