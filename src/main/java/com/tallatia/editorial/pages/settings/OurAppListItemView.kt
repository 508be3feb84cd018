/*
 * A settings row view that shows one referral app's icon, name and description and, on tap, logs
 * an analytics event and then opens that app or its store page. Every constructor inflates the row
 * layout into itself and wires the click listener. setReferralApp must run before any tap, because
 * the listener reads the lateinit app.
 */
package com.tallatia.editorial.pages.settings

import android.annotation.TargetApi
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.request.RequestOptions
import com.tallatia.editorial.R
import com.tallatia.editorial.life.LifeCycleApp
import com.zensatix.sdk.api.model.common.ReferralApp

class OurAppListItemView : LinearLayout {

    /**
     * Assigned only in setReferralApp; a tap before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var app : ReferralApp

    constructor(context: Context) : super(context) {
        initUIElements()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initUIElements()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initUIElements()
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        initUIElements()
    }

    protected fun initUIElements() {
        // Inflating with this as root makes the row's views children of this layout, so the
        // findViewById calls below and in setReferralApp resolve.
        LinearLayout.inflate(getContext(), R.layout.settings_fragment_our_apps_row, this)

        val container = findViewById<LinearLayout>(R.id.settings_menu_our_apps_row_container)
        container.setOnClickListener {
            // Requires the application object to be a LifeCycleApp, or the cast throws
            // ClassCastException.
            val lifeCycleApp = context.applicationContext as LifeCycleApp
            lifeCycleApp.gaHelper.trackClickOurApp(app.packageName)

            openAppWithPackageId(app.packageName)
        }
    }

    fun setReferralApp(app: ReferralApp) {
        this.app = app

        // Glide loads the icon asynchronously, and the row shows it once the image arrives.
        Glide.with(getContext())
                .load(app.iconImage)
                .apply(RequestOptions().priority(Priority.NORMAL).fitCenter())
                .into(findViewById<ImageView>(R.id.settings_menu_our_apps_row_icon))

        findViewById<TextView>(R.id.settings_menu_our_apps_row_title).text = app.appName
        findViewById<TextView>(R.id.settings_menu_our_apps_row_description).text = app.description
    }

    protected fun openAppWithPackageId(packageId: String) {
        val packageManager = this.context.packageManager
        // This is null when the package is not installed or has no launcher activity, which
        // selects the store path.
        val launchIntent = packageManager.getLaunchIntentForPackage(packageId)

        if (launchIntent == null) {
            // Not installed: open the store listing, falling back to the web page
            try{
                this.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageId)))
            } catch (error : ActivityNotFoundException) {
                // If no handler exists for this web URL either, the exception propagates out of
                // the click.
                this.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageId)))
            }
        } else {
            this.context.startActivity(launchIntent)
        }
    }
}
