/*
 * Presents an email sign-up form, checks its two fields, and submits the credential through the
 * shared API client, storing the returned session when a token comes back. onCreate inflates the
 * layout before it wires the validator, the client and the buttons, since each of those looks up
 * views. The sign-up button runs the validator and passes a UserCredential to
 * signUpWithCredential. Its Retrofit callback either saves the session and finishes with RESULT_OK
 * after a confirmation dialog, or sends parsed error bodies to handleSignUpNotSuccessful.
 * attachBaseContext applies the stored region's locale before any resource is read, and onResume
 * rebuilds the disclaimer links each time.
 */
package com.quarelix.android.zensatix.authentication.activities

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.util.Patterns
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsIntent

import com.quarelix.android.common.views.CustomDialog
import com.quarelix.android.common.views.CustomTabsHelper
import com.quarelix.android.zensatix.regions.RegionOption
import com.quarelix.android.zensatix.utils.UserConfigHelper
import com.basgeekball.awesomevalidation.AwesomeValidation
import com.basgeekball.awesomevalidation.ValidationStyle
import com.crashlytics.android.answers.Answers
import com.crashlytics.android.answers.SignUpEvent
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.tallatia.editorial.R
import com.tallatia.editorial.YourFeedAction
import com.tallatia.editorial.ga.GAHelper
import com.tallatia.editorial.life.HBUtil
import com.tallatia.editorial.life.LifeCycleApp
import com.zensatix.sdk.api.model.common.authentication.AuthType
import com.zensatix.sdk.api.model.common.authentication.AuthenticationResponse
import com.zensatix.sdk.api.model.common.authentication.AuthenticationSession
import com.zensatix.sdk.api.model.common.authentication.UserCredential
import com.zensatix.sdk.clients.ZensatixClient

import java.util.Locale

import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import unnamed.ApiHolder

class SignUpFormActivity : AppCompatActivity(){

    /**
     * Assigned in onCreate from ApiHolder.client; the !! there throws if the holder is still null,
     * and reading this before onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var zensatixClient: ZensatixClient
    /**
     * Built by initFormValidator, which must run after setContentView because it binds rules to
     * the form's EditTexts.
     */
    lateinit var validator: AwesomeValidation

    /**
     * Runs before onCreate, so every string and layout this activity loads resolves in the content
     * region's locale. Locale.setDefault also changes the process-wide default, and the layout
     * direction follows the locale so right-to-left regions are mirrored.
     */
    override fun attachBaseContext(newBase: Context) {
        val locale = RegionOption.withKey(UserConfigHelper.with(newBase).contentRegion).locale
        Locale.setDefault(locale)

        val config = newBase.resources.configuration
        config.setLocale(locale)
        config.setLayoutDirection(locale)

        super.attachBaseContext(newBase.createConfigurationContext(config))
    }

    /**
     * Inner so it can use the activity as the context. A tapped link opens in a Custom Tab pinned
     * to the package CustomTabsHelper picks, or through HBUtil.openOtherUri when no such package
     * is found.
     */
    inner class CustomUrlSpan(val url: String):URLSpan(url){
        override fun onClick(widget: View) {

            val customTabsIntent  = CustomTabsIntent.Builder().build()
            if (CustomTabsHelper.getPackageNameToUse(this@SignUpFormActivity) != null) {
                customTabsIntent.intent!!.setPackage(CustomTabsHelper.getPackageNameToUse(this@SignUpFormActivity))
                customTabsIntent.launchUrl(this@SignUpFormActivity, Uri.parse(url))
            } else {
                HBUtil.openOtherUri(url, this@SignUpFormActivity)
            }
        }

        /**
         * Keeps the link colour from URLSpan but drops the underline.
         */
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.isUnderlineText = false
        }
    }

    override fun onCreate
        (savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sign_up_form_activity)
        initActivityOrientation()
        initUIElements()
        zensatixClient = ApiHolder.client!!
        initFormValidator()

        // The cast needs contentLayout's parent to be a RelativeLayout, or it throws
        // ClassCastException. The params are changed in place before the first layout pass, so
        // they apply without being set again.
        if (HBUtil.isTablet(this)) {
            val contentLayout = findViewById<LinearLayout>(R.id.contentLayout)
            val contentLayoutParams = contentLayout.layoutParams  as RelativeLayout.LayoutParams
            contentLayoutParams.marginStart = resources.getDimension(R.dimen.layout_margin_tablet).toInt()
            contentLayoutParams.marginEnd = resources.getDimension(R.dimen.layout_margin_tablet).toInt()
        }

        findViewById<Button>(R.id.sign_up_button).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // validate() marks each failing field and returns false, so nothing is sent until
                // both rules pass. Neither field's text is trimmed.
                if (validator.validate()) {
                    val hbCredential = UserCredential(AuthType.Email)
                            .setUsername(findViewById<EditText>(R.id.username_textfield).text.toString())
                            .setPassword(findViewById<EditText>(R.id.password_textfield).text.toString())

                    signUpWithCredential(hbCredential)
                }
            }
        })

        findViewById<ImageView>(R.id.backButton).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The keyboard is dismissed before finish so it does not stay on screen over the
                // previous activity.
                hideKeyboard()
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
        })
    }

    /**
     * Runs each time the activity becomes visible, so the username field takes focus again after
     * returning from a link.
     */
    override fun onStart() {
        super.onStart()
        showKeyboardOnTextField(findViewById(R.id.username_textfield))
    }

    override fun onResume() {
        super.onResume()
        linkifyDisclaimerLabel()
    }

    fun showKeyboardOnTextField(textField: EditText) {
        textField.requestFocus()
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0)
    }

    /**
     * Phones are locked to portrait. Tablets leave orientation to the system.
     */
    fun initActivityOrientation() {
        if (HBUtil.isTablet(this)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        } else {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    fun initUIElements() {
       // The listener sits on the first child of the content root. On ACTION_DOWN, hideKeyboard
       // returns true, so that view takes the gesture. Every other action returns false.
       findViewById<ViewGroup>(android.R.id.content).getChildAt(0).setOnTouchListener(object: View.OnTouchListener {
           override fun onTouch(v: View?, event: MotionEvent?): Boolean {
               when (event?.action) {
                   MotionEvent.ACTION_DOWN -> return hideKeyboard()
               }
               return false
           }
       })
    }

    /**
     * BASIC style shows each error on its own field. The username must match
     * Patterns.EMAIL_ADDRESS.
     */
    fun initFormValidator() {
        validator = AwesomeValidation(ValidationStyle.BASIC)

        validator.addValidation(findViewById<EditText>(R.id.username_textfield),
                Patterns.EMAIL_ADDRESS,
                getString(R.string.invalid_email))

        // Password must contain at least one non-whitespace character
        validator.addValidation(findViewById<EditText>(R.id.password_textfield),
                "(?m)^\\s*\\S+[\\s\\S]*\$",
                getString(R.string.invalid_password))
    }

    fun linkifyDisclaimerLabel() {
        val disclaimerText = getString(R.string.privacy_agree_declaration)
        val termsOfUseKeywords = getString(R.string.privacy_terms_of_use_link_pattern)
        val privacyPolicyKeywords = getString(R.string.privacy_policy_link_pattern)

        val termOfUseUrl = getString(R.string.terms_of_use_url)
        val privacyPolicyUrl = getString(R.string.privacy_policy_url)
        val disclaimerSpannable = SpannableString(disclaimerText)
        val allUrls = arrayListOf(termOfUseUrl, privacyPolicyUrl)
        val allKeywordList = arrayListOf(termsOfUseKeywords,privacyPolicyKeywords)

        allUrls.map {
            val keywords = allKeywordList[allUrls.indexOf(it)]
            val listOfStrings = keywords.split(" ")
            val firstIndex = disclaimerText.indexOf(listOfStrings.first())
            val lastIndex = disclaimerText.lastIndexOf(listOfStrings.last()) + listOfStrings.last().length
            disclaimerSpannable.setSpan(CustomUrlSpan(it),
                    firstIndex,
                    lastIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        findViewById<TextView>(R.id.disclaimer_label).text = disclaimerSpannable
        // Without LinkMovementMethod, the spans render but taps never reach CustomUrlSpan.onClick.
        findViewById<TextView>(R.id.disclaimer_label).movementMethod = LinkMovementMethod.getInstance()
    }

    fun signUpWithCredential(hbCredential: UserCredential) {
        // The spinner covers the form until either callback hides it. The log level is set on the
        // shared client, so it stays in effect after this screen.
        showProgressDialog()
        zensatixClient.setLogLevel(HttpLoggingInterceptor.Level.BASIC)
        zensatixClient.getSignUpResponseWithCallback(hbCredential, object : Callback<AuthenticationResponse> {

            override fun onResponse(call: Call<AuthenticationResponse>, response: Response<AuthenticationResponse>) {
                hideProgressDialog()
                if (response.isSuccessful) {
                    // A successful response with an empty body stops here, after the spinner is
                    // hidden, and no dialog is shown.
                    val authResponse = response.body() ?: return

                    // An HTTP success without a token is handled the same way as a server-side
                    // rejection.
                    if (authResponse.jsonWebToken.isNullOrEmpty()) {
                        handleSignUpNotSuccessful(authResponse)
                    } else {
                        // The session is stored before the activity-state check, so the sign-up is
                        // kept even if the screen is already closing.
                        val session = AuthenticationSession(authResponse)
                        UserConfigHelper.with(this@SignUpFormActivity).setAuthenticationSession(session)
                        // A new account, as after a login: the Saved tab builds its pages on return.
                        YourFeedAction.getInstance().accountChanged = true

                        Answers.getInstance().logSignUp(SignUpEvent().putMethod(AuthType.Email.name)
                                .putSuccess(true))
                        ((application) as LifeCycleApp).gaHelper.trackSignUpSuccessful(GAHelper.UserAccountActionLabel.Email)
                        // Showing a dialog on a finishing or destroyed activity would fail to
                        // attach its window.
                        if (isFinishing || isDestroyed) return
                        CustomDialog(this@SignUpFormActivity)
                                .setPositiveAction {
                                    // RESULT_OK is set only when the user confirms the dialog.
                                    // Dismissing it some other way leaves the activity open.
                                    setResult(Activity.RESULT_OK)
                                    finish()
                                }
                                .show(message = getString(R.string.successful_login))
                    }
                } else {
                    // The error body can be read only once. A JsonParseException or a null parse
                    // result means no dialog is shown.
                    response.errorBody()?.let {
                        val authResponse: AuthenticationResponse? = try {
                            Gson().fromJson(it.string(), AuthenticationResponse::class.java)
                        } catch (e: JsonParseException) {
                            null
                        }
                        if (authResponse != null) handleSignUpNotSuccessful(authResponse)
                    }
                }
            }

            // Called for network or conversion failures where no HTTP response was handled. The
            // message falls back to toString when there is no localized text.
            override fun onFailure(call: Call<AuthenticationResponse>, t: Throwable) {
                hideProgressDialog()
                if (isFinishing || isDestroyed) return
                CustomDialog(this@SignUpFormActivity)
                        .show(message = t.localizedMessage ?: t.toString())
            }

        })
    }

    fun showProgressDialog() {
        // The safe call skips the update when the layout has no loadingCircleLayout.
        findViewById<RelativeLayout>(R.id.loadingCircleLayout)?.visibility = View.VISIBLE
    }

    fun hideProgressDialog() {
        findViewById<RelativeLayout>(R.id.loadingCircleLayout)?.visibility = View.GONE
    }

    /**
     * Logs a failed sign-up event carrying the server message, then shows the message with the
     * first entry of embeddedObject.errors. An empty errors list throws here.
     */
    fun handleSignUpNotSuccessful(authenticationResponse: AuthenticationResponse) {
        Answers.getInstance().logSignUp(SignUpEvent().putMethod(AuthType.Email.name)
                .putCustomAttribute("error", authenticationResponse.message)
                .putSuccess(false))
        CustomDialog(this@SignUpFormActivity)
                .show(authenticationResponse.message, authenticationResponse.embeddedObject.errors[0].message)
    }

    /**
     * Always returns true, so the root touch listener consumes ACTION_DOWN. With no focused view,
     * it sets the window's soft input mode to always hidden instead.
     */
    fun hideKeyboard() : Boolean {
        val view = currentFocus
        if (view != null) {
            view.clearFocus()
            val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
        } else {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        }
        return true
    }

}
