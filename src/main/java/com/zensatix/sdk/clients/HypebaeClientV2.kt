/*
 * Subclass of ZensatixClient that fixes the base URL and builds a "HypebaeApp/<version> (<brand>;
 * <model>)" User-Agent. The version is read from PackageManager each time userAgent is read. If
 * the package lookup fails, the header falls back to version 1.0.
 */
package com.zensatix.sdk.clients

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log

class HypebaeClientV2(context: Context?) : ZensatixClient(context) {

    // The base URL is fixed; assigned values are ignored.
    override var BASE_EN: String
        get() = "https://hypebae.com/"
        set(value) {}

    override val DEFAULT_USER_AGENT: String
        get() = String.format("HypebaeApp/1.0 (%s; %s)", Build.BRAND, Build.MODEL)

    override val userAgent: String
        get() {
            return try {
                // With no context or package manager, version is null and String.format prints it
                // as "null", e.g. "HypebaeApp/null (brand; model)".
                val packageInfo: PackageInfo? = if (context?.packageManager != null) {
                    context?.packageManager?.getPackageInfo(context!!.packageName, 0)
                } else {
                    null
                }
                val version = packageInfo?.versionName
                String.format("HypebaeApp/%s (%s; %s)", version, Build.BRAND, Build.MODEL)
            } catch (e: PackageManager.NameNotFoundException) {
                Log.e(TAG, "failed to retrieve app version", e)
                String.format("HypebaeApp/1.0 (%s; %s)", Build.BRAND, Build.MODEL)
            }
        }

    companion object {

        @JvmStatic
        fun getInstance(context: Context?): HypebaeClientV2 {
            // Builds a new client on every call; no instance is kept or reused.
            return HypebaeClientV2(context)
        }
    }
}
