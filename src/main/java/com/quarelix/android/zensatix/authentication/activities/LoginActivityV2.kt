/*
 * Runs the email login screen, with Facebook, Google, register, cancel and forgot-password
 * actions. onCreate must call setContentView before anything else, because the watcher, the
 * validator setup, the icon scaling and every click handler look views up by id in that layout. A
 * login tap runs the AwesomeValidation rules and stops if they fail; otherwise it builds an email
 * UserCredential and passes it to the inherited authenticateWithCredential. While the soft
 * keyboard is open, the KeyboardWatcher callbacks hide the social buttons, the separator and the
 * bottom bar, and they bring them back when it closes.
 */
package com.quarelix.android.zensatix.authentication.activities

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.util.Patterns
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

import com.quarelix.android.common.views.CustomTabsHelper
import com.quarelix.android.zensatix.utils.LanguageHelper
import com.azimolabs.keyboardwatcher.KeyboardWatcher
import com.basgeekball.awesomevalidation.AwesomeValidation
import com.basgeekball.awesomevalidation.ValidationStyle
import com.crashlytics.android.Crashlytics
import com.tallatia.editorial.AppConfig
import com.tallatia.editorial.R
import com.tallatia.editorial.ga.GAHelper
import com.tallatia.editorial.life.HBUtil
import com.zensatix.sdk.api.model.common.authentication.AuthType
import com.zensatix.sdk.api.model.common.authentication.UserCredential

/**
 * This class is used for initializing the login screen of the application. It extends the UserAuthenticationBaseActivityV2 class.
 */
class LoginActivityV2 : UserAuthenticationBaseActivityV2(), KeyboardWatcher.OnKeyboardToggleListener {
    /**
     * lateinit Keyboard watcher to listen to keyboard dismissal/open
     */
    lateinit var keyboardWatcher : KeyboardWatcher



    /**
     * lateinit form validation library
     */
    lateinit var validator : AwesomeValidation

    /**
     * Destroys the KeyboardWatcher before the activity itself is destroyed.
     */
    override fun onDestroy() {
        // Releases the watcher that onCreate created, before the base activity is torn down.
        keyboardWatcher.destroy()
        super.onDestroy()
    }

    /**
     * These progress hooks show and hide a loading overlay inside the layout instead of a dialog,
     * so the layout must contain loadingCircleLayout.
     */
    override fun showProgressDialog() {
        findViewById<RelativeLayout>(R.id.loadingCircleLayout).visibility = View.VISIBLE
    }
    override fun hideProgressDialog() {
        findViewById<RelativeLayout>(R.id.loadingCircleLayout).visibility = View.GONE
    }

    /**
     * Configures the UI of the views to those preferred by users like the language they selected.
     *
     * @param newConfig New configuration object sent by Android system.
     * @see Activity#onConfigurationChanged(Configuration)
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Runs after super, so the LanguageHelper locale load is the last step applied for the new
        // configuration.
        LanguageHelper.with(this).loadDefaultLocaleConfig()
    }

    /**
     * Method called when the activity is launched. In this method, the keyboard watcher and the form validator are
     * initialized. In addition, click listeners on the buttons of the view are being implemented.
     *
     * @param savedInstanceState the previous state that the application is saved
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every findViewById below, and those in initFormValidator and
        // adjustConnectButtonsIconSize, depends on this layout being set first.
        setContentView(R.layout.login_activity)
        // The watcher reports keyboard changes to onKeyboardShown and onKeyboardClosed on this
        // activity.
        keyboardWatcher = KeyboardWatcher(this)
        keyboardWatcher.setListener(this)

        // The validator must exist before any login tap, because the click handler reads the
        // lateinit validator.
        initFormValidator()

        //add on touch listener to hide keyboard

        (findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0).setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View, event: MotionEvent): Boolean {

                // Only ACTION_DOWN is consumed. Returning true claims the gesture for the root
                // view, while every other action returns false and is left unhandled here.
                if (event.action == MotionEvent.ACTION_DOWN) {
                    hideKeyboard()
                    return true
                }
                else {
                    return false
                }
            }
        })

        // Runs after setContentView because it replaces the drawables on the two social buttons,
        // found by id.
        adjustConnectButtonsIconSize()

        val forgotPasswordButton : Button = findViewById(R.id.forgot_password_button)
        forgotPasswordButton.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                val customTabsIntent = CustomTabsIntent.Builder().build()
                // A Custom Tab is used only when a package that supports it is found. The URL
                // switches on AppConfig.isZensaTix in both branches.
                if (CustomTabsHelper.getPackageNameToUse(this@LoginActivityV2) != null) {
                    customTabsIntent.intent.setPackage(CustomTabsHelper.getPackageNameToUse(this@LoginActivityV2))
                    // The reset page differs by app flavour, as chosen by AppConfig.isZensaTix.
                    customTabsIntent.launchUrl(this@LoginActivityV2,
                        Uri.parse(if (AppConfig.isZensaTix) getString(R.string.url_forgot_password) else getString(R.string.hbae_url_forgot_password)))
                }else {
                    // Without a Custom Tabs package, HBUtil.openOtherUri opens the same URL
                    // instead.
                    HBUtil.openOtherUri(if (AppConfig.isZensaTix) getString(R.string.url_forgot_password)else getString(R.string.hbae_url_forgot_password), this@LoginActivityV2)
                }
            }
        })

        // Launch the Facebook login intent.
        val buttonFBConnect = findViewById<Button>(R.id.fbConnectButton)
        // findViewById returns null when the layout lacks the id, so a layout variant without a
        // button skips wiring it.
        if (buttonFBConnect != null) {
            buttonFBConnect.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    tappedConnectToFBButton()
                }
            })
        }

        // launch the google login intent
        val buttonGoogleConnect = findViewById<Button>(R.id.googleConnectButton)
        if (buttonGoogleConnect != null) {
            buttonGoogleConnect.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    tappedConnectToGoogleButton()
                }
            })
        }

        val buttonCancel = findViewById<Button>(R.id.cancel_button)
        if (buttonCancel != null) {
            buttonCancel.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // Finishing returns the user to the previous screen in the back stack.
                    finish()
                }
            })
        }

        // launch signup screen intent
        val buttonCreateAccount = findViewById<Button>(R.id.register_button)
        if (buttonCreateAccount != null) {
            buttonCreateAccount.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // launch register activity
                    startActivity(Intent(this@LoginActivityV2, RegisterActivityV2::class.java))
                    // Finishing removes login from the back stack, so pressing back on the
                    // register screen does not return here.
                    finish()
                }
            })
        }
        // Log in button: validates the form and authenticates with the entered email credential.
        val buttonLogin = findViewById<Button>(R.id.login_button)
        if (buttonLogin != null) {
            buttonLogin.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {

                    // validate() marks the failing fields with their error messages and returns
                    // false, so no credential is built.
                    if(!validator.validate()) {
                        return
                    }


                    // Records Email as the auth type in the inherited field before the request
                    // starts.
                    fabricReportAuthType = AuthType.Email
                    // Both values are trimmed, so " secret " is sent as "secret". Validation ran
                    // on the untrimmed text.
                    val credential = UserCredential(AuthType.Email)
                        .setUsername(findViewById<EditText>(R.id.username_textfield).text.toString().trim())
                        .setPassword(findViewById<EditText>(R.id.password_textfield).text.toString().trim())

                    // Authentication itself happens in the base class. The GA label identifies
                    // this as an email login.
                    authenticateWithCredential(credential, GAHelper.UserAccountActionLabel.Email)

                }
            })
        }
    }
    /**
     * Restores the three containers that onKeyboardShown hid.
     */
    override fun onKeyboardClosed() {
        findViewById<LinearLayout>(R.id.login_view_social_login_buttons_container).visibility = View.VISIBLE
        findViewById<RelativeLayout>(R.id.login_view_separator_container).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.login_bottom_bar).visibility = View.VISIBLE
    }
    /**
     * Hides the social buttons, the separator and the bottom bar while the keyboard is up, leaving
     * room for the form. keyboardSize is not used.
     */
    override fun onKeyboardShown(keyboardSize: Int) {
        findViewById<LinearLayout>(R.id.login_view_social_login_buttons_container).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.login_view_separator_container).visibility = View.GONE
        findViewById<LinearLayout>(R.id.login_bottom_bar).visibility = View.GONE
    }

    /**
     * Method to resize the drawables of the fb and google buttons dynamically
     */
    private fun adjustConnectButtonsIconSize() {
        try {
            // The dimensions come back as float pixels and are rounded to whole pixels; for
            // example, 24.6 px becomes 25.
            val desireWidth = Math.round(resources.getDimension(R.dimen.login_view_connect_button_icon_width))
            val desireHeight = Math.round(resources.getDimension(R.dimen.login_view_connect_button_icon_height))

            // Decodes the full-size icon and scales it to the exact target size. With filter
            // false, no bilinear filtering is applied.
            val fbBitmap = BitmapDrawable(resources,
                                          Bitmap.createScaledBitmap(
                                                  BitmapFactory.decodeResource(resources, R.drawable.fb_login_icon),
                                                  desireWidth,
                                                  desireHeight,
                                                  false
                                                                   )
                                         )
            val googleBitmap = BitmapDrawable(resources,
                                              Bitmap.createScaledBitmap(
                                                      BitmapFactory.decodeResource(resources, R.drawable.google_login_icon),
                                                      desireWidth,
                                                      desireHeight,
                                                      false
                                                                       )
                                             )


            // Puts the scaled icon on the left side of the button with its intrinsic bounds and
            // clears the other three sides.
            findViewById<Button>(R.id.fbConnectButton).setCompoundDrawablesWithIntrinsicBounds(
                    fbBitmap,
                    null,
                    null,
                    null
                                                                                              )
            findViewById<Button>(R.id.googleConnectButton).setCompoundDrawablesWithIntrinsicBounds(
                    googleBitmap,
                    null,
                    null,
                    null
                                                                                                  )
        } catch (e: Resources.NotFoundException) {
            // Only Resources.NotFoundException is caught. A missing dimen or drawable is logged
            // and reported, and the buttons keep the drawables from the layout.
            Log.e(TAG, "failed to set social connect buttons drawable", e)
            Crashlytics.logException(e)
        }

    }


    /**
     * Method to initialize the AwesomeValidator middleware library to handle and validate forms for sign in
     */
    protected fun initFormValidator(){


        // With the BASIC style, a failing field shows its error message directly on the EditText.
        validator = AwesomeValidation(ValidationStyle.BASIC)

        val emailEditText = findViewById<EditText>(R.id.username_textfield)
        // These are the same two fields that the login click reads again when it builds the
        // credential. The password rule below uses (?m) so ^ and $ match at line boundaries: "   "
        // fails and " a" passes.
        val passwordEditText = findViewById<EditText>(R.id.password_textfield)

        // The email must match the platform's Patterns.EMAIL_ADDRESS.
        validator.addValidation(emailEditText, Patterns.EMAIL_ADDRESS, getString(R.string.invalid_email))

        // Accept any password containing at least 1 non-whitespace character
        validator.addValidation(passwordEditText, "(?m)^\\s*\\S+[\\s\\S]*\$", getString(R.string.invalid_password))

    }



    /**
     * Closes the keyboard from the background touch listener.
     */
    protected fun hideKeyboard() {
        val view = this.currentFocus
        if (view != null) {
            // Clears focus first, so no field keeps focus once the keyboard is gone. The focused
            // view's window token tells the input method manager which window to hide from.
            view.clearFocus()
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        } else {
            // With no focused view there is no token to pass. The window's soft input mode is
            // changed instead, and it stays set on the window afterwards.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        }
    }
}
