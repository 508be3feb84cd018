/*
 * Drives sign-in, sign-up and logout. It builds the intent for the login module's web form, starts
 * it through a launcher registered on a fragment, and applies the response that comes back.
 * handleLoginResult parses that response, stores auth data when no user is saved, syncs bookmarks,
 * logs analytics and may open the profile form. logout clears the session and the bookmark table.
 * registerFragmentLauncher must run before launchLogin or launchSignUp.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.database.CursorWrapper
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.quarelix.android.common.login.UnifiedLoginResponse
import com.google.firebase.crashlytics.CustomKeysAndValues
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.tallatia.editorial.pages.bookmark.BookmarkViewModel
import com.tallatia.editorial.pages.settings.YourfeedViewModel
import com.tallatia.editorial.utils.ZensatixInAppBrowserActivity
import com.jalritor.loginmodule.config.DisplayType
import com.jalritor.loginmodule.config.UnifiedModuleConfig
import com.jalritor.loginmodule.ui.AuthenWebFormActivity
import com.raizlabs.android.dbflow.runtime.NotifyDistributor
import com.raizlabs.android.dbflow.sql.language.Delete
import com.raizlabs.android.dbflow.sql.language.From
import com.zensatix.editorial.R
import com.zensatix.sdk.api.model.common.authentication.HbxAuthenticationResponse
import com.zensatix.sdk.api.model.hbeditorial.bookmark.BookmarkEntry
import com.zensatix.sdk.clients.ZensatixClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LoginManager(
    private val preferences: AuthPreferences,
    model: YourfeedViewModel,
    private val apiClient: ZensatixClient,
    private val bookmarkSyncer: BookmarkSyncer,
    private val analyticsHelper: AnalyticsUserTracker,
    private val foundationProvider: MobileConfigCache,
    private val bookmarkStore: BookmarkCache,
    private val bookmarkViewModel: BookmarkViewModel
) {

    /**
     * Set only by registerFragmentLauncher; reading it before that throws, so both launch methods
     * need that call first.
     */
    private lateinit var fragmentLauncher: ActivityResultLauncher<Intent>
    var secondaryLauncher: ActivityResultLauncher<Intent>? = null

    /** Creates and registers the fragment launcher */
    fun registerFragmentLauncher(fragment: Fragment) {
        // AndroidX allows this only while the fragment is at most created; a later call throws
        // IllegalStateException. Results go to FragmentActivityResultListener with this manager
        // and the fragment.
        fragmentLauncher = fragment.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            FragmentActivityResultListener(this, fragment)
        )
    }

    /** Applies the login module's result and opens the profile form when the profile is incomplete */
    fun handleLoginResult(context: Context, intent: Intent?) {
        // A null intent, or one without response_string, has no result to apply, so nothing
        // changes.
        val data = intent ?: return
        if (!data.hasExtra("response_string")) return

        val gson = Gson()

        // The response is nested JSON: the wrapper holds the auth response and the endpoint list
        // as strings, each parsed in a second pass.
        val wrapper = gson.fromJson<UnifiedLoginResponse>(
            data.getStringExtra("response_string"),
            UnifiedLoginResponse::class.java
        )
        val authResponse = gson.fromJson<HbxAuthenticationResponse>(
            wrapper.authRepsonseJson,
            HbxAuthenticationResponse::class.java
        )
        // PathListHolder().type gives Gson the generic list type; a null source string makes
        // categories null.
        val categories = gson.fromJson<ArrayList<LocalizedLink>>(
            wrapper.endpointsConfigListJson,
            PathListHolder().type
        )

        authResponse.token
        authResponse.refreshToken
        authResponse.refreshTokenExpiration

        // Auth data is applied only when no user is stored, so an existing session is left as it
        // is.
        if (preferences.readUser() == null) {
            HbxAuthenticationHelper.applyAuthenticationResponse(
                authResponse,
                preferences,
                apiClient
            )
        }

        bookmarkSyncer.syncBookmarks(NoOpAction, NoOpAction)

        val bundle = Bundle()
        bundle.putString("method", wrapper.method)
        // The event is sign_up only when isNewUser is true; false or null both log login, with the
        // login method in the bundle.
        analyticsHelper.analyticsHub.logEvent(
            FirebaseAnalyticsEvent(if (wrapper.isNewUser == true) "sign_up" else "login", bundle)
        )
        analyticsHelper.sendUserProperties(context)

        // Without an endpoint list, no endpoints are saved and the profile form is never opened.
        if (categories != null) {
            preferences.saveAccountEndpoints(categories)
            // A missing user, customer or flag counts as not completed; for example, a null flag
            // plus a non-empty account_profile_collection URL opens the in-app browser on that
            // URL.
            val profileCompleted = authResponse.user?.customer?.isProfileCompleted ?: false
            val profileUrl = preferences.getLinkUrl("account_profile_collection").orEmpty()
            if (!profileCompleted && profileUrl.isNotEmpty()) {
                context.startActivity(
                    Intent(context, ZensatixInAppBrowserActivity::class.java).apply {
                        putExtra("ARG_URL", profileUrl)
                        putExtra("ARG_TITLE", context.resources.getString(R.string.profile))
                        putExtra("ARG_ALLOW_CANCEL", false)
                        putExtra("ARG_DISABLE_BUTTON", true)
                    }
                )
            }
        }
    }

    /** Builds the UnifiedModule intent */
    fun buildLoginIntent(
        context: Context,
        displayType: DisplayType,
        providedUrl: String?
    ): Intent {
        // Login and register URLs come from the mobile config for the stored content region; if
        // the foundation, region config or authentication is null, both URLs are null.
        val foundation = foundationProvider.getFoundation()
        val authentication = foundation
            ?.getMobileConfigByRegion(Language.fromKey(preferences.getContentRegion()))
            ?.authentication
        val loginUrl = authentication?.loginUrl
        val registerUrl = authentication?.registerUrl

        val baseConfig =
            UnifiedModuleConfig(
                loginUrl = loginUrl,
                registerUrl = registerUrl
            )
        val module = baseConfig.copy(displayType = displayType)

        // apiClient is assigned to ApiHolder.client each time an intent is built.
        apiClient.let { ApiHolder.client = it }

        return Intent(context, AuthenWebFormActivity::class.java).apply {
            putExtra("config", module)
            // The URL extra is added only when non-null; launchLogin and launchSignUp always pass
            // null.
            providedUrl?.let { putExtra("extra_provided_url", it) }
        }
    }

    /**
     * Records a non-fatal exception tagged under the key Class with the text "Name: " plus the
     * given class name.
     */
    fun recordCrash(clazz: String) {
        FirebaseCrashlytics.getInstance().run {
            setCustomKeys(
                CustomKeysAndValues.Builder()
                    .putString("Class", "Name: $clazz")
                    .build()
            )
            recordException(Exception("Crash Error"))
        }
    }

    fun logout(context: Context) {
        // All steps run in order on the main dispatcher, so the view model refresh comes after the
        // session is cleared and the bookmark rows are deleted.
        CoroutineScope(Dispatchers.Main).launch {
            preferences.clearSession()
            analyticsHelper.sendUserProperties(context)
            // Deletes all bookmark rows; notifies observers when no cursor comes back
            val query = From(Delete(), BookmarkEntry::class.java)
            val cursor: CursorWrapper? = query.query()
            if (cursor != null) {
                cursor.close()
            } else {
                NotifyDistributor.get().notifyTableChanged(BookmarkEntry::class.java, query.primaryAction())
            }
            // Reloads bookmark data after the rows are removed.
            bookmarkViewModel.refresh()
        }
    }

    /** Launch sign-in flow */
    fun launchLogin(fragment: Fragment) {
        // requireContext throws IllegalStateException when the fragment is not attached; that case
        // is recorded to Crashlytics with the fragment's class name, and the method returns
        // without launching.
        try {
            fragmentLauncher.launch(
                buildLoginIntent(fragment.requireContext(), DisplayType.Login, null)
            )
        } catch (e: IllegalStateException) {
            fragment.javaClass.canonicalName?.let { recordCrash(it) }
            e.printStackTrace()
        }
    }

    /**
     * Same as launchLogin but opens the sign-up display, with failures handled the same way.
     */
    fun launchSignUp(fragment: Fragment) {
        try {
            fragmentLauncher.launch(
                buildLoginIntent(fragment.requireContext(), DisplayType.SignUp, null)
            )
        } catch (e: IllegalStateException) {
            fragment.javaClass.canonicalName?.let { recordCrash(it) }
            e.printStackTrace()
        }
    }
}
