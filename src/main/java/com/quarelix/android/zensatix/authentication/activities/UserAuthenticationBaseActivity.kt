/*
 * Base activity for sign-in screens. It gives each screen a context localised to the stored
 * content region and connects the shared API client to the stored session. It wires up Facebook
 * and Google sign-in and trades the social token each returns for a backend session. Facebook
 * results return through fbCallbackManager in onActivityResult. Google results go through
 * processGoogleSignInRequest, then GoodOldGoogleOAuthAsyncTask, which fetches an OAuth token off
 * the main thread. Both paths end in authenticateWithCredential. fabricReportAuthType is the
 * shared state: the tap methods set it, and every login analytics event reads it.
 */
package com.quarelix.android.zensatix.authentication.activities

import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageDecoder
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.util.Log

import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity

import com.quarelix.android.common.models.SocialNetworkAccessTokenStorage
import com.quarelix.android.common.models.SocialNetworkType
import com.quarelix.android.common.views.CustomDialog
import com.quarelix.android.zensatix.regions.RegionOption
import com.quarelix.android.zensatix.utils.UserConfigHelper
import com.crashlytics.android.Crashlytics
import com.crashlytics.android.answers.Answers
import com.crashlytics.android.answers.LoginEvent
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookAuthorizationException
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.FacebookSdk
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.GoogleAuthException
import com.google.android.gms.auth.GoogleAuthUtil
import com.google.android.gms.auth.UserRecoverableAuthException
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.GoogleApiClient
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.tallatia.editorial.GeneralAppEventAction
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

import java.io.IOException
import java.util.Locale

import okhttp3.logging.HttpLoggingInterceptor

import org.apache.commons.lang3.StringUtils

import retrofit2.Call
import retrofit2.Response
import unnamed.ApiHolder

/**
 * Subclasses supply the progress dialog through showProgressDialog and hideProgressDialog, which
 * authenticateWithCredential calls around each backend request. They start the flows by calling
 * tappedConnectToFBButton or tappedConnectToGoogleButton, or by calling authenticateWithCredential
 * directly.
 */
abstract class UserAuthenticationBaseActivity : AppCompatActivity() {
    var TAG: String = UserAuthenticationBaseActivity::class.java.simpleName

    /**
     * Tags every login analytics event with the method in use. It stays Email unless a tap method
     * changes it. Because it is never reset, a later direct call to authenticateWithCredential
     * reports the last social type chosen.
     */
    protected var fabricReportAuthType: AuthType = AuthType.Email

    /**
     * onActivityResult checks 17 first and returns. Code 16 serves both the Google sign-in intent
     * and the Google API connection resolution, so both results reach processGoogleSignInRequest.
     */
    val REQUEST_CODE_REQUEST_AUTHORIZATION = 17
    val REQUEST_CODE_GOOGLE_SIGNIN = 16

    val REQUEST_CODE_SIGNUP = 18

    val DISABLED_ALPHA = 0.3f

    /**
     * Created in onCreate by initFBConnect. onActivityResult forwards to it, so the activity must
     * have passed onCreate before any result arrives.
     */
    lateinit var fbCallbackManager: CallbackManager

    /**
     * Built in initGoogleSignIn and auto-managed by this activity. The sign-in intent in
     * tappedConnectToGoogleButton is created from it.
     */
    lateinit var googleAPIClient: GoogleApiClient

    lateinit var userConfigHelper: UserConfigHelper

    /**
     * zensatixClient and selectedRegion are assigned in attachBaseContext, which runs before
     * onCreate, so they are ready for any lifecycle method.
     */
    lateinit var zensatixClient: ZensatixClient
    lateinit var selectedRegion: RegionOption

    abstract fun showProgressDialog()

    abstract fun hideProgressDialog()

    /**
     * Runs before onCreate. It reads the region and session from UserConfigHelper and copies the
     * stored session into the shared client. It then wraps the base context in a configuration
     * with the region's locale, so string resources resolve in that language. ApiHolder.client
     * must already be set, or the !! throws here.
     */
    override fun attachBaseContext(newBase: Context) {
        userConfigHelper = UserConfigHelper.with(newBase)
        zensatixClient = ApiHolder.client!!
        selectedRegion = RegionOption.withKey(UserConfigHelper.with(newBase).contentRegion)
        zensatixClient.authenticationSession = userConfigHelper.authenticationSession
        val locale = selectedRegion.locale
        // Locale.setDefault changes the default for the whole process, not just this activity.
        // Formatting elsewhere in the app follows the chosen region too.
        Locale.setDefault(locale)
        val resources = newBase.resources
        val config = resources.configuration
        config?.setLocale(locale)
        // Layout direction follows the locale, so a right-to-left region mirrors the layout.
        config?.setLayoutDirection(locale)
        val wrappedContext = newBase.createConfigurationContext(config)
        super.attachBaseContext(wrappedContext)
    }

    /**
     * The orientation is set before the sign-in SDKs are initialised. initGoogleSignIn must run in
     * onCreate because enableAutoManage ties the client to this activity's lifecycle.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initActivityOrientation()
        initFBConnect()
        initGoogleSignIn()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // This code is used for the consent screen launched from GoodOldGoogleOAuthAsyncTask.
        // Once consent is granted the whole Google flow restarts from the sign-in intent; a
        // declined consent ends it. The Facebook and Google handlers below never see this request.
        if (requestCode == REQUEST_CODE_REQUEST_AUTHORIZATION) {
            if (resultCode == RESULT_OK) {
                tappedConnectToGoogleButton()
            } else {
                CustomDialog(this).show("", getString(R.string.login_cancelled))
            }
            return
        }

        // Every other request code goes to both handlers. processGoogleSignInRequest returns at
        // once unless the code is REQUEST_CODE_GOOGLE_SIGNIN.
        fbCallbackManager.onActivityResult(requestCode, resultCode, data)
        processGoogleSignInRequest(requestCode, data)
    }

    private fun initFBConnect() {
        FacebookSdk.sdkInitialize(applicationContext)
        fbCallbackManager = CallbackManager.Factory.create()
        // Registers on the singleton LoginManager. Login results reach this callback only after
        // onActivityResult forwards them to fbCallbackManager.
        LoginManager.getInstance().registerCallback(fbCallbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(loginResult: LoginResult) {
                // The Facebook token is saved locally before the backend call, so it stays stored
                // even if the backend rejects it.
                SocialNetworkAccessTokenStorage.with(this@UserAuthenticationBaseActivity)
                        .setSocialNetwork(SocialNetworkType.FACEBOOK)
                        .saveToken(loginResult.accessToken.token)

                val userCredential = UserCredential(AuthType.Facebook)
                userCredential.accessToken = loginResult.accessToken.token
                authenticateWithCredential(userCredential, GAHelper.UserAccountActionLabel.Facebook)
            }

            override fun onCancel() {
                CustomDialog(this@UserAuthenticationBaseActivity)
                        .show("", getString(R.string.login_cancelled))
            }

            override fun onError(error: FacebookException) {
                // An authorization error while a Facebook token is still present is handled by
                // logging out that token and starting the login again. Any other error is shown as
                // a failure dialog.
                if (error is FacebookAuthorizationException && AccessToken.getCurrentAccessToken() != null) {
                    LoginManager.getInstance().logOut()
                    tappedConnectToFBButton()
                } else {

                    val errorMsg: String
                    // Prefers the localised message, then the raw message, then a generic
                    // unknown-error string, so the dialog always has text.
                    errorMsg = if (error.localizedMessage != null) {
                        error.localizedMessage
                    } else if (error.message != null) {
                        error.message!!
                    } else {
                        getString(R.string.unknown_error)
                    }
                    CustomDialog(this@UserAuthenticationBaseActivity)
                            .show("", getString(R.string.failed_fb_login_format, errorMsg))
                }
            }
        })
    }

    private fun initGoogleSignIn() {
        // Configure sign-in to request the user's ID, email address, and basic
        // profile. ID and basic profile are included in DEFAULT_SIGN_IN.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().requestServerAuthCode(getString(R.string.server_google_client_id)).build()

        // The lambda runs when the auto-managed connection fails. Only resolvable failures show
        // the error and start a resolution with REQUEST_CODE_GOOGLE_SIGNIN. An unresolvable
        // failure is only logged, and the user sees nothing.
        googleAPIClient = GoogleApiClient.Builder(this)
                .enableAutoManage(this) { connectionResult ->
                    Log.e(TAG, String.format("failed to request google api token; error=%s", connectionResult.errorMessage))

                    if (connectionResult.hasResolution()) {
                        if (connectionResult.errorMessage != null) {
                            CustomDialog(this@UserAuthenticationBaseActivity)
                                    .show("", connectionResult.errorMessage)
                        }
                        try {
                            connectionResult.startResolutionForResult(this@UserAuthenticationBaseActivity, REQUEST_CODE_GOOGLE_SIGNIN)
                        } catch (e: IntentSender.SendIntentException) {
                            Log.e(TAG, "failed to recover from google api error", e)
                            CustomDialog(this@UserAuthenticationBaseActivity)
                                    .show("", getString(R.string.google_service_error))
                        }

                    }
                }
                // Request access to the Google Sign-In API and the details we've requested
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build()
    }

    /**
     * Handles only REQUEST_CODE_GOOGLE_SIGNIN. A null result or a failed result logs a failed
     * login and shows a dialog. A successful result with an account starts the token task with its
     * email. A successful result without an account takes no further action.
     */
    fun processGoogleSignInRequest(requestCode: Int, data: Intent?) {
        if (requestCode != REQUEST_CODE_GOOGLE_SIGNIN) {
            return
        }

        val signInResult = Auth.GoogleSignInApi.getSignInResultFromIntent(data)
        if (signInResult == null) {
            Answers.getInstance().logLogin(LoginEvent()
                    .putMethod(fabricReportAuthType.name)
                    .putCustomAttribute("error", "getSignInResultFromIntent returned null")
                    .putSuccess(false))
            CustomDialog(this)
                    .show("", getString(R.string.login_failed))
            return
        }

        if (signInResult.isSuccess) {
            val account = signInResult.signInAccount
            if (account != null) {
                GoodOldGoogleOAuthAsyncTask()
                        .withEmailAddress(account.email)
                        .execute()
            }
        } else {
            var errorMsg = getString(R.string.google_service_error)
            // For example, status SIGN_IN_CANCELLED shows the login-cancelled text. Any other
            // status code shows the generic Google service error, and the code itself is recorded
            // in the event.
            if (signInResult.status.statusCode == GoogleSignInStatusCodes.SIGN_IN_CANCELLED) { // cancelled by user
                errorMsg = getString(R.string.login_cancelled)
            }
            Answers.getInstance().logLogin(LoginEvent()
                    .putMethod(fabricReportAuthType.name)
                    .putCustomAttribute("error", errorMsg)
                    .putCustomAttribute("statusCode", signInResult.status.statusCode)
                    .putSuccess(false))
            CustomDialog(this)
                    .show("", errorMsg)

        }
    }

    /**
     * Exchanges a social or email credential for a backend session. The progress dialog is shown
     * here, and each callback hides it before anything else. Only a success response whose JSON
     * holds a non-empty jwt_token stores the session and closes the activity. Every other outcome
     * leaves the screen open.
     */
    protected fun authenticateWithCredential(hbCredential: UserCredential, action: GAHelper.UserAccountActionLabel) {
        showProgressDialog()
        // Header-level HTTP logging is switched on for every authentication request.
        zensatixClient.setLogLevel(HttpLoggingInterceptor.Level.HEADERS)
        zensatixClient.getAuthenticationResponseWithCallback(hbCredential, object : retrofit2.Callback<AuthenticationResponse> {
            override fun onResponse(call: Call<AuthenticationResponse>, response: Response<AuthenticationResponse>) {
                hideProgressDialog()
                if (!response.isSuccessful) {
                    // With no error body, the progress dialog is already hidden and the method
                    // returns without telling the user. Runtime exceptions from parsing the error
                    // body or reading its fields are caught here.
                    if (response.errorBody() != null) {
                        try {
                            val gson = Gson()
                            // Reading the error body consumes it. The dialog title is the
                            // top-level message and the body is the first embedded error. A
                            // missing embedded object or an empty errors list throws, and the
                            // catch below turns that into the unknown-error dialog.
                            val errorResponse = gson.fromJson(response.errorBody()!!.string(), AuthenticationResponse::class.java)
                            Answers.getInstance().logLogin(LoginEvent()
                                    .putMethod(fabricReportAuthType.name)
                                    .putCustomAttribute("error", errorResponse.message)
                                    .putSuccess(false))
                            CustomDialog(this@UserAuthenticationBaseActivity)
                                    .show(errorResponse.message, errorResponse.embeddedObject.errors[0].message)
                        } catch (e: RuntimeException) {
                            Crashlytics.logException(e)
                            CustomDialog(this@UserAuthenticationBaseActivity)
                                    .show("",
                                            getString(R.string.unknown_error))
                        }

                    }
                    return
                }
                val authenticationResponse = response.body()
                if (authenticationResponse != null) {
                    // The response is serialised back to JSON to test for the jwt_token key. Gson
                    // leaves null fields out by default, so the key appears only when that field
                    // holds a value. isNotEmpty also rejects "": a token of "" passes the key
                    // check but fails here and falls to the error branch.
                    val gson = GsonBuilder().create()
                    val gsonString = gson.toJson(authenticationResponse)
                    val jsonObject = JsonParser().parse(gsonString)
                    if (jsonObject.asJsonObject.has("jwt_token") && StringUtils.isNotEmpty(authenticationResponse.jsonWebToken)) {
                        // Save user credentials
                        UserConfigHelper.with(this@UserAuthenticationBaseActivity).setAuthenticationSession(AuthenticationSession(authenticationResponse))
                        Answers.getInstance().logLogin(LoginEvent()
                                .putMethod(fabricReportAuthType.name)
                                .putSuccess(true))

                        // These flags make the feed and bookmarks reload for the new account.
                        YourFeedAction.getInstance().setAccountChanged(true)
                        GeneralAppEventAction.getInstance().shouldReloadBookmark = true
                        (application as LifeCycleApp).gaHelper.trackLogInSuccessful(action)

                        val mFirebaseAnalytics = FirebaseAnalytics.getInstance(this@UserAuthenticationBaseActivity)
                        mFirebaseAnalytics.setUserProperty("logged_in", "yes")

                        // Closing the activity on success returns the user to the screen that
                        // opened it.
                        finish()
                    } else {
                        // The top-level message is preferred over the nested error message. If
                        // both are null, no dialog is shown and the progress dialog is already
                        // gone.
                        var errorText: String? = null
                        if (authenticationResponse.message != null)
                            errorText = authenticationResponse.message
                        else if (authenticationResponse.error != null)
                            errorText = authenticationResponse.error.message

                        if (errorText != null) {
                            Answers.getInstance().logLogin(LoginEvent()
                                    .putMethod(fabricReportAuthType.name)
                                    .putCustomAttribute("error", errorText)
                                    .putSuccess(false))
                            CustomDialog(this@UserAuthenticationBaseActivity)
                                    .show("", errorText)
                        }
                    }
                }
            }

            // Called when no HTTP response arrived. The dialog uses a connection-error title and a
            // cleaned-up throwable message as its body.
            override fun onFailure(call: Call<AuthenticationResponse>, t: Throwable) {
                hideProgressDialog()
                Answers.getInstance().logLogin(LoginEvent()
                        .putMethod(fabricReportAuthType.name)
                        .putCustomAttribute("error", t.message)
                        .putSuccess(false))
                CustomDialog(this@UserAuthenticationBaseActivity)
                        .show(getString(R.string.connection_error),
                                getErrorMessage(t))
            }
        })
    }

    /**
     * Strips a prefix from the message. For example, "retrofit.RetrofitError: timeout" becomes
     * "timeout", and a null message becomes "".
     */
    private fun getErrorMessage(throwable: Throwable): String {
        val message = throwable.message
        return message?.replace("retrofit.RetrofitError: ", "") ?: ""
    }

    /**
     * The auth type is set before login starts, so events logged by the Facebook callback report
     * Facebook. Only the public_profile read permission is requested.
     */
    fun tappedConnectToFBButton() {
        fabricReportAuthType = AuthType.Facebook
        LoginManager.getInstance().logInWithReadPermissions(this, listOf("public_profile"))
    }

    /**
     * When Play services are missing, the user sees its error dialog and the auth type is left
     * unchanged. Otherwise the sign-in result returns with REQUEST_CODE_GOOGLE_SIGNIN.
     */
    fun tappedConnectToGoogleButton() {
        if (!verifyGooglePlayServiceAvailability()) {
            return;
        }

        fabricReportAuthType = AuthType.Google
        val signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleAPIClient)
        startActivityForResult(signInIntent, REQUEST_CODE_GOOGLE_SIGNIN)
    }

    /**
     * Google Play Service available check, and prompt error to user if not yet available
     *
     * @return Boolean whether Google Play Service (required by google api) is available. Returned True when it is available
     */
    protected fun verifyGooglePlayServiceAvailability(): Boolean {
        val googleApiAvailability = GoogleApiAvailability.getInstance()
        val resultCode = googleApiAvailability.isGooglePlayServicesAvailable(this)
        if (resultCode == ConnectionResult.SUCCESS) {
            return true
        }

        // The dialog text comes from Play services for the specific result code.
        CustomDialog(this).show("", googleApiAvailability.getErrorString(resultCode))
        return false
    }

    /**
     * Tablets may rotate freely; every other device is locked to portrait.
     */
    fun initActivityOrientation()
    {
        if (HBUtil.isTablet(this))
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
        else
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

    }

    /**
     * On API 28 and above, ImageDecoder scales to the target size while decoding. Older versions
     * decode the full bitmap and then scale it without filtering. An IOException from
     * decodeDrawable is passed to the caller.
     */
    @Throws(IOException::class)
    fun createDrawableFromResources(@DrawableRes drawable: Int, iconWidth: Int, iconHeight: Int): Drawable {
        val bitmapDrawable: Drawable
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val source = ImageDecoder.createSource(resources, drawable)
            bitmapDrawable = ImageDecoder.decodeDrawable(source,
                    ImageDecoder.OnHeaderDecodedListener { decoder, _, _ ->
                        decoder.setTargetSize(iconWidth, iconHeight)
                    })
        } else {
            bitmapDrawable = BitmapDrawable(resources, Bitmap.createScaledBitmap(BitmapFactory.decodeResource(resources, drawable),
                    iconWidth, iconHeight, false))
        }
        return bitmapDrawable
    }

    /**
     * GoogleAuthUtil.getToken blocks, so it runs in doInBackground, and the result is handled on
     * the main thread in onPostExecute. Callers set the email with withEmailAddress before
     * execute.
     */
    protected inner class GoodOldGoogleOAuthAsyncTask : AsyncTask<Void, Void, String>() {
        protected var exception: Exception? = null
        protected var emailAddress: String? = null

        fun withEmailAddress(emailAddress: String?): GoodOldGoogleOAuthAsyncTask {
            this.emailAddress = emailAddress
            return this
        }
        /**
         * Returns the OAuth token. On a Google auth or IO failure, it keeps the exception for
         * onPostExecute and returns null.
         */
        protected override fun doInBackground(vararg voids: Void): String? {
            try {
                return GoogleAuthUtil.getToken(this@UserAuthenticationBaseActivity, emailAddress,
                        "oauth2:https://www.googleapis.com/auth/plus.login")
            } catch (ga: GoogleAuthException) {
                Log.e(TAG, "failed to request auth code due to GoogleAuthException", ga)
                exception = ga
            } catch (e: IOException) {
                Log.e(TAG, "failed to request auth code due to IOException", e)
                exception = e
            }

            return null
        }

        protected override fun onPostExecute(authToken: String?) {
            super.onPostExecute(authToken)

            if (exception != null) {
                // UserRecoverableAuthException is a GoogleAuthException, so it must be tested
                // first. Its intent opens the consent screen under
                // REQUEST_CODE_REQUEST_AUTHORIZATION, and onActivityResult then restarts the
                // Google flow.
                if (exception is UserRecoverableAuthException) {
                    val intent = (exception as UserRecoverableAuthException).intent
                    if (intent != null) {
                        startActivityForResult(intent, REQUEST_CODE_REQUEST_AUTHORIZATION)
                    }

                    Answers.getInstance().logLogin(LoginEvent()
                            .putMethod(fabricReportAuthType.name)
                            .putCustomAttribute("error", "failed to sign in; error=" + exception!!.message)
                            .putSuccess(false))

                } else if (exception is GoogleAuthException || exception is IOException) {
                    Answers.getInstance().logLogin(LoginEvent()
                            .putMethod(fabricReportAuthType.name)
                            .putCustomAttribute("error", "failed to sign in; error=" + exception!!.message)
                            .putSuccess(false))

                    CustomDialog(this@UserAuthenticationBaseActivity)
                            .show("", getString(R.string.google_service_error))
                }
            }

            // Any exception also leaves authToken null, so a failed fetch logs a second failure
            // event here and stops.
            if (authToken == null) {
                Answers.getInstance().logLogin(LoginEvent()
                        .putMethod(fabricReportAuthType.name)
                        .putCustomAttribute("error", "null google auth token received")
                        .putSuccess(false))
                return
            }
            // The Google token is saved locally, then sent to the backend under the Gmail
            // analytics label.
            SocialNetworkAccessTokenStorage.with(this@UserAuthenticationBaseActivity)
                    .setSocialNetwork(SocialNetworkType.Google)
                    .saveToken(authToken)

            val userCredential = UserCredential(AuthType.Google)
            userCredential.accessToken = authToken
            authenticateWithCredential(userCredential, GAHelper.UserAccountActionLabel.Gmail)
        }
    }

}
