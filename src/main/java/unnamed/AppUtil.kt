/*
 * Stateless Android helpers that share no state between calls. They cover theme background colors
 * that imitate Material elevation overlays in night mode; orientation, night-mode and tablet
 * checks; a support mail intent built from device, region and optional diagnostic data; and
 * intents that open a URL in an in-app screen, an external browser or a share sheet. Each call
 * reads the Context's resources, default shared preferences, package manager or connectivity
 * service afresh. The two color helpers use the same overlay formula. openInExternalBrowser uses
 * AllowedAppFilter and EXCLUDED_PACKAGES to drop listed packages from its chooser.
 */
package unnamed

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Parcelable
import android.preference.PreferenceManager
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.ColorUtils
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.material.elevation.ElevationOverlayProvider
import com.tallatia.editorial.generic.GenericResponseActivity
import com.tallatia.editorial.utils.ZensatixInAppBrowserActivity
import com.zensatix.editorial.R
import io.reactivex.Observable
import kotlinx.coroutines.tasks.await

object AppUtil {
    /**
     * Returns true unless the activity's package is in EXCLUDED_PACKAGES, and is passed straight
     * to the RxJava filter in openInExternalBrowser.
     */
    object AllowedAppFilter : (ResolveInfo) -> Boolean {
        override fun invoke(resolveInfo: ResolveInfo): Boolean {
            return !EXCLUDED_PACKAGES.contains(resolveInfo.activityInfo.packageName)
        }
    }
    /**
     * Matched by exact package name, so only these packages are hidden from the external-browser
     * chooser.
     */
    val EXCLUDED_PACKAGES: List<String> = listOf("com.zensatix.editorial", "com.hypebae.editorial", "com.tallatia.hypebae", "com.hbdev.editorial", "com.adobe.cc")

    /**
     * Sets the view's background to the theme background color. In night mode, a white overlay
     * whose opacity grows with elevation is composited on top. The elevation defaults to the
     * view's own, and with a null view nothing is set.
     */
    fun applyBackgroundColor(context: Context, view: View?, elevation: Float = view?.elevation ?: 0f) {
        var color: Int = ResourcesCompat.getColor(context.resources, R.color.background, null)
        if ((context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES && elevation != 0f) {
            // Builds an ARGB hex string from the overlay alpha fraction times 255, rounded,
            // written in hex, padded to two digits and followed by ffffff for white. For example,
            // a fraction of 0.05 gives round(12.75)=13, which is "0d", so the overlay is
            // #0dffffff.
            color = ColorUtils.compositeColors(Color.parseColor("#" + Integer.toHexString(Math.round(ElevationOverlayProvider(context).calculateOverlayAlphaFraction(elevation) * 255.0f)).padStart(2, '0') + "ffffff"), color)
        }
        view?.setBackgroundColor(color)
    }

    /**
     * Returns the view's tint color, with the same night-mode elevation overlay as
     * applyBackgroundColor composited on it. The tint is 0 when there is no view or no tint list.
     */
    fun resolveBackgroundTint(context: Context, view: View?, elevation: Float = view?.elevation ?: 0f): Int {
        var backgroundTintList: ColorStateList?
        var color = 0
        // In day mode, or at zero elevation, the tint is returned unchanged with no overlay.
        if ((context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) != Configuration.UI_MODE_NIGHT_YES || elevation == 0f) {
            backgroundTintList = view?.backgroundTintList
            if (backgroundTintList != null) {
                color = backgroundTintList.getColorForState(null, 0)
            }
            return color
        }
        var overlayColor = Color.parseColor("#" + Integer.toHexString(Math.round(ElevationOverlayProvider(context).calculateOverlayAlphaFraction(elevation) * 255.0f)).padStart(2, '0') + "ffffff")
        backgroundTintList = view?.backgroundTintList
        if (backgroundTintList != null) {
            color = backgroundTintList.getColorForState(null, 0)
        }
        // With no tint list, the overlay is composited over 0, which is fully transparent, so the
        // result is the overlay color itself.
        return ColorUtils.compositeColors(overlayColor, color)
    }

    /**
     * Builds a mail intent whose body lists product details, device, app version, region, Play
     * Services version code and the stored token. When includeDiagnostics is true it adds consent
     * SDK versions, authentication state, an app instance id and the network type. The function
     * suspends only while awaiting that instance id.
     */
    suspend fun createReportMailIntent(recipient: String, subject: String, context: Context, region: String, baseCookieConsentManager: BaseCookieConsentManager? = null, productName: String? = null, productReleaseDate: String? = null, productLink: String? = null, contentHelper: ContentHelper? = null, includeDiagnostics: Boolean = false, loggingManager: LoggingManager? = null): Intent {
        var osVersion = String.format("%s %s", android.os.Build.VERSION.RELEASE, android.os.Build.VERSION.SECURITY_PATCH)
        var textToSend = ""
        var reportString = ""
        var faaid = ""
        var networkType = ""
        if(productName!=null) textToSend += "Product name: $productName\n"
        if(productReleaseDate!=null) textToSend += "Product release date: $productReleaseDate\n\n"
        if(productLink!=null) textToSend += "Product link: $productLink\n\n\n\n\n"
        if (includeDiagnostics) {
            // With a null contentHelper, this yields the text "null".
            reportString = contentHelper?.authenticated.toString()
        }
        // The version line ends without a newline, so the consent versions appended next share
        // that line.
        textToSend += "\n" + context.getString(R.string.contact_us_technical_info_description) + "\n" + "\n" + "Device info: " + android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL + " (" + osVersion + ")\n" + "App version: 3.7.0 (9935)"
        if (includeDiagnostics) {
            if (baseCookieConsentManager != null) {
                // Each version falls back to N/A when mOneTrustSDK is null or reading domainInfo
                // throws.
                textToSend += "(OT (pv: ${try {
                    val sdk = baseCookieConsentManager.mOneTrustSDK
                    if (sdk != null) sdk.domainInfo.getString("PublishVersion") else "N/A"
                } catch (e:Exception) {
                    e.printStackTrace()
                    "N/A"
                }})(sv: ${try {
                    val sdk = baseCookieConsentManager.mOneTrustSDK
                    if (sdk != null) sdk.domainInfo.getString("ScriptVersion") else "N/A"
                } catch (e:Exception) {
                    e.printStackTrace()
                    "N/A"
                }}))"
            }
        }
        // The version code is the linked library's constant and is not read from the device. The
        // token comes from default preferences and is empty if it was never stored.
        textToSend += "\n" + "Region: " + region + "\n" + "Google Play Service version: " + GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE + "\n" + "Token: " + context.prefs().getString("key_firebase_token", "") + "\n"
        if (includeDiagnostics) {
            if (loggingManager != null) {
                val firebaseAnalytics = loggingManager.getFirebaseAnalytics()
                if (firebaseAnalytics != null) {
                    val appInstanceIdTask = firebaseAnalytics.appInstanceId
                    if (appInstanceIdTask != null) {
                        // Suspends until the task completes. A null id becomes an empty string,
                        // and a failed task throws from await to the caller.
                        faaid = appInstanceIdTask.await() ?: ""
                    }
                }
            }
            // The auth (config) value prints as null if any link in the chain is null. The text
            // ends with "interface Path is ", and the network type below completes that line.
            textToSend += "Faaid: $faaid\n\nNetwork status:\n auth: $reportString\nauth (config): ${contentHelper?.mobileConfigCache?.getFoundation()?.getMobileConfigByRegion(Language.fromKey(region))?.authentication?.isEnabled}\ninterface Path is "
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // With no active network the capabilities are null, and networkType stays empty.
            val networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            if (networkCapabilities != null) {
                // The transports are checked in this order, so a network with several of them
                // reports the first match, for example Wi-Fi before cellular.
                if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    networkType = "Wi-Fi"
                } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    networkType = "Cellular"
                } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                    networkType = "ethernet"
                } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)) {
                    networkType = "bluetooth"
                }
            }
            textToSend += "$networkType\n"
            if(baseCookieConsentManager!=null) {

                val lastDataDownloadedLocation = baseCookieConsentManager.mOneTrustSDK.lastDataDownloadedLocation
            }
        }
        // The mailto: selector narrows the chooser to mail apps, while the ACTION_SEND intent
        // carries the recipient, subject and body.
        val emailSelectorIntent = Intent(Intent.ACTION_SENDTO)
        emailSelectorIntent.data = Uri.parse("mailto:")

        val mailIntent = Intent(Intent.ACTION_SEND)
        mailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(recipient))

        var mailSubject = String.format("%s APP: %s", context.getString(R.string.hb_app_name), subject)
        mailIntent.putExtra(Intent.EXTRA_SUBJECT, mailSubject)
        mailIntent.putExtra(Intent.EXTRA_TEXT, textToSend)
        mailIntent.selector = emailSelectorIntent

        return mailIntent
    }

    fun isLandscape(context: Context): Boolean {
        return context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    }

    fun isNightMode(context: Context): Boolean {
        // A stored night_mode_configuration_setting overrides the system setting. Without one, the
        // current configuration's night bits decide, and only UI_MODE_NIGHT_YES counts as night.
        return context.prefs().getInt("night_mode_configuration_setting", context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
    }

    fun isTablet(context: Context): Boolean {
        // Uses the current width in dp, so orientation matters. For example, 1080 px at density
        // 2.625 is about 411 dp, giving false, while 2340 px at the same density in landscape is
        // about 891 dp, giving true.
        return context.resources.displayMetrics.widthPixels / context.resources.displayMetrics.density > 600.0f
    }

    fun openInAppBrowser(url: String, activity: Context, userAgent: String) {
        // Only the URL reaches the browser screen, under ARG_URL.
        Intent(activity, ZensatixInAppBrowserActivity::class.java).run {
            putExtra("ARG_URL", url)
            activity.startActivity(this)
        }
    }

    fun openInExternalBrowser(url: String, context: Context) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(Uri.parse(url), "text/html")
        // Lists default-category activities that can view the URL as HTML, then drops excluded
        // packages. blockingGet runs on the calling thread.
        var filteredList =
            Observable.fromIterable(context.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY))
                .filter(AllowedAppFilter)
                .toList()
                .blockingGet()

        val intentList = arrayListOf<Intent>()

        // Builds one explicit intent per remaining app, pinned to that app's package and activity
        // name.
        filteredList.forEach {
            val intent: Intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(Uri.parse(url), "text/html")
            intent.setComponent(ComponentName(it.activityInfo.packageName, it.activityInfo.name))
            intentList.add(intent)
        }
        // When no eligible app remains, a short toast is shown and nothing is started.
        if (filteredList.size < 1) {
            android.widget.Toast.makeText(context, "Cannot open this article", android.widget.Toast.LENGTH_SHORT).show()
        } else {
            // removeAt takes the first intent as the chooser's main target and leaves the rest as
            // initial intents, so each filtered app appears once.
            val chooserIntent = Intent.createChooser(intentList.removeAt(0), "Open with")
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentList.toTypedArray() as Array<Parcelable>)
            context.startActivity(chooserIntent)
        }
    }

    fun openGenericResponse(url: String, activity: Activity, isDrop: Boolean) {
        Intent(activity, GenericResponseActivity::class.java).run {
            putExtra("ARG_URL", url)
            // The extra is absent rather than false when isDrop is false.
            if (isDrop) {
                putExtra("ARG_DROP", true)
            }
            activity.startActivity(this)
        }
    }

    /** A chooser to share title and url (one line each) as plain text, with subject as the subject. */
    fun getShareTextFromPlainTextIntent(context: Context, subject: String, url: String?, title: String?): Intent {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        // String.format renders a null title or url as the text null.
        intent.putExtra(Intent.EXTRA_TEXT, String.format("%s\n%s", title, url))
        return Intent.createChooser(intent, context.getString(R.string.share))
    }
}

/** The app's default shared preferences. */
private fun Context.prefs(): SharedPreferences = PreferenceManager.getDefaultSharedPreferences(this)
