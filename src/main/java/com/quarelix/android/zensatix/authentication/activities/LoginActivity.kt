/*
 * Runs an email-and-password login screen and hands checked credentials to the base class's
 * authenticateWithCredential, while the social buttons call base-class handlers. A KeyboardWatcher
 * calls back into this activity: the social buttons, separator and bottom bar are hidden while the
 * keyboard is shown and restored when it closes. Touching the background dismisses the keyboard.
 * Leaving through cancel or back first runs logout, which acts only when a user is already
 * authenticated. onCreate must assign keyboardWatcher and validator before any click or onDestroy
 * reads them, because both are lateinit.
 */
package com.quarelix.android.zensatix.authentication.activities

import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.browser.customtabs.CustomTabsIntent

import com.quarelix.android.common.authentication.utils.SocialNetworkLoginManager
import com.quarelix.android.common.views.CustomTabsHelper
import com.quarelix.android.zensatix.utils.UserConfigHelper
import com.azimolabs.keyboardwatcher.KeyboardWatcher
import com.basgeekball.awesomevalidation.AwesomeValidation
import com.basgeekball.awesomevalidation.ValidationStyle
import com.crashlytics.android.Crashlytics
import com.tallatia.editorial.AppConfig
import com.tallatia.editorial.GeneralAppEventAction
import com.tallatia.editorial.R
import com.tallatia.editorial.YourFeedAction
import com.tallatia.editorial.ga.GAHelper
import com.tallatia.editorial.life.HBUtil
import com.tallatia.editorial.life.LifeCycleApp
import com.tallatia.editorial.utils.bookmark.BookmarkCache
import com.zensatix.sdk.api.model.common.authentication.AuthType
import com.zensatix.sdk.api.model.common.authentication.UserCredential

import java.io.IOException

/**
 * Implements OnKeyboardToggleListener so that the watcher created in onCreate can call
 * onKeyboardShown and onKeyboardClosed.
 */
class LoginActivity : UserAuthenticationBaseActivity(), KeyboardWatcher.OnKeyboardToggleListener {

    /**
     * Assigned in onCreate and released in onDestroy; reading it before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var keyboardWatcher: KeyboardWatcher

    /**
     * Built by initFormValidator; the login click submits nothing unless validate() returns true.
     */
    lateinit var validator: AwesomeValidation


    /**
     * onCreate
     * init watcheres, give beahviors to UI elements etc
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.login_activity)
        Log.d(TAG, "is tablet= ${HBUtil.isTablet(this)}")
        // On tablets both side margins are widened. This assumes contentLayout sits in a
        // RelativeLayout, because otherwise the cast throws ClassCastException.
        if (HBUtil.isTablet(this)) {
            val contentLayout = findViewById<LinearLayout>(R.id.contentLayout)
            val params = contentLayout.layoutParams as RelativeLayout.LayoutParams

            // getDimension returns pixels as a float and toInt truncates them, so 24.7 becomes 24.
            params.marginStart = resources.getDimension(R.dimen.layout_margin_tablet).toInt()
            params.marginEnd = resources.getDimension(R.dimen.layout_margin_tablet).toInt()
        }

        keyboardWatcher = KeyboardWatcher(this)
        keyboardWatcher.setListener(this)

        initFormValidator()

        //  hides keyboard when user touches the layout outside of the focused field
        val viewGroup = findViewById<ViewGroup>(android.R.id.content)
        // Children that consume a touch, such as the text fields, get it first. Returning true on
        // ACTION_DOWN claims the rest of that gesture for this listener, and other actions are not
        // consumed.
        viewGroup.getChildAt(0).setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        hideKeyboard()
                        return true
                    }
                    else -> return false
                }
            }
        })

        adjustConnectButtonsIconSize()

        findViewById<Button>(R.id.forgot_password_button).let {
            it.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    val builder = CustomTabsIntent.Builder()
                    val customTabsIntent = builder.build()
                    // Opens the reset page in a Custom Tab when a supporting package is found;
                    // otherwise the same URL goes to HBUtil.openOtherUri.
                    if (CustomTabsHelper.getPackageNameToUse(this@LoginActivity) != null) {
                        customTabsIntent.intent.`package` = CustomTabsHelper.getPackageNameToUse(this@LoginActivity)
                        // The reset URL depends on which app build is running, as decided by
                        // AppConfig.isZensaTix.
                        customTabsIntent.launchUrl(this@LoginActivity, Uri.parse(if (AppConfig.isZensaTix) getString(R.string.url_forgot_password) else getString(R.string.hbae_url_forgot_password)))
                    } else {
                        HBUtil.openOtherUri(if (AppConfig.isZensaTix) getString(R.string.url_forgot_password) else getString(R.string.hbae_url_forgot_password),this@LoginActivity)
                    }
                }
            })
        }

        // The safe call skips wiring when the layout has no view with this id.
        findViewById<Button>(R.id.fbConnectButton)?.let {
            it.setOnClickListener(object: View.OnClickListener {
                override fun onClick(view: View) {
                    tappedConnectToFBButton()
                }
            })
        }

        findViewById<Button>(R.id.googleConnectButton)?.let {
            it.setOnClickListener(object : View.OnClickListener{
                override fun onClick(view: View) {
                    tappedConnectToGoogleButton()
                }
            })
        }

        findViewById<Button>(R.id.cancel_button)?.let {
            it.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // Signs out an existing session before closing, so cancelling does not leave
                    // the user logged in.
                    logout()
                    finish()
                }
            })
        }

        findViewById<Button>(R.id.register_button)?.let {
            it.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // Finishing after starting RegisterActivity drops this screen from the back
                    // stack.
                    startActivity(Intent(this@LoginActivity,
                        RegisterActivity::class.java))
            finish()
                }
            })
        }

        findViewById<Button>(R.id.login_button)?.let {
            it.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {

                    // With the BASIC style, failed fields show their error messages and the method
                    // returns before any request is built.
                    if (!validator.validate()) return
                    // Stores Email in the base-class field before authentication starts.
                    fabricReportAuthType = AuthType.Email
                    // Both fields are trimmed, so a password entered as " abc " is sent as "abc".
                    val credential = UserCredential(AuthType.Email)
                        .setUsername(findViewById<EditText>(R.id.username_textfield).text.toString().trim())
                        .setPassword(findViewById<EditText>(R.id.password_textfield).text.toString().trim())
                    authenticateWithCredential(credential, GAHelper.UserAccountActionLabel.Email)
                }
            })
        }

    }

    override fun onDestroy() {
        // Detaches the keyboard watcher before the activity is torn down.
        keyboardWatcher.destroy()
        super.onDestroy()
    }

    /**
     * Shows the loadingCircleLayout overlay for the base class's progress hook.
     */
    override fun showProgressDialog() {
        val loadingCircleLayout = this.findViewById<RelativeLayout>(R.id.loadingCircleLayout)
        loadingCircleLayout.visibility = View.VISIBLE
    }

    override fun hideProgressDialog() {
        val loadingCircleLayout = this.findViewById<RelativeLayout>(R.id.loadingCircleLayout)
        loadingCircleLayout.visibility = View.GONE
    }

    /**
     * Reverses onKeyboardShown by making all three containers VISIBLE again.
     */
    override fun onKeyboardClosed() {
        val socialLoginButtonsContainer = this.findViewById<LinearLayout>(R.id.login_view_social_login_buttons_container)
        socialLoginButtonsContainer.visibility = View.VISIBLE
        val separatorContainer = this.findViewById<RelativeLayout>(R.id.login_view_separator_container)
        separatorContainer.visibility = View.VISIBLE
        val bottomBar = this.findViewById<LinearLayout>(R.id.login_bottom_bar)
        bottomBar.visibility = View.VISIBLE
    }

    /**
     * Sets the social buttons, separator and bottom bar to GONE while typing. keyboardSize is not
     * read.
     */
    override fun onKeyboardShown(keyboardSize: Int) {
        val socialLoginButtonsContainer = this.findViewById<LinearLayout>(R.id.login_view_social_login_buttons_container)
        socialLoginButtonsContainer.visibility = View.GONE
        val separatorContainer = this.findViewById<RelativeLayout>(R.id.login_view_separator_container)
        separatorContainer.visibility = View.GONE
        val bottomBar = this.findViewById<LinearLayout>(R.id.login_bottom_bar)
        bottomBar.visibility = View.GONE
    }

    /**
     * Reads the connect buttons' icon dimensions; a missing resource is logged and reported.
     */
    private fun adjustConnectButtonsIconSize() {
        // Math.round on a float returns an Int, so 23.5 becomes 24. A missing dimen resource
        // throws NotFoundException, which is logged and sent to Crashlytics.
        try {
            val iconWidth = Math.round(resources.getDimension(R.dimen.login_view_connect_button_icon_width))
            val iconHeight = Math.round(resources.getDimension(R.dimen.login_view_connect_button_icon_height))
        } catch (e: Resources.NotFoundException) {
            Log.e(TAG, "failed to set social connect buttons drawable", e)
            Crashlytics.logException(e)
        } catch (e: IOException) {
            Crashlytics.logException(e)
        }

    }

    protected fun initFormValidator() {
        // Called once from onCreate; each rule is tied to its EditText and checked on validate().
        validator = AwesomeValidation(ValidationStyle.BASIC)
        validator!!.addValidation(findViewById<View>(R.id.username_textfield) as EditText,
            android.util.Patterns.EMAIL_ADDRESS, getString(R.string.invalid_email))
        // The pattern needs at least one non-whitespace character, so "   " fails and " a" passes.
        // The check uses the raw text, before the trimming done at submit.
        validator!!.addValidation(findViewById<View>(R.id.password_textfield) as EditText,
            "(?m)^\\s*\\S+[\\s\\S]*$", getString(R.string.invalid_password))
    }

    protected fun hideKeyboard() {
        // When a view has focus, its focus is cleared and the keyboard is hidden through its
        // window token. Without a focused view, the window's soft input mode is set to always
        // hidden instead.
        val view = this.currentFocus
        if (view != null) {
            view!!.clearFocus()
            val imm = getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view!!.windowToken, 0)
        } else {
            getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        }

    }

    fun logout() {
        // Does nothing when no user is signed in, so cancel or back then only closes the screen.
        if (userConfigHelper.isAuthenticated) {
            UserConfigHelper.with(this@LoginActivity).logout()

            // Clears the bookmark cache and signs out of every social network after the user
            // config is logged out.
            BookmarkCache(this@LoginActivity).clear()
            SocialNetworkLoginManager.with(this@LoginActivity).logoutFromAll()

            // Resets feed data, sets accountChanged and shouldReloadBookmark, and posts the
            // userLoggedOut event for the code that reads these shared singletons.
            YourFeedAction.getInstance().resetYourFeedData()
            YourFeedAction.getInstance().accountChanged = true
            GeneralAppEventAction.getInstance().shouldReloadBookmark = true
            GeneralAppEventAction.getInstance().setGeneralEvent(GeneralAppEventAction.Event.userLoggedOut)

            (applicationContext as LifeCycleApp).gaHelper.trackLogOutSuccessful()
        }
    }

    override fun onBackPressed() {
        // Logs out before the default back handling closes the activity, matching the cancel
        // button.
        logout()
        super.onBackPressed()
    }

}
