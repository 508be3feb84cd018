/*
 * Runs a registration screen where three sign-up routes (Facebook, Google and an email form) only
 * respond while a privacy-agreement switch is on. onCreate sets up icon sizing, switch-driven
 * dimming, tablet margins and the click listeners. The social buttons call the base class's
 * connect methods and record analytics, while the email button opens SignUpFormActivity for a
 * result, and a RESULT_OK reply closes this screen too. onResume rebuilds the disclaimer text with
 * clickable spans that open their URLs in a custom tab when one is available. Progress is shown by
 * toggling a loading overlay in the layout.
 */
package com.quarelix.android.zensatix.authentication.activities

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.browser.customtabs.CustomTabsIntent

import com.quarelix.android.common.views.CustomTabsHelper
import com.crashlytics.android.Crashlytics
import com.tallatia.editorial.R
import com.tallatia.editorial.ga.GAHelper
import com.tallatia.editorial.life.HBUtil
import com.tallatia.editorial.life.LifeCycleApp

import java.io.IOException

class RegisterActivity : UserAuthenticationBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.register_activity)
        val app = application as LifeCycleApp
        val gaHelper = app.gaHelper
        adjustConnectButtonsIconSize()
        // Must run after setContentView, since it reads the switch's initial state to set the
        // starting alpha.
        setupViewWithPrivacySwitch()
        if (HBUtil.isTablet(this)) {
            val contentLayout = findViewById<LinearLayout>(R.id.contentLayout)
            // The cast assumes contentLayout sits inside a RelativeLayout; any other parent type
            // throws ClassCastException here.
            val contentLayoutParams = contentLayout.layoutParams as RelativeLayout.LayoutParams
            contentLayoutParams.marginStart = resources.getDimension(R.dimen.layout_margin_tablet).toInt()
            contentLayoutParams.marginEnd = resources.getDimension(R.dimen.layout_margin_tablet).toInt()
        }
        findViewById<Button>(R.id.fbConnectButton).setOnClickListener {
            val checkbox = findViewById<SwitchCompat>(R.id.agreePrivacyPolicyRegister)
            // The buttons are only dimmed while the switch is off, never disabled, so this check
            // is what actually blocks the tap.
            if (checkbox.isChecked) {
                tappedConnectToFBButton()
                gaHelper.trackSignUpSuccessful(GAHelper.UserAccountActionLabel.Facebook)
            }
        }
        findViewById<Button>(R.id.googleConnectButton).setOnClickListener {
            val checkbox = findViewById<SwitchCompat>(R.id.agreePrivacyPolicyRegister)
            if (checkbox.isChecked) {
                tappedConnectToGoogleButton()
                gaHelper.trackSignUpSuccessful(GAHelper.UserAccountActionLabel.Gmail)
            }
        }
        findViewById<Button>(R.id.register_with_email_button).setOnClickListener {
            val checkbox = findViewById<SwitchCompat>(R.id.agreePrivacyPolicyRegister)
            if (checkbox.isChecked) {
                // The reply arrives in onActivityResult under REQUEST_CODE_SIGNUP.
                startActivityForResult(Intent(this, SignUpFormActivity::class.java),
                        REQUEST_CODE_SIGNUP)
            }
        }
        findViewById<Button>(R.id.login_button).setOnClickListener {
            // Finishing here means Back from the login screen does not return to registration.
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
        }
        findViewById<Button>(R.id.cancel_button).setOnClickListener {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        linkifyDisclaimerLabel()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_SIGNUP) {
            Log.d(TAG, String.format("resultCode=%d", resultCode))
            // A cancelled or other result leaves this screen open so the user can pick another
            // route.
            if (resultCode == Activity.RESULT_OK) {
                // signup success
                Log.d(TAG, String.format("registerActivity: result ok"))
                finish()
            }
        }
    }

    override fun showProgressDialog() {
        val loadingCircleLayout = findViewById<RelativeLayout>(R.id.loadingCircleLayout)
        loadingCircleLayout.visibility = View.VISIBLE
    }

    override fun hideProgressDialog() {
        val loadingCircleLayout = findViewById<RelativeLayout>(R.id.loadingCircleLayout)
        loadingCircleLayout.visibility = View.GONE
    }

    /**
     * Scales the email button's left icon to the dimension sizes, rounded to whole pixels. On
     * either caught exception the error is reported to Crashlytics and the button keeps the
     * drawable from the layout.
     */
    private fun adjustConnectButtonsIconSize() {
        try {
            val drawable: Drawable = createDrawableFromResources(R.drawable.email_register_icon,
                    Math.round(resources.getDimension(R.dimen.login_view_connect_button_icon_width)),
                    Math.round(resources.getDimension(R.dimen.login_view_connect_button_icon_height)))
            findViewById<Button>(R.id.register_with_email_button).setCompoundDrawablesWithIntrinsicBounds(
                    drawable, null, null, null
            )
        } catch (e: Resources.NotFoundException) {
            Log.e(TAG, "failed to set social connect buttons drawable", e)
            Crashlytics.logException(e)
        } catch (e: IOException) {
            Crashlytics.logException(e)
        }
    }

    private fun setupViewWithPrivacySwitch() {
        val privacySwitchCheckbox = findViewById<SwitchCompat>(R.id.agreePrivacyPolicyRegister)
        setupViewAlpha(privacySwitchCheckbox.isChecked)
        // Keeps the dimming in step with every later toggle.
        findViewById<SwitchCompat>(R.id.agreePrivacyPolicyRegister).setOnCheckedChangeListener { _, isChecked ->  setupViewAlpha(isChecked)}
    }

    /**
     * Purely visual: DISABLED_ALPHA when off, fully opaque when on; clickability is enforced in
     * the listeners.
     */
    private fun setupViewAlpha(isEnabled : Boolean) {

        if (!isEnabled) {
            findViewById<Button>(R.id.fbConnectButton).alpha = DISABLED_ALPHA
            findViewById<Button>(R.id.googleConnectButton).alpha = DISABLED_ALPHA
            findViewById<Button>(R.id.register_with_email_button).alpha = DISABLED_ALPHA
        } else {
            findViewById<Button>(R.id.fbConnectButton).alpha = 1.0f
            findViewById<Button>(R.id.googleConnectButton).alpha = 1.0f
            findViewById<Button>(R.id.register_with_email_button).alpha = 1.0f
        }
    }

    /**
     * Runs from onResume, so the spannable is rebuilt each time the screen returns to the
     * foreground.
     */
    private fun linkifyDisclaimerLabel() {

        val disclaimerMessage = getString(R.string.privacy_agree_declaration)
        val linkTermsOfUse = getString(R.string.privacy_terms_of_use_link_pattern)
        val linkPrivacyPolicy = getString(R.string.privacy_policy_link_pattern)
        val linkTermsOfUseUrl = getString(R.string.terms_of_use_url)
        val linkPrivacyPolicyUrl = getString(R.string.privacy_policy_url)

        val disclaimerSpannable = SpannableString(disclaimerMessage)

        // URLs and link patterns are paired by list position, so both lists must stay in the same
        // order.
        val linkUrls = arrayListOf(linkTermsOfUseUrl, linkPrivacyPolicyUrl)
        val linkPatterns = arrayListOf(linkTermsOfUse, linkPrivacyPolicy)

        // span each link from the first word of its pattern to the end of the pattern's last word
        for (url in linkUrls) {
            // indexOf(url) returns the first match, so if both URLs were equal, both passes would
            // use the first pattern.
            val linkPattern = linkPatterns[linkUrls.indexOf(url)].split(" ")
            var startIndex = disclaimerMessage.indexOf(linkPattern[0])
            // lastIndexOf means a later repeat of the pattern's final word anywhere in the message
            // would stretch the span to that point.
            var endIndex = disclaimerMessage.lastIndexOf(linkPattern[linkPattern.size-1]) + linkPattern[linkPattern.size-1].length
            disclaimerSpannable.setSpan(
                    CustomUrlSpan(url),
                    startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        val disclaimerLabel = findViewById<TextView>(R.id.disclaimer_label)
        disclaimerLabel.text = disclaimerSpannable
        // Without LinkMovementMethod, taps never reach the spans' onClick.
        disclaimerLabel.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Declared inner so onClick can use the enclosing activity as its context.
     */
    inner class CustomUrlSpan(val url: String) : URLSpan(url) {

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            // The super call applies the link colour; only the underline is removed.
            ds.isUnderlineText = false
        }

        override fun onClick(widget: View) {
            val builder = CustomTabsIntent.Builder()
            val customTabsIntent = builder.build()

            // A null package means no custom-tabs provider is available, so the URL is handed to
            // HBUtil.openOtherUri instead.
            if (CustomTabsHelper.getPackageNameToUse(this@RegisterActivity) != null) {
                customTabsIntent.intent.setPackage(CustomTabsHelper.getPackageNameToUse(this@RegisterActivity))
                customTabsIntent.launchUrl(this@RegisterActivity, Uri.parse(url))
            } else {
                HBUtil.openOtherUri(url, this@RegisterActivity)
            }
        }
    }
}
