package com.zensatix.sdk.Util

import android.content.Context
import android.net.ConnectivityManager

/**
 * Network state from the system's ConnectivityManager.
 */
object Connectivity {

    @Suppress("DEPRECATION")
    private fun activeNetwork(context: Context?) =
        (context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)?.activeNetworkInfo

    @JvmStatic
    @Suppress("DEPRECATION")
    fun isConnected(context: Context?): Boolean = activeNetwork(context)?.isConnected == true

    @JvmStatic
    @Suppress("DEPRECATION")
    fun isConnectedWifi(context: Context?): Boolean {
        val info = activeNetwork(context)
        return info != null && info.isConnected && info.type == ConnectivityManager.TYPE_WIFI
    }
}
