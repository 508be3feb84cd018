/*
 * Builds a client whose base URL is fixed and whose user agent reports the app version with the
 * device brand and model, falling back to version 1.0 when the version lookup fails.
 */
package com.zensatix.sdk.clients

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log

class HypebaeClient(context: Context?) : ZensatixClient(context) {
    // Fixed base URL; assignments are ignored.
    override var BASE_EN: String
        get() = "https://fashion-news.example/"
        set(value) {}

    /**
     * Uses the same format as the userAgent fallback, with the version always 1.0.
     */
    override val DEFAULT_USER_AGENT: String
        get() = String.format("HypebaeApp/1.0 (%s; %s)", Build.BRAND, Build.MODEL)

    override val userAgent: String
        get() {
            try {
                // When context is null, packageInfo is null and the version is formatted as "null"
                // rather than taking the fallback below.
                val packageInfo = context?.packageManager?.getPackageInfo(
                    context.packageName,
                    0
                )
                return String.format(
                    "HypebaeApp/%s (%s; %s)",
                    packageInfo?.versionName,
                    Build.BRAND,
                    Build.MODEL
                )
            } catch (e: PackageManager.NameNotFoundException) {
                // Only NameNotFoundException is caught; after logging, control reaches the 1.0
                // fallback return.
                Log.e(TAG, "failed to retrieve app version", e)
            }
            return String.format("HypebaeApp/1.0 (%s; %s)", Build.BRAND, Build.MODEL)
        }

    companion object {
        @JvmStatic
        fun getInstance(context: Context?): HypebaeClient {
            // Each call builds a new client, and no instance is cached.
            return HypebaeClient(context)
        }
    }
}
