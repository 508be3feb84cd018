/*
 * Works out a login or sign-up URL, opens it in a Chrome Custom Tab, and waits for a callback URI
 * delivered to onNewIntent. A callback with state authenticated hands its refresh token to the
 * view model on an IO coroutine. When loginResponse later emits, the activity returns that string
 * as RESULT_OK and finishes. The lifecycle callbacks share four flags. onResume finishes the
 * activity if the user comes back with no callback after the first resume, and reopens the tab 300
 * ms later when a WeChat login option was requested.
 */
package com.jalritor.loginmodule.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsIntent
import androidx.lifecycle.lifecycleScope
import com.jalritor.loginmodule.config.DisplayType
import com.jalritor.loginmodule.config.UnifiedModuleConfig
import com.zensatix.editorial.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.ArticleMessageBar
import unnamed.AuthEventHandler
import unnamed.LoginHostConfig
import unnamed.LoginUrlViewModel
import unnamed.ViewModelFactory

class AuthenWebFormActivity : AppCompatActivity() {

    /**
     * Created lazily on first access, with a factory built from the scheme and login-domain string
     * resources.
     */
    private val viewModel: LoginUrlViewModel by viewModels { ViewModelFactory(LoginHostConfig(getString(R.string.hb_scheme), getString(R.string.hb_login_domain_name))) }
    /**
     * Built once and reused for every launch, so the Chrome extras set in openCustomTab stay on
     * its intent.
     */
    private val customTabsIntent: CustomTabsIntent by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        CustomTabsIntent.Builder().apply {
            setShareState(CustomTabsIntent.SHARE_STATE_OFF)
        }.build()
    }
    /**
     * Stays null when neither the provided-URL extra nor the config yields a URL; openCustomTab
     * then launches nothing.
     */
    private var targetUrl: String? = null
    /**
     * Read by the delayed runnable in onResume, so the tab reopens only if no onPause came
     * between.
     */
    private var isResumed: Boolean = true
    /**
     * Set by any intent carrying data; once true, onResume never finishes the activity.
     */
    private var callbackReceived = false
    /**
     * The first resume follows the launch made in onCreate; a later resume with no callback means
     * the tab was left without completing.
     */
    private var resumedOnce = false
    /**
     * Set by a wechat action_required callback and cleared by the delayed runnable in onResume.
     */
    private var wechatRequested = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            ArticleMessageBar(
                viewModel = viewModel,
                onEvent = AuthEventHandler(this@AuthenWebFormActivity)
            )
        }
        // Return path for every successful login: the observed string goes back to the caller
        // under response_string.
        viewModel.loginResponse.observe(this) { result ->
            val data = Intent().apply {
                putExtra("response_string", result)
            }
            setResult(RESULT_OK, data)
            finish()
        }
        // A provided URL takes precedence; the config extra is read only when this is absent.
        val providedUrl = intent.getStringExtra("extra_provided_url")
        targetUrl = providedUrl?.let {
            viewModel.run {
                val uri = Uri.parse(providedUrl)
                val connector = if (uri.queryParameterNames.isEmpty()) "?" else "&"
                "$providedUrl${connector}_callback_url=${currentEnv.scheme}://login"
            }
        } ?: viewModel.run {
            (intent.getSerializableExtra("config") as? UnifiedModuleConfig)?.let {
                // These are copied into the view model before the branch, so newLoginAppUrl is
                // read after loginUrl has been set.
                loginUrl = it.loginUrl
                registerUrl = it.registerUrl
                checkWeChatAppUrl = it.checkWeChatAppUrl
                // A null displayType falls to the else branch, as Login does; a null registerUrl
                // leaves targetUrl null.
                if (it.displayType == DisplayType.SignUp) {
                    registerUrl?.let { url ->
                        val connector = if (Uri.parse(url).queryParameterNames.isEmpty()) "?" else "&"
                        "$url${connector}_callback_url=${currentEnv.scheme}://login"
                    }
                } else {
                    newLoginAppUrl
                }
            }
        }
        openCustomTab()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // An intent with no data finishes the activity.
        intent?.data?.run {
            // Set before the host check, so even a non-login host that finishes counts as a
            // callback.
            callbackReceived = true
            // "login" is the host of the _callback_url appended in onCreate.
            when (host) {
                "login" -> when (getQueryParameter("state") ?: "") {
                    "authenticated" -> getQueryParameter(
                        "refresh_token"
                    )?.let { refreshToken ->
                        getQueryParameter("method")?.takeIf {
                            // An empty method leaves loginMethod unchanged.
                            it.isNotEmpty()
                        }?.let {
                            viewModel.loginMethod = it
                        }
                        getQueryParameter("isNewUser")?.takeIf {
                            // Only the exact value "true" sets isNewUser; it is never set back to
                            // false here.
                            it == "true"
                        }?.let {
                            viewModel.isNewUser = true
                        }
                        // Runs only when refresh_token is present; a missing token makes the
                        // callback a no-op.
                        lifecycleScope.launch(Dispatchers.IO) {
                            viewModel.isLoading = true
                            viewModel.finishLogin(
                                viewModel.currentEnv.loginWithRefreshToken(refreshToken),
                                1
                            )
                        }
                    }

                    "action_required" -> {
                        // Returning here skips the error message, and the next onResume reopens
                        // the tab.
                        if (getQueryParameter("login_option").orEmpty() == "wechat") {
                            wechatRequested = true
                            // This activity has no WeChat API handle; the following resume reopens the login page.
                            return
                        }
                        viewModel.screenState().errorMessage = "Invalid login option"
                        Unit
                    }

                    else -> {
                        viewModel.screenState().errorMessage = "Invalid callback"
                        Unit
                    }
                }

                else -> finish()
            }
        } ?: finish()
    }

    override fun onPause() {
        super.onPause()
        isResumed = false
    }

    override fun onResume() {
        super.onResume()
        isResumed = true
        if (!callbackReceived) {
            if (!resumedOnce) resumedOnce = true
            else finish()
        }
        // Delayed by 300 ms, so that a pause arriving in between leaves isResumed false and
        // cancels the reopen.
        Handler(mainLooper).postDelayed(
            {
                if (isResumed && wechatRequested) {
                    // Cleared before reopening, so each request reopens the tab only once.
                    wechatRequested = false
                    openCustomTab()
                }
            },
            300
        )
    }

    private fun openCustomTab() {
        targetUrl?.also {
            try {
                // Pinned to Chrome; if it is absent, launchUrl throws, the exception is printed,
                // and the activity finishes.
                customTabsIntent.intent.setPackage("com.android.chrome")
                // These two extras are read by Chrome, which hide the tab's download and star
                // buttons.
                customTabsIntent.intent.putExtra("org.chromium.chrome.browser.customtabs.EXTRA_DISABLE_DOWNLOAD_BUTTON", true)
                customTabsIntent.intent.putExtra("org.chromium.chrome.browser.customtabs.EXTRA_DISABLE_STAR_BUTTON", true)
                customTabsIntent.launchUrl(this, Uri.parse(it))
            } catch (e: Exception) {
                e.printStackTrace()
                finish()
            }
        }
    }

    companion object {
        const val REQ_LOGIN_WEBVIEW = 0
    }
}
