/*
 * Gathers device, app and SDK identity values, each wrapped by ViewUtils.createSynchronizedLazy
 * and exposed through a getter that reads its value. Several values depend on one another:
 * appVersion and buildNumber read packageInfoLazy, which needs applicationId, and userAgent
 * combines seven of the other getters. The values that touch the package manager or system
 * services read Registry.config.applicationContext, so Registry.config must be ready before those
 * getters are first read.
 */
package unnamed

import android.app.ActivityManager
import android.os.Build
import java.util.UUID

internal object DeviceInfo {
    /**
     * The ID is looked up in KlaviyoStorage under "device_id"; when none is stored, a random UUID
     * is generated and written back there, so later reads and later launches get the same ID.
     */
    private val deviceIdLazy = ViewUtils.createSynchronizedLazy {
        val existingId = KlaviyoStorage.getString2("device_id")
        if (existingId != null) {
            existingId
        } else {
            UUID.randomUUID().toString().also { newId ->
                KlaviyoStorage.putString2("device_id", newId)
            }
        }
    }

    private val brandLazy = ViewUtils.createSynchronizedLazy { Build.BRAND }

    private val modelLazy = ViewUtils.createSynchronizedLazy { Build.MODEL }

    private val osNameLazy = ViewUtils.createSynchronizedLazy { "Android" }

    private val osVersionLazy = ViewUtils.createSynchronizedLazy { Build.VERSION.SDK_INT.toString() }

    private val appVersionLazy = ViewUtils.createSynchronizedLazy { packageInfoLazy.value.versionName }

    private val buildNumberLazy = ViewUtils.createSynchronizedLazy {
        packageInfoLazy.value.run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // longVersionCode keeps versionCode in its low 32 bits and the major part above
                // them, so the mask drops the major part; for example 0x500000007 becomes 7.
                longVersionCode.and(0xffffffffL).toInt()
            } else {
                @Suppress("DEPRECATION")
                versionCode
            }
        }.toString()
    }

    private val sdkVersionLazy = ViewUtils.createSynchronizedLazy { "1.3.4" }

    private val platformLazy = ViewUtils.createSynchronizedLazy { "android" }

    /**
     * ActivityManager.isBackgroundRestricted only exists from API 28 (P), so older versions always
     * report false.
     */
    private val backgroundRestrictedLazy = ViewUtils.createSynchronizedLazy {
        activityManagerLazy.value.run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                isBackgroundRestricted
            } else {
                false
            }
        }
    }

    private val applicationIdLazy = ViewUtils.createSynchronizedLazy { Registry.config.applicationContext.packageName }

    private val appNameLazy = ViewUtils.createSynchronizedLazy {
        Registry.config.applicationContext.packageManager
            .getApplicationLabel(Registry.config.applicationContext.applicationInfo).toString()
    }

    /**
     * Produces, for example, "appName/appVersion (applicationId; build:buildNumber; Android
     * osVersion) klaviyo-android/1.3.4" from the getters below.
     */
    private val userAgentLazy =
        ViewUtils.createSynchronizedLazy { "$appName/$appVersion ($applicationId; build:$buildNumber; $osName $osVersion) klaviyo-android/$sdkVersion" }

    /**
     * The package is looked up by this app's own applicationId with flags 0; appVersionLazy and
     * buildNumberLazy both read this result.
     */
    private val packageInfoLazy = ViewUtils.createSynchronizedLazy {
        val packageManager = Registry.config.applicationContext.packageManager
        PackageUtils.getPackageInfo(packageManager, applicationId, 0)
    }

    private val activityManagerLazy = ViewUtils.createSynchronizedLazy {
        Registry.config.applicationContext.getSystemService(ActivityManager::class.java)
    }

    val deviceId: String get() = deviceIdLazy.value

    val brand: String get() = brandLazy.value

    val model: String get() = modelLazy.value

    val osName: String get() = osNameLazy.value

    val osVersion: String get() = osVersionLazy.value

    val appVersion: String get() = appVersionLazy.value

    val buildNumber: String get() = buildNumberLazy.value

    val sdkVersion: String get() = sdkVersionLazy.value

    val platform: String get() = platformLazy.value

    val backgroundRestricted: Boolean get() = backgroundRestrictedLazy.value

    val applicationId: String get() = applicationIdLazy.value

    val appName: String get() = appNameLazy.value

    val userAgent: String get() = userAgentLazy.value
}
