/*
 * Runs the registration screen, where Facebook, Google and email sign-up go ahead only while the
 * privacy-policy switch is on, and the switch dims those three buttons when it is off. onCreate
 * loads the layout, scales the button icons and sets up the switch and click handlers. onResume
 * rebuilds the disclaimer text with tappable terms and privacy links, which open in a custom tab
 * when a package for one is found. Email sign-up starts SignUpFormActivity for a result, and an OK
 * result closes this screen as well.
 */
package com.quarelix.android.zensatix.authentication.activities

import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.browser.customtabs.CustomTabsIntent

import com.quarelix.android.common.views.CustomTabsHelper
import com.crashlytics.android.Crashlytics
import com.tallatia.editorial.R
import com.tallatia.editorial.ga.GAHelper
import com.tallatia.editorial.life.LifeCycleApp
import com.tallatia.editorial.life.HBUtil

import kotlin.math.roundToInt

class RegisterActivityV2 : UserAuthenticationBaseActivityV2() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.register_activity)

        adjustConnectButtonsIconSize()

        // The buttons' alpha starts from the switch's current state, and the listener keeps it in
        // step after that. Dimming does not disable the buttons, so each handler below checks the
        // switch again at tap time.
        setupViewWithPrivacySwitch()
        findViewById<Button>(R.id.fbConnectButton).setOnClickListener {
            val agreePrivacySwitch = findViewById<SwitchCompat>(R.id.agreePrivacyPolicyRegister)
            // An unchecked switch makes the tap do nothing, with no message and no tracking.
            if (agreePrivacySwitch.isChecked) {
                tappedConnectToFBButton()
                (application as LifeCycleApp).gaHelper.trackSignUpSuccessful(GAHelper.UserAccountActionLabel.Facebook)
            }
        }

        findViewById<Button>(R.id.googleConnectButton).setOnClickListener {
            val agreePrivacySwitch = findViewById<SwitchCompat>(R.id.agreePrivacyPolicyRegister)
            if (agreePrivacySwitch.isChecked) {
                tappedConnectToGoogleButton()
                (application as LifeCycleApp).gaHelper.trackSignUpSuccessful(GAHelper.UserAccountActionLabel.Gmail)
            }
        }

        findViewById<Button>(R.id.register_with_email_button).setOnClickListener {
            val agreePrivacySwitch = findViewById<SwitchCompat>(R.id.agreePrivacyPolicyRegister)
            if (agreePrivacySwitch.isChecked) {
                val intent = Intent(this, SignUpFormActivity::class.java)
                // REQUEST_CODE_SIGNUP is the code onActivityResult matches, so this screen can
                // close once the form succeeds.
                startActivityForResult(intent, REQUEST_CODE_SIGNUP)
            }
        }

        findViewById<Button>(R.id.login_button).setOnClickListener {
            val intent = Intent(this, LoginActivityV2::class.java)
            startActivity(intent)
            // Finishing here means pressing back from login skips this screen.
            finish()
        }

        findViewById<Button>(R.id.cancel_button).setOnClickListener {
            finish()
        }
    }

    override fun onResume() {
        super.onResume()

        // The disclaimer spans are rebuilt on every resume, not only once in onCreate.
        linkifyDisclaimerLabel()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == REQUEST_CODE_SIGNUP) {
            Log.d(TAG, String.format("resultCode=%d", resultCode))
            if (resultCode == Activity.RESULT_OK) {
                Log.d(TAG, String.format("registerActivity: result ok"))
                // Any result other than RESULT_OK, such as a cancelled form, leaves the register
                // screen open.
                finish()
            }
        }
    }

    override fun showProgressDialog() {
        val layout = findViewById<RelativeLayout>(R.id.loadingCircleLayout)
        layout.visibility = View.VISIBLE
    }

    override fun hideProgressDialog() {
        val layout = findViewById<RelativeLayout>(R.id.loadingCircleLayout)
        layout.visibility = View.GONE
    }

    private fun adjustConnectButtonsIconSize() {
        try {
            // getDimension returns pixels as a float, and createScaledBitmap needs whole pixels,
            // so a value such as 23.6 becomes 24.
            val iconWidth: Int = resources.getDimension(R.dimen.login_view_connect_button_icon_width).roundToInt()
            val iconHeight: Int = resources.getDimension(R.dimen.login_view_connect_button_icon_height).roundToInt()
            // With filter set to false, the bitmap is scaled without smoothing. The same width and
            // height are used for all three icons, so they match in size.
            val fbConnectIcon = BitmapDrawable(resources, Bitmap.createScaledBitmap(BitmapFactory.decodeResource(
                    resources, R.drawable.fb_login_icon), iconWidth, iconHeight, false))
            val googleConnectIcon = BitmapDrawable(resources, Bitmap.createScaledBitmap(BitmapFactory.decodeResource(
                    resources, R.drawable.google_login_icon), iconWidth, iconHeight, false))
            val signUpWithEmailIcon = BitmapDrawable(resources, Bitmap.createScaledBitmap(BitmapFactory.decodeResource(
                    resources, R.drawable.email_register_icon), iconWidth, iconHeight, false))
            findViewById<Button>(R.id.fbConnectButton).setCompoundDrawablesWithIntrinsicBounds(fbConnectIcon, null, null, null)
            findViewById<Button>(R.id.googleConnectButton).setCompoundDrawablesWithIntrinsicBounds(googleConnectIcon, null, null, null)
            findViewById<Button>(R.id.register_with_email_button).setCompoundDrawablesWithIntrinsicBounds(signUpWithEmailIcon, null, null, null)
        } catch (nfe: Resources.NotFoundException) {
            Log.e(TAG, "failed to set social connect buttons drawable", nfe)
            Crashlytics.logException(nfe)
        }
    }

    private fun setupViewWithPrivacySwitch() {
        val agreePrivacySwitch = findViewById<SwitchCompat>(R.id.agreePrivacyPolicyRegister)
        setupViewAlpha(agreePrivacySwitch.isChecked)

        findViewById<SwitchCompat>(R.id.agreePrivacyPolicyRegister).setOnCheckedChangeListener { _, isChecked ->
            setupViewAlpha(isChecked)
        }
    }

    private fun setupViewAlpha(isChecked: Boolean) {
        if (!isChecked) {
            // DISABLED_ALPHA only changes how the buttons look; they still take clicks.
            findViewById<Button>(R.id.fbConnectButton).alpha = DISABLED_ALPHA
            findViewById<Button>(R.id.googleConnectButton).alpha = DISABLED_ALPHA
            findViewById<Button>(R.id.register_with_email_button).alpha = DISABLED_ALPHA
        } else {
            findViewById<Button>(R.id.fbConnectButton).alpha = 1.0f
            findViewById<Button>(R.id.googleConnectButton).alpha = 1.0f
            findViewById<Button>(R.id.register_with_email_button).alpha = 1.0f
        }
    }

    private fun linkifyDisclaimerLabel() {
        val fullDisclaimerString = getString(R.string.privacy_agree_declaration)
        val termsOfService = getString(R.string.privacy_terms_of_use_link_pattern)
        val privacyPolicy = getString(R.string.privacy_policy_link_pattern)

        val termOfUrl = getString(R.string.terms_of_use_url)
        val privacyPolicyUrl = getString(R.string.privacy_policy_url)

        val spannableString = SpannableString(fullDisclaimerString)
        val linkUrls = arrayListOf<String>(termOfUrl, privacyPolicyUrl)
        val linkTexts = arrayListOf<String>(termsOfService, privacyPolicy)
        // The list that map returns is thrown away, so map serves only as a loop over the two
        // URLs.
        linkUrls.map {
            // indexOf returns the first equal entry, so if both URLs were the same, both spans
            // would take the first link text.
            val linkPatternText = linkTexts[linkUrls.indexOf(it)]
            val linkSpanPositions = linkPatternText.split(" ")

            val clickSpan = CustomUrlSpan(it)
            spannableString.setSpan(clickSpan, fullDisclaimerString.indexOf(linkSpanPositions[0]),
                    (fullDisclaimerString.lastIndexOf(linkSpanPositions.last()) + linkSpanPositions.last().length), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        val disclaimerLabel = findViewById<TextView>(R.id.disclaimer_label)
        disclaimerLabel.text = spannableString
        // Without LinkMovementMethod, the TextView does not pass taps on to the spans' onClick.
        findViewById<TextView>(R.id.disclaimer_label).movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * This span replaces URLSpan's default click behaviour with a custom tab, or with another way
     * to open the link.
     */
    inner class CustomUrlSpan(val url: String) : URLSpan(url) {
        override fun onClick(widget: View?) {
            val builder = CustomTabsIntent.Builder()
            val customTabsIntent = builder.build()

            // A null package name means no package for a custom tab was found, so the URL is
            // passed to HBUtil.openOtherUri.
            if (CustomTabsHelper.getPackageNameToUse(this@RegisterActivityV2) != null) {
                //open custom tab
                customTabsIntent.intent.setPackage(CustomTabsHelper.getPackageNameToUse(this@RegisterActivityV2))
                customTabsIntent.launchUrl(this@RegisterActivityV2, Uri.parse(url))
            } else {
                HBUtil.openOtherUri(url, this@RegisterActivityV2)
            }
        }
    }
}
