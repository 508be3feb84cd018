/*
 * Hosts a Compose login screen and routes its user actions to a shared view model and to social
 * sign-in flows. Subclasses supply the view model, the screen type, the login-type JSON and the
 * Compose content; onCreateView and onViewCreated call these hooks. onCreateView registers the
 * Facebook callback, builds the Apple service and observes navigation and result events.
 * onViewCreated reads the config from arguments, parses the main and more login types into the
 * view model, then calls applyConfig, refreshUi and setupObservers in that order. Events from the
 * content pass through eventHandler, which changes view-model state, starts logins in coroutines
 * on the IO dispatcher or opens a provider's sign-in flow.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.res.ResourcesCompat
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.quarelix.android.common.login.LoginType
import com.quarelix.android.common.login.UnifiedScreenType
import com.facebook.CallbackManager
import com.facebook.internal.CallbackManagerImpl
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.gson.Gson
import com.jalritor.loginmodule.config.UnifiedModuleConfig
import com.jalritor.loginmodule.ui.AuthenWebFormActivity
import com.zensatix.editorial.R
import java.security.InvalidParameterException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import unnamed.LoginUiEvent as UiEvent

abstract class BaseLoginFragment : Fragment() {

    /**
     * Set from the "config" argument in onViewCreated and passed to every subclass hook there; it
     * stays null when that argument is absent.
     */
    var moduleConfig : UnifiedModuleConfig ?= null
    /**
     * Assigned in onCreateView only when the host activity has a support fragment manager; the
     * Apple branch of eventHandler reads it, and Kotlin throws if it was never assigned.
     */
    lateinit var appleService : AppleService

    abstract val viewModel : RepositoryBase
    abstract val currentScreen: UnifiedScreenType

    abstract fun applyConfig(config: UnifiedModuleConfig?)
    abstract fun refreshUi(config: UnifiedModuleConfig?)
    abstract fun getDefaultLoginJson(config: UnifiedModuleConfig?) : String?
    abstract fun getMoreLoginJson(config: UnifiedModuleConfig?) : String?
    abstract fun setupObservers()
    @Composable
    abstract fun renderContent()

    /**
     * One instance per fragment, handed both to LoginManager when logging in and to
     * registerCallback in onCreateView.
     */
    private val callbackManager: CallbackManager = CallbackManagerImpl()
    /**
     * On RESULT_OK it pulls the Google account from the returned intent and logs in with its
     * email. Any other result code is shown as an error that includes the code.
     */
    private val signInLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val task = GoogleSignIn.getSignedInAccountFromIntent(result.data)
                try {
                    // getResult throws ApiException when sign-in failed, which lands in the catch
                    // below with its status code.
                    val account = task.getResult(
                        ApiException::class.java
                    )
                    val googleEmail = account?.email
                    // An account without an email does nothing: loading is not set and no error is
                    // shown.
                    if (googleEmail != null) {
                        // Loading is set on the calling thread before the coroutine starts, so the
                        // busy state shows at once.
                        viewModel.uiState.isLoading.value = true
                        CoroutineScope(Dispatchers.IO).launch {
                            viewModel.loginWithGoogle(googleEmail)
                        }
                    }
                } catch (e: ApiException) {
                    // Sign in was unsuccessful
                    viewModel.showError("${e.statusCode}: ${e.message}")
                }
            } else {
                viewModel.showError("Google login error - result code: ${result.resultCode}, Please try again later." )
            }
        }
    /**
     * Single entry point for events from the Compose content; event types not listed here fall
     * through to the empty else branch.
     */
    val eventHandler: (UiEvent) -> Unit = { event ->
        when (event) {
            is UiEvent.Navigate -> {
                // Only updates the view model's screen value; no fragment navigation happens here.
                viewModel.screen.value = event.screen
            }

            is UiEvent.Close -> requireActivity().finish()

            is UiEvent.EmailLogin -> {
                // The scope is built per call with no parent job, so the login runs on the IO
                // dispatcher regardless of the fragment's lifecycle.
                CoroutineScope(Dispatchers.IO).launch {
                    viewModel.loginWithEmail(event.email, event.password)
                }
            }

            is UiEvent.EmailSignUp -> {
                CoroutineScope(Dispatchers.IO).launch {
                    viewModel.signUpWithEmail(event.email, event.password)
                }
            }

            is UiEvent.Finish -> activity?.apply {
                // Ends the host activity with RESULT_OK and no data, unlike the resultEvents
                // observer, which attaches a response string.
                setResult(Activity.RESULT_OK)
                finish()
            }

            is UiEvent.StopBusy -> viewModel.uiState.isLoading.value = false

            is UiEvent.ShowError -> viewModel.showError(event.message)
            is UiEvent.ClearError -> viewModel.showError("")

            is UiEvent.ToggleMore -> {
                // When expanded, the list collapses to the main types. Otherwise it
                // expands to main followed by more. For example, main [email, google] and more
                // [apple] give [email, google, apple].
                if (viewModel.uiState.moreExpanded.value) {
                    viewModel.uiState.moreExpanded.value = false
                    viewModel.uiState.setLoginTypes(viewModel.mainLoginTypes)
                } else {
                    viewModel.uiState.moreExpanded.value = true
                    // toMutableList makes a copy, so addAll below leaves mainLoginTypes itself
                    // unchanged.
                    val allLoginTypes = viewModel.mainLoginTypes.toMutableList()
                    allLoginTypes.addAll(viewModel.moreLoginTypes)
                    viewModel.uiState.setLoginTypes(allLoginTypes)
                }
            }

            is UiEvent.UrlLink -> {
                // Opens the link in a Custom Tab tinted with the module background colour, and
                // falls back to a plain ACTION_VIEW intent if anything in that path throws.
                val context = requireContext()
                try {
                    CustomTabsIntent.Builder().apply {
                        setToolbarColor(ResourcesCompat.getColor(context.resources, R.color.module_background, null))
                    }.build().apply {
                        intent.data = event.value.toUri()
                        context.startActivity(intent, startAnimationBundle)
                        (context as? Activity)?.apply {
                            // Passing zero for both resources turns off the window transition
                            // animation.
                            overridePendingTransition(0, 0)
                        }
                    }
                } catch (ex: Exception) {
                    // The fallback starts only when the context is an Activity; otherwise the link
                    // is silently dropped.
                    val intent = Intent(
                        Intent.ACTION_VIEW,
                        event.value.toUri()
                    )
                    (context as? Activity)?.startActivity(intent)
                }
            }

            is UiEvent.SocialLogin -> {
                // The provider is chosen by comparing the event's string with each SocialProvider
                // value in turn; a value that matches none does nothing.
                if (event.value == SocialProvider.Email.value) {
                    viewModel.tracker.logLoginMethod("email")
                    // Email only reveals the form; the actual login arrives later as an EmailLogin
                    // or EmailSignUp event.
                    viewModel.uiState.emailFormShown.value = true

                } else if (event.value == SocialProvider.Facebook.value) {
                    viewModel.tracker.logLoginMethod("facebook")
                    loginWithFacebook()

                } else if (event.value == SocialProvider.Google.value) {
                    viewModel.tracker.logLoginMethod("google")
                    // Google is handled by starting AuthenWebFormActivity; no result is requested
                    // from it here.
                    startActivity(Intent(requireContext(), AuthenWebFormActivity::class.java))

                } else if (event.value == SocialProvider.Apple.value) {
                    viewModel.tracker.logLoginMethod("apple")
                    val service = appleService
                    val configuration = service.configuration
                    // Builds the query for Apple's authorize endpoint from the service
                    // configuration, with form_post as the response mode.
                    val authenticationUri = Uri.parse("https://appleid.apple.com/auth/authorize")
                        .buildUpon().apply {
                            appendQueryParameter("client_id", configuration.clientId)
                            appendQueryParameter("redirect_uri", configuration.redirectUrl)
                            appendQueryParameter("response_type", configuration.responseType)
                            appendQueryParameter("scope", configuration.scope)
                            appendQueryParameter("response_mode", "form_post")
                            appendQueryParameter("state", configuration.state)
                            // The nonce parameter is added only when the configured nonce has
                            // non-whitespace content.
                            if (configuration.nonce.isNotBlank()) {
                                appendQueryParameter("nonce", configuration.nonce)
                            }
                        }.build().toString()
                    // The attempt carries the built URI together with the redirect URL and state
                    // from the same configuration.
                    val attempt = AppleService.AuthenticationAttempt(
                        authenticationUri,
                        configuration.redirectUrl,
                        configuration.state
                    )
                    val dialogFragment = SignInWebViewDialogFragment()
                    dialogFragment.arguments = Bundle().apply {
                        // The dialog reads the attempt from its arguments under this key.
                        putParcelable("authenticationAttempt", attempt)
                    }
                    // The dialog reports through the service's callback, a SignInResultHandler
                    // that holds this fragment, and is shown on the service's fragment manager.
                    dialogFragment.configure(service.callback)
                    dialogFragment.show(service.fragmentManager, service.tag)

                } else if (event.value == SocialProvider.WeChat.value) {
                    viewModel.tracker.logLoginMethod("wechat")
                    // the WeChat API handle is never initialised, so this always fails
                    throw UninitializedPropertyAccessException("lateinit property wxapi has not been initialized")
                }
            }

            else -> {}
        }
    }

    private fun loginWithFacebook()
    {
        // Read permissions requested from Facebook; the result comes back through callbackManager.
        val permissions = listOf("email", "public_profile")
        LoginManager.getInstance().logInWithReadPermissions(this, callbackManager, permissions)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        // This registers on the same callbackManager that loginWithFacebook passes to
        // LoginManager, so results reach the callback below.
        LoginManager.getInstance().registerCallback(
            callbackManager,
            object : FacebookCallback<LoginResult> {
                // Hands the Facebook access token string to the view model as a Facebook social
                // login.
                override fun onSuccess(result: LoginResult) =
                    viewModel.onSocialLogin(SocialProvider.Facebook, result.accessToken.token)

                // A cancelled Facebook login leaves the screen as it is and shows no error.
                override fun onCancel() {}

                // A null error message becomes an empty string before being shown.
                override fun onError(error: FacebookException) = viewModel.showError(error.message.orEmpty())
            }
        )
        // Requests an ID token for the app's Google client ID plus the user's email.
        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.google_client_id))
            .requestEmail()
            .build()
        val googleSignInClient = GoogleSignIn.getClient(requireContext(), options)
        activity?.supportFragmentManager?.let {
            // The state is a random UUID made on each onCreateView call, so every new view gets a
            // fresh value.
            val signInConfig = SignInWithAppleConfiguration(
                clientId = "APPLE_SERVICE_ID_PLACEHOLDER",
                redirectUrl = "https://account.publisher.example/login/check-apple",
                scope = "name email",
                responseType = "code id_token",
                state = java.util.UUID.randomUUID().toString(),
                locale = "",
                nonce = "",
                resultBundle = null
            )
            appleService = AppleService(
                fragmentManager = it,
                tag = "",
                configuration = signInConfig,
                callback = SignInResultHandler(this@BaseLoginFragment)
            )
        }
        // Each navigation event must name a screen other than this fragment's own; Login and
        // SignUp navigate, other screens are ignored.
        viewModel.navigationEvents.observe(viewLifecycleOwner) {
            val arguments = this@BaseLoginFragment.arguments
            if (it == currentScreen) {
                // Navigating to the current screen is treated as an error and throws.
                throw InvalidParameterException("Can't navigate to $it")
            }
            when (it) {
                UnifiedScreenType.Login -> {
                    // The fragment's own arguments are forwarded, so the target screen receives
                    // the same config.
                    findNavController().navigate(R.id.login_fragment, arguments)
                }
                UnifiedScreenType.SignUp -> {
                    findNavController().navigate(R.id.sign_up_fragment, arguments)
                }
                else -> {}
            }
        }
        // Each result event ends the host activity with RESULT_OK and the event value under
        // "response_string".
        viewModel.resultEvents.observe(viewLifecycleOwner) {
            activity?.apply {
                setResult(Activity.RESULT_OK, Intent().apply {
                    putExtra("response_string", it)
                })
                finish()
            }
        }
        // The composition is disposed when the view tree's lifecycle is destroyed.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            LoginContainer(false) {
                renderContent()
            }
        }
    }

    /**
     * Picks up a WeChat response stored in StringsHelper while the fragment was in the background.
     */
    override fun onResume() {
        super.onResume()
        var wxResponseJson = ""
        if (StringsHelper.pendingToken.isNotEmpty()) {
            wxResponseJson = StringsHelper.pendingToken
            // The shared value is cleared before use, so a later resume does not submit the same
            // response again.
            StringsHelper.pendingToken = ""
        }

        if (wxResponseJson.isNotEmpty()) {
            viewModel.onSocialLogin(SocialProvider.WeChat, wxResponseJson)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing "config" argument gives null; the value then goes to every subclass hook
        // below.
        moduleConfig = (arguments?.getSerializable("config") as UnifiedModuleConfig?)

        // A null JSON from a subclass is replaced by an empty string before parsing.
        val defaultLoginJson = getDefaultLoginJson(moduleConfig) ?: ""
        val moreLoginJson = getMoreLoginJson(moduleConfig) ?: ""

        viewModel.apply {
            // Cleared first so that types from an earlier view are not kept.
            mainLoginTypes.clear()

            // If parsing throws, the trace is printed and the lists keep whatever they hold; a
            // failure in the first parse also skips the second.
            try {
                mainLoginTypes = Gson().fromJson(defaultLoginJson, Array<LoginType>::class.java).toMutableList()
                moreLoginTypes = Gson().fromJson(moreLoginJson, Array<LoginType>::class.java).toMutableList()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

            // Email is preselected when it is among the main types; otherwise the selection is
            // left as it was.
            if (mainLoginTypes.isNotEmpty() == true) {
                val selectedLoginType = mainLoginTypes.firstOrNull {
                    it.code == "email"
                }
                if (selectedLoginType != null) {
                    uiState.selectedLoginType.value = selectedLoginType
                }

                // Email sorts first and the rest go by ascending order; for example google(order
                // 2), email(order 5), apple(order 1) become email, apple, google.
                mainLoginTypes.sortWith { t1, t2 ->
                    if(t1.code == "email") {
                        -1
                    } else if (t2.code == "email") {
                        1
                    } else if (t1.code != "email" && t2.code != "email") {
                        t1.order.compareTo(t2.order)
                    } else {
                        0
                    }
                }

            } else {
                // default
                val selectedLoginType = LoginType(
                    type = "email",
                    code = "email",
                )
                uiState.selectedLoginType.value = selectedLoginType
            }

            // An empty main list means there are no buttons to choose from, so the email form
            // opens directly.
            if (mainLoginTypes.isEmpty()) {
                uiState.emailFormShown.value = true
            }
            // The more toggle is offered only when more types exist, and the list starts collapsed
            // to the main types.
            uiState.setHasMoreLoginTypes(moreLoginTypes.isNotEmpty())
            uiState.setLoginTypes(mainLoginTypes)
            uiState.validating.value = false
            // Starts with the form not validating, disabled and hidden.
            uiState.enabled.value = false
            uiState.visible.value = false
        }

        viewModel.uiState.apply {
            val config = this@BaseLoginFragment.moduleConfig
            // Social links are reset and applyConfig runs only while the fragment is attached to a
            // context.
            context?.apply {
                socialLinks.value = mutableListOf<String>()

                applyConfig(config)
            }
        }

        // Subclass hooks run last, after the view model's login types and UI state are set.
        refreshUi(moduleConfig)
        setupObservers()
    }
}
