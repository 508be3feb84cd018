package com.tallatia.editorial.life

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Parcelable
import android.view.View
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.ColorUtils
import androidx.preference.PreferenceManager
import com.google.android.material.elevation.ElevationOverlayProvider
import com.tallatia.editorial.GeneralFeedListActivity
import com.tallatia.editorial.R
import io.reactivex.Observable
import android.graphics.Color
import android.net.Uri

/**
 * Class to contain utility method
 */
object HBUtil {

    private val TAG: String = HBUtil::class.java.simpleName

    /**
     * Matched by exact package name. These apps never appear in the chooser.
     */
    val BLACKLISTED_PACKAGES =
        listOf(
            "com.zensatix.editorial",
            "com.hypebae.editorial",
            "com.tallatia.hypebae",
            "com.hbdev.editorial",
            "com.adobe.cc"
        )

    /**
     * In this method, will remove's all black-listed package from user's
     * default browser list. Once filtered, uri will be open with one of
     * default browser. If no browser available, will display toast message.
     * @param url : Url to be open.
     * @param activity : [Activity] caller activity.
     */
    fun openOtherUri(url: String? = "", activity: Activity) {
        val browserViewIntent = Intent(Intent.ACTION_VIEW)
        // Only activities that accept this data together with the "text/html" type are queried.
        browserViewIntent.setDataAndType(
            Uri.parse(url),
            "text/html"
        )

        // clean-up blacklisted package from default browser
        val blacklistedFilteredList =
            Observable.fromIterable(
                activity.packageManager.queryIntentActivities(
                    browserViewIntent,
                    PackageManager.MATCH_DEFAULT_ONLY
                )
            )
                .filter { packageInfo -> !BLACKLISTED_PACKAGES.contains(packageInfo.activityInfo.packageName) }
                .toList().blockingGet()

        // convert into intents.
        val intentList = ArrayList<Intent>()
        blacklistedFilteredList?.forEach { app ->
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(Uri.parse(url), "text/html")
            // An explicit component makes each intent open that one app directly.
            intent.component =
                ComponentName(app.activityInfo.packageName, app.activityInfo.name)
            intentList.add(intent)
        }

        // The first intent becomes the chooser target and the rest are added as initial intents.
        // An empty list shows the toast instead.
        if (intentList.size >= 1) {
            val chooserIntent =
                Intent.createChooser(intentList.removeAt(0), "Open with")
            chooserIntent.putExtra(
                Intent.EXTRA_INITIAL_INTENTS,
                intentList.toTypedArray<Parcelable>()
            )
            activity.startActivity(chooserIntent)
        } else {
            Toast.makeText(activity, "Cannot open this article", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Start new activity for filtering feed's using unique title.
     *
     * @param linkUrl : Url of the title to be filtered.
     * @param linkName : Title name to be use in new activity.
     * @param activity : [Activity] caller activity
     * @param fromDrop : [Boolean] check for drop item.
     */
    fun showTagWithLink(linkUrl: String, linkName: String? = "", activity: Activity, fromDrop: Boolean) {
        val i = Intent(activity, GeneralFeedListActivity::class.java)
        i.putExtra("ARG_URL", linkUrl)
        i.putExtra("ARG_TAG_TITLE", linkName)
        // additional information to be passed for drop item.
        if (fromDrop)
            // The extra is only set for drop items, so otherwise it is absent, not false.
            i.putExtra("ARG_DROP", true)
        activity.startActivity(i)
    }

    fun isTablet(context: Context): Boolean {
        // The mask keeps only the size bits. Large and xlarge count as tablet, and normal or small
        // do not.
        val screenSize = context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
        return screenSize == Configuration.SCREENLAYOUT_SIZE_XLARGE || screenSize == Configuration.SCREENLAYOUT_SIZE_LARGE
    }

    fun isLandscape(context: Context): Boolean {
        return context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
    }

    /**
     * This method is use to provide offset color, for the view underlying
     * the status bar in dark mode.
     *
     * @param context : [Context]
     * @param targetView : [View]
     * @param elevation : [Float]
     */
    fun applyDarkThemeOverlay(
        context: Context,
        targetView: View?,
        elevation: Float = targetView?.elevation ?: 0f
    ) {
        // elevation defaults to the view's own value, or 0 when the view is null. Either zero case
        // skips the overlay.
        val nightModeFlags =
            context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK

        val backgroundColor: Int

        if (nightModeFlags == Configuration.UI_MODE_NIGHT_YES && elevation != 0f) {
            val overlayAlpha =
                ElevationOverlayProvider(context).calculateOverlayAlpha(elevation)
            // For example, an overlay alpha of 31 gives "1f", so alphaHex is "#1fffffff", which is
            // white at that alpha.
            val hex = Integer.toHexString(overlayAlpha).padStart(2, '0')

            var alphaHex = "#${hex}ffffff"

            // Blends the translucent white over the theme background.
            backgroundColor =
                ColorUtils.compositeColors(
                    Color.parseColor(alphaHex),
                    ResourcesCompat.getColor(context.resources, R.color.common_background, null)
                )
        } else {
            backgroundColor =
                ResourcesCompat.getColor(context.resources, R.color.common_background, null)
        }

        // With a null view the colour is computed but never applied.
        targetView?.setBackgroundColor(backgroundColor)

    }

    /*
     * Get night mode value
     */
    fun isNighMode(context: Context): Boolean {
        val sharedPreference = PreferenceManager.getDefaultSharedPreferences(context)
        // The system night bits are used only when no preference has been saved.
        val defaultValue = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        val nighMode = sharedPreference.getInt("night_mode_configuration_setting", defaultValue)
        // Any stored value other than UI_MODE_NIGHT_YES counts as day mode.
        return nighMode == Configuration.UI_MODE_NIGHT_YES
    }

}
