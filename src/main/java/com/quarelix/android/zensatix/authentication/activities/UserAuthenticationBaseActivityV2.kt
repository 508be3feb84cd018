/*
 * Signs a user in through Facebook or Google and trades the provider's token for a server session.
 * attachBaseContext restores stored settings, the saved session and the region locale before any
 * UI exists, and onCreate then fixes the orientation and sets up both provider clients. Provider
 * results come back through onActivityResult: Facebook's go to its callback manager, and Google's
 * go to processGoogleSignInRequest, which starts a background task to fetch an OAuth token. Both
 * paths end in authenticateWithCredential, which saves the session and finishes the activity on
 * success, or logs a failed LoginEvent and shows an alert. Subclasses supply the progress dialog
 * and call the tapped… methods, which set fabricReportAuthType, the method name every log entry
 * reads.
 */
package com.quarelix.android.zensatix.authentication.activities

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.pm.ActivityInfo
import android.os.AsyncTask
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.quarelix.android.common.models.SocialNetworkAccessTokenStorage
import com.quarelix.android.common.models.SocialNetworkType
import com.quarelix.android.common.ui.utils.DialogBuilder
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
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.tallatia.editorial.GeneralAppEventAction
import com.tallatia.editorial.R
import com.tallatia.editorial.YourFeedAction
import com.tallatia.editorial.ga.GAHelper
import com.tallatia.editorial.life.LifeCycleApp
import unnamed.ApiHolder
import com.tallatia.editorial.life.HBUtil
import com.zensatix.sdk.api.model.common.authentication.AuthType
import com.zensatix.sdk.api.model.common.authentication.AuthenticationResponse
import com.zensatix.sdk.api.model.common.authentication.AuthenticationSession
import com.zensatix.sdk.api.model.common.authentication.UserCredential
import com.zensatix.sdk.clients.ZensatixClient
import org.apache.commons.lang3.StringUtils
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException
import java.util.Locale

/**
 * Subclasses must implement showProgressDialog and hideProgressDialog and start sign-in through
 * tappedConnectToFBButton or tappedConnectToGoogleButton.
 */
abstract class UserAuthenticationBaseActivityV2 : AppCompatActivity() {
    var TAG: String = UserAuthenticationBaseActivityV2::class.java.simpleName
    /**
     * Assigned in initFBConnect during onCreate, and onActivityResult forwards every unhandled
     * result to it.
     */
    lateinit var fbCallbackManager: CallbackManager
    /**
     * Built in initGoogleSignIn with enableAutoManage, so it connects and disconnects along with
     * this activity's lifecycle.
     */
    lateinit var googleAPIClient: GoogleApiClient
    /**
     * Assigned in attachBaseContext, which runs before onCreate, so it is ready for every later
     * method.
     */
    lateinit var zensatixClient: ZensatixClient
    lateinit var userConfigHelper: UserConfigHelper
    // Currently selected region option
    lateinit var selectedRegion: RegionOption

    // crashlytics attributes
    protected var fabricReportAuthType = AuthType.Email

    /**
     * Request codes that tell onActivityResult which flow a result belongs to: the Google consent
     * screen from the token task, or the Google sign-in screen and its connection resolution.
     */
    val REQUEST_CODE_REQUEST_AUTHORIZATION = 0x11
    val REQUEST_CODE_GOOGLE_SIGNIN = 0x10
    val REQUEST_CODE_SIGNUP = 0x12

    /** alpha of view when it's disabled  */
    val DISABLED_ALPHA = 0.3f

    /**
     * Runs before onCreate. It wires the shared client to the stored session and wraps the base
     * context so that all resources use the chosen region's locale.
     */
    override fun attachBaseContext(newBase: Context?) {

        userConfigHelper = UserConfigHelper.with(newBase)
        zensatixClient = ApiHolder.client!!
        // The stored content-region key picks the RegionOption whose locale drives the
        // configuration below.
        val regionKey = UserConfigHelper.with(newBase).getContentRegion()
        selectedRegion = RegionOption.withKey(regionKey)
        // Puts the persisted session back on the shared client, so that a session saved by an
        // earlier login stays in use.
        zensatixClient.authenticationSession = userConfigHelper.getAuthenticationSession()

        val locale = selectedRegion.locale
        // Locale.setDefault changes the process-wide default, so formatting outside this activity
        // also follows the region.
        Locale.setDefault(locale)

        val config = newBase?.resources?.configuration
        config?.setLocale(locale)
        config?.setLayoutDirection(locale)
        // The configuration context makes strings and layout direction resolve for the region, for
        // example right-to-left for a right-to-left locale.
        super.attachBaseContext(newBase?.createConfigurationContext(config))
    }

    /**
     * authenticateWithCredential shows the dialog before each server request, and both of its
     * callbacks hide it first.
     */
    abstract fun showProgressDialog()
    abstract fun hideProgressDialog()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The Facebook callback and the Google client are set up here, before any button tap can
        // start a login that needs them.
        initActivityOrientation()
        initFBConnect()
        initGoogleSignIn()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // try to retry the requesting process again after google play service's rights granted
        if (requestCode == REQUEST_CODE_REQUEST_AUTHORIZATION) {
            // On approval the whole Google sign-in starts again through
            // tappedConnectToGoogleButton, which then reruns the token task.
            if (resultCode == Activity.RESULT_OK) {
                tappedConnectToGoogleButton()
            } else {
                DialogBuilder.with(this@UserAuthenticationBaseActivityV2)
                        .showAlert(getString(R.string.login_cancelled))
            }
            // Returning here keeps the consent result away from the Facebook and Google handlers
            // below.
            return
        }
        // Each result is offered to both handlers in turn, and processGoogleSignInRequest acts
        // only on REQUEST_CODE_GOOGLE_SIGNIN.
        fbCallbackManager.onActivityResult(requestCode, resultCode, data)
        processGoogleSignInRequest(requestCode, resultCode, data)
    }

    /**
     * inits Facebook Connect SDK
     */
    private fun initFBConnect() {
        // The SDK gets the application context, which outlives this activity.
        FacebookSdk.sdkInitialize(getApplicationContext())
        fbCallbackManager = CallbackManager.Factory.create()
        LoginManager.getInstance()
                .registerCallback(fbCallbackManager, object : FacebookCallback<LoginResult> {
                    override fun onSuccess(loginResult: LoginResult) {
                        // The Facebook token is stored before the server exchange, so it stays
                        // saved even if the server rejects it.
                        val storage = SocialNetworkAccessTokenStorage.with(this@UserAuthenticationBaseActivityV2).setSocialNetwork(SocialNetworkType.FACEBOOK)
                        storage.saveToken(loginResult.accessToken.token)
                        val credential = UserCredential(AuthType.Facebook)
                        credential.setAccessToken(loginResult.accessToken.token)
                        // The Facebook label is what trackLogInSuccessful records if the server
                        // accepts the token.
                        authenticateWithCredential(credential, GAHelper.UserAccountActionLabel.Facebook)
                    }

                    override fun onCancel() {
                        DialogBuilder.with(this@UserAuthenticationBaseActivityV2)
                                .showAlert(getString(R.string.login_cancelled))
                    }

                    override fun onError(error: FacebookException) {
                        // An authorization error while a Facebook token already exists clears that
                        // session with logOut and then starts login again.
                        if (error is FacebookAuthorizationException && AccessToken.getCurrentAccessToken() != null) {
                            // logout previous facebook session first
                            LoginManager.getInstance().logOut()
                            // try connecting again
                            tappedConnectToFBButton()
                            return
                        }
                        // The message falls back from the localized text to the plain message and
                        // then to the generic unknown_error string.
                        val errorMessage = error.localizedMessage ?: (error.message
                                ?: getString(R.string.unknown_error))
                        DialogBuilder.with(this@UserAuthenticationBaseActivityV2)
                                .showAlert(getString(R.string.failed_fb_login_format, errorMessage))
                    }
                })
    }

    /**
     * inits Google Sign In API
     */
    private fun initGoogleSignIn() {
        // The email is requested because the token task needs it, and the server auth code is
        // issued for the server's client ID.
        val googleSignInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestServerAuthCode(getString(R.string.server_google_client_id))
                .build()
        googleAPIClient = GoogleApiClient.Builder(this)
                .enableAutoManage(this) { connectionResult ->
                    Log.e(TAG, String.format("failed to request google api token; error=%s",
                            connectionResult.errorMessage))
                    // Only failures that have a resolution reach the user, and the rest are just
                    // logged.
                    if (connectionResult.hasResolution()) {
                        connectionResult.errorMessage?.let {
                            DialogBuilder.with(this@UserAuthenticationBaseActivityV2).showAlert(it) }
                        try {
                            // The resolution result comes back under REQUEST_CODE_GOOGLE_SIGNIN,
                            // so processGoogleSignInRequest handles it as well.
                            connectionResult.startResolutionForResult(this@UserAuthenticationBaseActivityV2,
                                    REQUEST_CODE_GOOGLE_SIGNIN)
                        } catch (e: IntentSender.SendIntentException) {
                            Log.e(TAG, "failed to recover from google api error", e)
                            DialogBuilder.with(this@UserAuthenticationBaseActivityV2)
                                    .showAlert(getString(R.string.google_service_error))
                        }
                    }
                }
                .addApi(Auth.GOOGLE_SIGN_IN_API, googleSignInOptions)
                .build()
    }

    fun processGoogleSignInRequest(requestCode: Int, resultCode: Int, data: Intent?) {
        // requesting from Google Sign In SDK
        if (requestCode == REQUEST_CODE_GOOGLE_SIGNIN) {
            val googleSignInResult = Auth.GoogleSignInApi.getSignInResultFromIntent(data)
            // A missing result is logged as a failed login with a fixed error text, and the user
            // sees login_failed.
            if (googleSignInResult == null) {
                Answers.getInstance().logLogin(LoginEvent()
                        .putMethod(fabricReportAuthType.name)
                        .putCustomAttribute("error", "getSignInResultFromIntent returned null")
                        .putSuccess(false))
                DialogBuilder.with(this@UserAuthenticationBaseActivityV2)
                        .showAlert(getString(R.string.login_failed))
                return
            }
            if (googleSignInResult.isSuccess) {
                val googleSignInAccount = googleSignInResult.signInAccount
                // With a null account nothing further happens: no token request and no alert.
                if (googleSignInAccount != null) {
                    // GoogleAuthUtil.getToken blocks, so the token is fetched on the AsyncTask's
                    // background thread rather than here on the main thread.
                    GoodOldGoogleOAuthAsyncTask().withEmailAddress(googleSignInAccount.email).execute()
                }
            } else {
                var error = getString(R.string.google_service_error)
                // Cancellation shows login_cancelled and any other status shows
                // google_service_error, and the numeric status code is logged either way.
                if (googleSignInResult.status.statusCode == GoogleSignInStatusCodes.SIGN_IN_CANCELLED) {
                    error = getString(R.string.login_cancelled)
                }
                Answers.getInstance().logLogin(LoginEvent()
                        .putMethod(fabricReportAuthType.name)
                        .putCustomAttribute("error", error)
                        .putCustomAttribute("statusCode", googleSignInResult.status.statusCode)
                        .putSuccess(false))
                DialogBuilder.with(this@UserAuthenticationBaseActivityV2)
                        .showAlert(error)
            }
        }
    }

    /**
     * performs sending out authentication request to server
     */
    protected fun authenticateWithCredential(hbCredential: UserCredential, action: GAHelper.UserAccountActionLabel) {
        // Every branch of both callbacks calls hideProgressDialog before anything else.
        showProgressDialog()
        zensatixClient.getAuthenticationResponseWithCallback(
                hbCredential, object : Callback<AuthenticationResponse> {
            override fun onResponse(call: Call<AuthenticationResponse>, response: Response<AuthenticationResponse>) {
                hideProgressDialog()
                if (!response.isSuccessful) {
                    // A 400 reply is treated as a business error from the API, and its message is
                    // shown after the connection_error text.
                    if (response.code() == 400) { // report api's business error
                        try {
                            // A 400 reply carries a JSON body whose "message" is shown to the
                            // user. If parsing fails, the exception is logged to Crashlytics and a
                            // generic connection error is shown.
                            val error = JSONObject(response.errorBody()?.string())
                            Answers.getInstance().logLogin(LoginEvent()
                                    .putMethod(fabricReportAuthType.name)
                                    .putCustomAttribute("error", error.get("message").toString())
                                    .putSuccess(false))
                            DialogBuilder.with(this@UserAuthenticationBaseActivityV2).showAlert(
                                    getString(R.string.connection_error) + "\n\n" + error.get("message"))
                            return
                        } catch (e: Exception) {
                            // Reached when the body cannot be parsed or lacks a "message" key, and
                            // the alert then shows the HTTP status text and code instead.
                            Crashlytics.logException(e)
                            DialogBuilder.with(this@UserAuthenticationBaseActivityV2).showAlert(
                                    getString(R.string.connection_error) + "\n\n" + response.message() + "\n" + response.code())
                            return
                        }
                    } else {
                        // For other codes, for example a 503 reply with the reason "Service
                        // Unavailable", the alert reads connection_error, a blank line, "Service
                        // Unavailable", then "503".
                        Answers.getInstance().logLogin(LoginEvent()
                                .putMethod(fabricReportAuthType.name)
                                .putCustomAttribute("error", response.message())
                                .putSuccess(false))
                        DialogBuilder.with(this@UserAuthenticationBaseActivityV2).showAlert(
                                getString(R.string.connection_error) + "\n\n" + response.message() + "\n" + response.code())
                        return
                    }
                }
                // Reached on success.
                response.body()?.let {
                    // The body is serialized to JSON again so the check below can test for a
                    // "jwt_token" key, which Gson writes by default only for non-null fields.
                    val gsonString = GsonBuilder().create().toJson(it)
                    val jsonObject = JsonParser().parse(gsonString).asJsonObject
                    var error: String? = null
                    // Success needs both the key in that JSON and a non-empty jsonWebToken on the
                    // response object.
                    if (jsonObject.has("jwt_token") && StringUtils.isNotEmpty(it.jsonWebToken)) {
                        val authSession = AuthenticationSession(it)
                        // The session is saved through UserConfigHelper, which is where
                        // attachBaseContext reads it back.
                        UserConfigHelper.with(this@UserAuthenticationBaseActivityV2).setAuthenticationSession(authSession)
                        if (fabricReportAuthType == null) {
                            Crashlytics.logException(NullPointerException("fabricReportAuthType is null"))
                        } else {
                            Answers.getInstance().logLogin(LoginEvent()
                                    .putMethod(fabricReportAuthType.name)
                                    .putSuccess(true))
                        }
                        // These flags tell the feed and the bookmarks to reload for the new
                        // account.
                        YourFeedAction.getInstance().setAccountChanged(true)
                        GeneralAppEventAction.getInstance().shouldReloadBookmark = true
                        (application as LifeCycleApp).gaHelper.trackLogInSuccessful(action)
                        // Finishing returns to the caller only after the session is saved and the
                        // analytics calls are made.
                        this@UserAuthenticationBaseActivityV2.finish()
                    } else {
                        // The top-level message wins over error.message. If both are null, no
                        // alert appears and the activity stays open with the dialog already
                        // hidden.
                        if (it.message != null) {
                            error = it.message
                        } else if (it.error != null) {
                            error = it.error.message
                        }

                        if (error != null) {
                            Answers.getInstance().logLogin(LoginEvent()
                                    .putMethod(fabricReportAuthType.name)
                                    .putCustomAttribute("error", error)
                                    .putSuccess(false))
                            DialogBuilder.with(this@UserAuthenticationBaseActivityV2).showAlert(error)
                        }
                    }
                }
            }

            // Called when no HTTP response arrives at all, for example a timeout or no network.
            override fun onFailure(call: Call<AuthenticationResponse>, t: Throwable) {
                hideProgressDialog()
                Answers.getInstance().logLogin(LoginEvent()
                        .putMethod(fabricReportAuthType.name)
                        .putCustomAttribute("error", t.message)
                        .putSuccess(false))
                DialogBuilder.with(this@UserAuthenticationBaseActivityV2)
                        .showAlert(
                                getString(R.string.connection_error) + "\n\n" + getErrorMessage(t))
            }
        })
    }

    /**
     * Removes a "retrofit.RetrofitError: " prefix, so "retrofit.RetrofitError: timeout" becomes
     * "timeout". A null message gives an empty string.
     */
    private fun getErrorMessage(throwable: Throwable): String {
        return throwable.message?.replace("retrofit.RetrofitError: ", "") ?: ""
    }

    /**
     * connects user credential to facebook
     */
    fun tappedConnectToFBButton() {
        // Set before login starts, so every event logged for this attempt carries the Facebook
        // method.
        fabricReportAuthType = AuthType.Facebook
        // requests only for user's public profile
        LoginManager.getInstance().logInWithReadPermissions(
                this@UserAuthenticationBaseActivityV2, listOf("public_profile"))
    }

    /**
     * connects user credential to google
     */
    fun tappedConnectToGoogleButton() {
        // If Play services are unavailable, verifyGooglePlayServiceAvailability has already shown
        // the reason and the auth type stays unchanged.
        if (!verifyGooglePlayServiceAvailability()) {
            return
        }
        fabricReportAuthType = AuthType.Google
        val signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleAPIClient)
        // The result returns through onActivityResult to processGoogleSignInRequest.
        startActivityForResult(signInIntent, REQUEST_CODE_GOOGLE_SIGNIN)
    }

    /**
     * Inspect if Google Play Service is available or not.
     * Shows an alert with the reason when it is not.
     */
    protected fun verifyGooglePlayServiceAvailability(): Boolean {
        val googleApiAvailability = GoogleApiAvailability.getInstance()
        // Any result other than SUCCESS is shown through getErrorString, for example when services
        // are missing or need an update.
        val checkAvailabilityResult = googleApiAvailability.isGooglePlayServicesAvailable(this)
        if (checkAvailabilityResult == ConnectionResult.SUCCESS) {
            return true
        }
        DialogBuilder.with(this)
                .showAlert(googleApiAvailability.getErrorString(checkAvailabilityResult))
        return false
    }

    /**
     * Inits orientation of activity based on whether it's on tablet or phone
     */
    fun initActivityOrientation() {
        // Tablets may rotate freely, while phones stay in portrait.
        if (HBUtil.isTablet(this)) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        } else {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    /**
     * Requests a Google OAuth token for the signed-in account in the background
     */
    @SuppressLint("StaticFieldLeak")
    protected inner class GoodOldGoogleOAuthAsyncTask : AsyncTask<Void, Void, String>() {
        /**
         * Set through withEmailAddress before execute(). The exception is stored for
         * onPostExecute, because doInBackground can only return the token.
         */
        protected var emailAddress: String? = null
        /**
         * When this is set, doInBackground returned null, so onPostExecute also takes the
         * null-token branch.
         */
        protected var exception: Exception? = null

        /**
         * sets email address
         */
        fun withEmailAddress(emailAddress: String?): GoodOldGoogleOAuthAsyncTask {
            // Returns the task itself so it can be chained straight into execute().
            this.emailAddress = emailAddress
            return this
        }

        override fun doInBackground(vararg voids: Void?): String? {
            try {
                // Blocks until Google returns a token for the account's email with the given OAuth
                // scope, or throws.
                return GoogleAuthUtil.getToken(this@UserAuthenticationBaseActivityV2, emailAddress,
                        "oauth2:https://www.googleapis.com/auth/plus.login")
            } catch (e: GoogleAuthException) {
                Log.e(TAG, "failed to request auth code due to GoogleAuthException", e)
                exception = e
            } catch (e: IOException) {
                Log.e(TAG, "failed to request auth code due to IOException", e)
                exception = e
            }

            // Only reached after a caught exception, and the null tells onPostExecute that no
            // token arrived.
            return null
        }

        /**
         * Runs on the main thread, so it can start activities, show alerts and begin the server
         * request.
         */
        override fun onPostExecute(authToken: String?) {
            super.onPostExecute(authToken)
            if (exception != null) {
                // UserRecoverableAuthException is a GoogleAuthException, so it must be checked
                // first, or the consent screen would never be offered.
                if (exception is UserRecoverableAuthException) {
                    val recoverableException = exception as (UserRecoverableAuthException)?
                    val intent = recoverableException?.intent
                    intent?.let {
                        // A consent result under REQUEST_CODE_REQUEST_AUTHORIZATION makes
                        // onActivityResult retry the sign-in or report cancellation.
                        startActivityForResult(intent, REQUEST_CODE_REQUEST_AUTHORIZATION)
                    }
                    Answers.getInstance().logLogin(LoginEvent()
                            .putMethod(fabricReportAuthType.name)
                            .putCustomAttribute("error", "failed to sign in; error=${exception!!.message}")
                            .putSuccess(false))
                } else if (exception is GoogleAuthException || exception is IOException) {
                    Answers.getInstance().logLogin(LoginEvent()
                            .putMethod(fabricReportAuthType.name)
                            .putCustomAttribute("error", "failed to sign in; error=${exception!!.message}")
                            .putSuccess(false))
                    DialogBuilder.with(this@UserAuthenticationBaseActivityV2)
                            .showAlert(getString(R.string.google_service_error))
                }
            }
            // After any exception the token is null, so a second failure event is logged here
            // before returning.
            if (authToken == null) {
                Answers.getInstance().logLogin(LoginEvent()
                        .putMethod(fabricReportAuthType.name)
                        .putCustomAttribute("error", "null google auth token received")
                        .putSuccess(false))
                return
            }
            // The Google token is stored before the server exchange, just as on the Facebook path.
            SocialNetworkAccessTokenStorage.with(this@UserAuthenticationBaseActivityV2)
                    .setSocialNetwork(SocialNetworkType.Google).saveToken(authToken)
            val credential = UserCredential(AuthType.Google)
            credential.setAccessToken(authToken)
            // The Gmail label is what trackLogInSuccessful records when the server accepts the
            // token.
            authenticateWithCredential(credential, GAHelper.UserAccountActionLabel.Gmail)
        }
    }
}
