/*
 * Launch activity that gates startup: it checks the signing certificate, loads the mobile config,
 * resolves ad consent, starts the SDKs, then shows onboarding or opens MainHome. The path runs
 * onStart → LoadMobileConfigCoroutine → the mobileConfigResponse observer set up in onCreate →
 * AdvertisingIdFetcher or initOneTrust → the consent callbacks → initializeApp → remote config
 * fetch → loadSponsorLogo → setupOnboarding → routeToMainActivity → startMainActivityDelayed. The
 * cached foundation in mobileConfigCacheManager is shared by deep-link handling, logo lookup,
 * onboarding and routing. intent.data carries an incoming link through these steps and is cleared
 * once a step consumes it. An EventBus startMainActivity event received while resumed also leads
 * to routeToMainActivity.
 */
package com.tallatia.editorial

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.viewModelScope
import androidx.preference.PreferenceManager
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.comscore.Analytics
import com.comscore.PublisherConfiguration
import com.facebook.FacebookSdk
import com.facebook.internal.Validate
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.tasks.Task
import com.google.firebase.Firebase
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.remoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings
import com.tallatia.editorial.life.HBUtil
import com.tallatia.editorial.utils.ZensatixInAppBrowserActivity
import com.tallatia.editorial.viewmodel.SplashScreenViewModel
import com.zensatix.editorial.R
import com.zensatix.sdk.api.model.hbeditorial.Foundation
import com.zensatix.sdk.api.model.hbeditorial.HBMobileConfig
import com.zensatix.sdk.clients.ZensatixClient
import com.onetrust.otpublishers.headless.Public.DataModel.OTSdkParams
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.security.MessageDigest
import java.util.ArrayList
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Response
import unnamed.AdConsentProvider
import unnamed.AdTargetingConfig
import unnamed.AdvertisingIdFetcher
import unnamed.AdvertisingIdObserver
import unnamed.AdvertisingIdSubscriber
import unnamed.AnalyticsUserTracker
import unnamed.ApiErrorReporter
import unnamed.AppConfig
import unnamed.AppInstanceIdListener
import unnamed.AppLaunchInfo
import unnamed.BaseActivity
import unnamed.BaseCookieConsentManager
import unnamed.BookmarkSyncer
import unnamed.ChooseLanguageFragment
import unnamed.ConsentEventListener
import unnamed.ConsentInitListener
import unnamed.CustomDialogBuilder
import unnamed.DeepLinkType
import unnamed.FcmTokenListener
import unnamed.FetchUserCoroutine
import unnamed.FoundationFetcher
import unnamed.Language
import unnamed.LinkSource
import unnamed.LinkType
import unnamed.LoadMobileConfigCoroutine
import unnamed.Logger
import unnamed.MobileConfigCache
import unnamed.NotificationPermissionFragment
import unnamed.OnboardingHighlightedFeatureFragment
import unnamed.RemoteConfigFetchListener
import unnamed.RemoteConfigSettingsInitializer
import unnamed.ScreenViewParams
import unnamed.SignInOnboardingFragment
import unnamed.SplashDialogListener
import unnamed.SplashScreenAction
import unnamed.SplashScreenBinding
import unnamed.SplashScreenDismisser
import unnamed.SplashScreenStarter
import unnamed.SponsorLogoTarget
import unnamed.StringChecks
import unnamed.SuccessListenerWrapper

/**
 * This is the entry point for the app.
 *
 * Use this to:
 * 1) perform initialisation
 * 2) check that the user is logged in
 * 3) route to the appropriate activity
 */
class SplashScreen : BaseActivity() {

    /**
     * Supplies mobileConfigResponse, which is observed in onCreate, and is the receiver passed to
     * LoadMobileConfigCoroutine in onStart.
     */
    val viewModel: SplashScreenViewModel by viewModels()

    /**
     * Assigned in onCreate from the default shared preferences. setupOnboarding reads the
     * onboarding flags from it, and the config observer writes to it, so neither may run before
     * onCreate.
     */
    lateinit var preferences: SharedPreferences
    @Inject lateinit var bookmarkHelper: BookmarkSyncer
    /**
     * Assigned only inside initializeApp, so it must not be read before consent has been resolved.
     */
    lateinit var remoteConfig: FirebaseRemoteConfig
    @Inject lateinit var zensatixClient: ZensatixClient
    @Inject lateinit var loggingManagerHelper: AnalyticsUserTracker
    @Inject lateinit var oneTrustManager: AdConsentProvider
    /**
     * Bound to this activity by Glide.with in onCreate; loadSponsorLogoTarget needs it, so logo
     * loading must come after onCreate.
     */
    lateinit var requestManager: RequestManager
    @Inject lateinit var mobileConfigCacheManager: MobileConfigCache

    /**
     * Set in onCreate; every onboarding and indicator method reads views through it.
     */
    lateinit var binding: SplashScreenBinding
    /**
     * Tag passed to Logger in initializeApp.
     */
    var TAG: String = "SplashScreen"
    /**
     * Filled by setupOnboarding and read by OnboardingPagerAdapter; the order of the list is the
     * page order.
     */
    var onboardingFragmentList = ArrayList<Fragment>()

    /**
     * Holds the EventBus subscription made in onResume. onStop clears it, so the size check in
     * onResume subscribes again after each stop.
     */
    var disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Recomputed in onStart from whether a cached foundation exists; when true, setupOnboarding
     * adds the language page.
     */
    var mobileConfigMissing: Boolean = true
    var startupTimestamp: Long = 0
    var lastResumeTime: Long = 0
    /**
     * Makes sure at most one Glide load starts for the logo. The first call with a URL sets it;
     * any later call goes to setupOnboarding instead.
     */
    var sponsorLogoRequested = false

    //region util & setup
    fun loadSponsorLogo() {
        // Looks up the splash sponsor logo URL in the cached foundation for the user's content
        // region. A missing foundation, region config or splash entry gives a null URL, which
        // leads to setupOnboarding. When a load is started, setupOnboarding is not called from
        // here.
        val foundation = mobileConfigCacheManager.getFoundation()
        val mobileConfig = foundation?.getMobileConfigByRegion(Language.fromKey(userConfigHelper.getContentRegion()))
        val splash = mobileConfig?.splashScreen
        val logoUrl = splash?.sponsorLogo
        // Example: first call with URL "u": the flag is false, so the load starts and the flag
        // turns true. A second call: the flag is true, so onboarding starts.
        if (!logoUrl.isNullOrEmpty() && !sponsorLogoRequested) {
            sponsorLogoRequested = true
            loadSponsorLogoTarget(logoUrl)
        } else {
            // If no logo URL or already requested, proceed with onboarding
            setupOnboarding()
        }
    }

    private fun loadSponsorLogoTarget(logoUrl: String) {
        // loadSponsorLogo already filters out null and empty URLs, so this check only matters for
        // other callers.
        if (StringChecks.isEmpty(logoUrl)) {
            return
        }

        // Requests a Drawable with automatic disk caching, so a later launch can reuse the stored
        // image.
        val sponsorLogoRequest = requestManager
            .asDrawable()
            .load(logoUrl)
            .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))

        // Width and height come from the same dimension resource, so the target is square.
        val width = resources.getDimension(R.dimen.sponsor_logo_size).toInt()
        val height = resources.getDimension(R.dimen.sponsor_logo_size).toInt()
        val target = SponsorLogoTarget(this, logoUrl, width, height)

        // Starts the asynchronous load; the result is delivered to the target, not returned here.
        sponsorLogoRequest.into(target)
    }

    /**
     * Creates the OneTrust headless SDK on the consent manager, registers the event listener, and
     * starts the SDK with the manager's domain URL and ID and language "en". The
     * ConsentInitListener receives confirmCallback. Both branches of that callback end in
     * initializeApp: onConfirm calls it directly, and onCancel calls it after the banner is
     * dismissed.
     */
    fun initOneTrust() {
        val consentManager: BaseCookieConsentManager = oneTrustManager
        Logger.log("init()")
        OTPublishersHeadlessSDK.enableOTSDKLog(-1)
        // The SDK must be assigned before addEventListener and startSDK, because both go through
        // mOneTrustSDK.
        consentManager.mOneTrustSDK = OTPublishersHeadlessSDK(consentManager.context)
        consentManager.mOneTrustSDK.addEventListener(ConsentEventListener(consentManager))

        val confirmCallback = object : BaseCookieConsentManager.ConfirmCallback {
            override fun onConfirm() {
                initializeApp()
            }

            // Prepares the consent banner. When the SDK reports that no banner is needed,
            // onBannerDismissed is called at once, so startup goes on without any UI.
            override fun onCancel() {
                Logger.tag("OneTrustManager")
                Logger.log("onSuccess")
                val bannerManager: BaseCookieConsentManager = oneTrustManager
                val bannerCallback = object : BaseCookieConsentManager.BannerCallback {
                    // The accepted result is ignored; only a dismissal moves startup forward.
                    override fun onBannerResult(accepted: Boolean) {

                    }

                    override fun onBannerDismissed() {
                        initializeApp()
                    }
                }
                Logger.log("showOneTrustBanner")
                // Stored before setupUI so the callback is in place by the time the banner UI
                // reports a dismissal.
                bannerManager.mBannerCallback = bannerCallback
                val activity: SplashScreen? = this@SplashScreen
                if (activity == null) {
                    throw IOException("Please pass appCompatActivity or fragmentActivity to display banner")
                }
                bannerManager.setupUI(activity, 0)
                if (!bannerManager.mOneTrustSDK.shouldShowBanner()) {
                    Logger.log("Don't need show OneTrust Banner")
                    bannerManager.mBannerCallback.onBannerDismissed()
                } else {
                    // Marks the banner as showing; initializeApp then waits until the banner is
                    // dismissed.
                    bannerManager.bannerVisible = true
                }
            }
        }

        val sdkManager: BaseCookieConsentManager = oneTrustManager
        Logger.log("startSDK")
        val params: OTSdkParams = OTSdkParams.SdkParamsBuilder.newInstance().build()
        sdkManager.mOneTrustSDK.startSDK(
            sdkManager.getDomainUrl(),
            sdkManager.getDomainId(),
            "en",
            params,
            ConsentInitListener(sdkManager, confirmCallback)
        )
    }

    /**
     * Classifies intent.data against the cached foundation's link rules. Only about-page links are
     * consumed here: they open in the in-app browser. The method returns early when there is no
     * data or no cached foundation, so on a first run the link stays in the intent for
     * routeToMainActivity.
     */
    fun handleDeepLink(intent: Intent, finishOnComplete: Boolean) {
        var handledDeepLink = false

        if (intent.data == null) {
            return
        }

        val foundation = mobileConfigCacheManager.getFoundation()
        if (foundation == null) {
            return
        }

        val config = AdTargetingConfig(foundation)
        val intentData: Uri? = intent.data

        if (intentData != null) {
            // Unsupported links stay External. External and Home links fall through the when below
            // untouched.
            var deepLinkType = DeepLinkType.External
            if (config.isSupportedLink(intentData)) {
                // A supported link with no path segments counts as Home; one with segments is
                // checked against the region's about items.
                if (config.getPathSegments(intentData).isNotEmpty()) {
                    val locale = config.getRegion(intentData)
                    val mobileConfig = foundation.getMobileConfigByRegion(locale)
                    val aboutItem = mobileConfig.aboutItems
                    // Takes the first about item with each name. A missing item gives null, which
                    // never equals the link string.
                    val privacy = aboutItem.firstOrNull { it.getName() == "privacy" }?.getLink()
                    val terms = aboutItem.firstOrNull { it.getName() == "terms" }?.getLink()
                    val webPrivacy = "https://${getString(R.string.systemName)}.com/privacy"
                    val webTerms = "https://${getString(R.string.systemName)}.com/terms"
                    val link = intentData.toString()
                    if (link == privacy || link == terms
                        || link.startsWith(webPrivacy) || link.startsWith(webTerms)) {
                        deepLinkType = DeepLinkType.AboutPage
                    }
                } else {
                    deepLinkType = DeepLinkType.Home
                }
            }

            when (deepLinkType) {
                DeepLinkType.AboutPage -> {
                    //open in app
                    val browserIntent = Intent(this, ZensatixInAppBrowserActivity::class.java)
                    browserIntent.putExtra("ARG_URL", intentData.toString())
                    startActivity(browserIntent)
                    // Clearing the data stops launchWithIntentExtras and routeToMainActivity from
                    // forwarding the same link to MainHome.
                    intent.data = null
                    handledDeepLink = true
                }
                else -> { }
            }
        }

        // Finish the activity if a deep link was handled and the flag is set
        if (handledDeepLink && finishOnComplete) {
            // onCreate passes true, so a cold launch into an about page closes the splash;
            // onNewIntent passes false and keeps it.
            finish() // Close Activity
        }
    }

    /**
     * Tries the market: URI first; when no activity handles it, ActivityNotFoundException falls
     * back to the web store page.
     */
    fun openPlayStore() {
        val appId: String = packageName

        try {
            val uri = Uri.parse(String.format("market://details?id=%s", appId))
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: ActivityNotFoundException) {
            val uri = Uri.parse(String.format("https://play.google.com/store/apps/details?id=%s", appId))
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        }
    }
    //endregion

    fun showRetryDialog() {
        // The retry dialog is built inside the second lambda given to syncBookmarks, so it appears
        // only when BookmarkSyncer invokes that lambda. Tapping retry is handled by
        // NetworkRetryListener.
        bookmarkHelper.syncBookmarks({}) {
            val builder: CustomDialogBuilder = CustomDialogBuilder(this)
            builder.setPositiveLabel(R.string.retry)
            builder.setOnPositiveListener(NetworkRetryListener(this))
            builder.showDialog("", getString(R.string.no_network_connection))
        }
    }

    /**
     * Only ZensaTix builds show onboarding, and only until key_onboarding_completed is true; in
     * every other case this routes straight on. The pages are an optional language page, the
     * notification page, a sign-in page on phones only, and the highlighted-feature page. Example:
     * a phone with the language page gets 4 pages; a tablet without it gets 2.
     */
    fun setupOnboarding() {
        if (AppConfig.isZensaTix) {
            if (preferences.getBoolean("key_onboarding_completed", false)) {
                routeToMainActivity()
                return
            }

            binding.onboarding.onboardingView.visibility = View.VISIBLE
            // On tablets the onboarding panel is inset by margins instead of filling the screen.
            if (HBUtil.isTablet(this)) {
                val params: RelativeLayout.LayoutParams =
                    binding.onboarding.onboardingView.layoutParams
                        as RelativeLayout.LayoutParams
                params.setMargins(
                    resources.getDimension(R.dimen.onboarding_tablet_horzmargin).toInt(),
                    resources.getDimension(R.dimen.onboarding_tablet_vertmargin).toInt(),
                    resources.getDimension(R.dimen.onboarding_tablet_horzmargin).toInt(),
                    resources.getDimension(R.dimen.onboarding_tablet_vertmargin).toInt()
                )
            }
            // Cleared first so a repeated call does not add duplicate pages.
            onboardingFragmentList.clear()
            if (mobileConfigMissing
                || preferences.getBoolean(
                    "key_has_shown_choose_language",
                    false
                )
            ) {
                onboardingFragmentList.add(
                    ChooseLanguageFragment().apply {
                        // Each page's callback wraps this activity, so the page can drive the
                        // splash flow.
                        callback = SplashScreenAction(
                            this@SplashScreen
                        )
                    }
                )
            }
            onboardingFragmentList.add(
                NotificationPermissionFragment().apply {
                    callback = SplashScreenDismisser(
                        this@SplashScreen
                    )
                }
            )

            if (!HBUtil.isTablet(this)) {
                onboardingFragmentList.add(
                    SignInOnboardingFragment().apply {
                        callback = SplashScreenStarter(
                            this@SplashScreen
                        )
                    }
                )
            }
            onboardingFragmentList.add(OnboardingHighlightedFeatureFragment())
            // Set only after the list is complete, because getCount reads the list's size.
            binding.onboarding.onboardingViewpager.adapter =
                OnboardingPagerAdapter(this.supportFragmentManager)
            // Removes existing dots so a rerun does not stack them; one dot is then added per
            // page.
            binding.onboarding.indicatorLayout.removeAllViewsInLayout()
            binding.onboarding.onboardingViewpager.adapter?.count?.let {
                for (i in 0 until it) {
                    val imageView: ImageView = ImageView(this)
                    val params: LinearLayout.LayoutParams =
                        LinearLayout.LayoutParams(
                            resources.getDimension(R.dimen.indicator_size).toInt(),
                            resources.getDimension(R.dimen.indicator_size).toInt()
                        )
                    params.setMarginStart(resources.getDimension(R.dimen.indicator_margin).toInt())
                    params.setMarginEnd(resources.getDimension(R.dimen.indicator_margin).toInt())
                    imageView.layoutParams = params
                    imageView.setImageDrawable(
                        resources.getDrawable(R.drawable.indicator_default, null)
                    )

                    binding.onboarding.indicatorLayout.addView(imageView)
                }
            }
            // Runs after the dots exist, because updateIndicators looks them up by child index.
            updateIndicators()
            binding.onboarding.onboardingViewpager.addOnPageChangeListener(
                OnboardingPageListener(
                    this
                )
            )
        } else {
            routeToMainActivity()
        }
    }


    /**
     * Clears this activity's data, then uses a one-shot Timer to start nextIntent after 1000 ms.
     * The task then finishes the splash with no transition and cancels the timer so its thread
     * ends. Any link must already be copied into nextIntent before this call.
     */
    fun startMainActivityDelayed(nextIntent: Intent) {
        intent.data = null
        val timer = Timer()
        val task = object : TimerTask() {
            override fun run() {
                startActivity(nextIntent)
                finish()
                overridePendingTransition(0, 0)
                timer.cancel()
            }
        }

        timer.schedule(task, 1000L)
    }

    //region user-actions
    fun launchWithIntentExtras(mainActivityIntent: Intent) {
        // try to get the deep link if opened in browser
        if (intent != null) {
            // AppLaunchInfo.source keeps the last value assigned. Example: a notification "link"
            // extra on an ACTION_VIEW intent sets source to Notification first, then to DeepLink,
            // and the data becomes intent.data.
            val data = intent.data
            if (data != null) {
                mainActivityIntent.data = data
            }
        }
        // try to get the link out of the notification extras if one exists
        if (intent != null) {
            val bundle = intent.extras
            if (bundle != null) {
                if (bundle.containsKey("link")) {
                    AppLaunchInfo.source = LinkSource.Notification.label
                    mainActivityIntent.data = Uri.parse(bundle.getString("link"))
                } else if (bundle.containsKey("widget_link")) {
                    AppLaunchInfo.source = LinkSource.AppWidget.label
                    // The widget path replaces all flags so MainHome starts in a fresh task
                    // without animation.
                    mainActivityIntent.flags =
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_NO_ANIMATION or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    if (mainActivityIntent.data == null) {
                        mainActivityIntent.data = Uri.parse(bundle.getString("widget_link"))
                    }
                }
            }
        }
        // for firsttime load from browser
        // The data is set in this order: browser data first, then a notification "link" overrides
        // it, then "widget_link" is used only if nothing is set yet. An ACTION_VIEW launch
        // overrides all of these with intent.data.
        if (Intent.ACTION_VIEW.equals(intent?.action)) {
            AppLaunchInfo.source = LinkSource.DeepLink.label
            AppLaunchInfo.linkType = LinkType.AppLink.value
            mainActivityIntent.data = intent.data
        }
        // Cleared after copying so nothing else in this activity can act on the same link again.
        intent.data = null
        startMainActivityDelayed(mainActivityIntent)
    }

    /**
     * Runs once consent is resolved. It initialises Firebase, comScore on ZensaTix, and the
     * Facebook app ID for the build. It then handles the app instance ID, FCM token and topic
     * subscriptions, and sets up remote config. It fetches the foundation on the io scheduler,
     * restores the user session, and checks Play services. The chain ends with fetchAndActivate,
     * whose failure goes straight to loadSponsorLogo.
     */
    fun initializeApp() {

        Logger.tag(TAG)
        Logger.log("startapp")
        FirebaseApp.initializeApp(this)

        if (AppConfig.isZensaTix) {
            val configuration: PublisherConfiguration = PublisherConfiguration.Builder()
                .publisherId("YOUR_COMSCORE_PUBLISHER_ID")
                .build()
            Analytics.getConfiguration().addClient(configuration)
            Analytics.start(this)
        }

        // The Facebook application ID is chosen by the build flag before it is validated and set.
        val facebookAppId: String =
            if (AppConfig.isZensaTix) getString(R.string.facebook_app_id)
            else getString(R.string.hbae_facebook_app_id)
        Validate.notNull(facebookAppId, "applicationId")
        FacebookSdk.setApplicationId(facebookAppId)

        // Skips the call when CrashShield marks FacebookSdk as crashing; any throwable goes to the
        // handler instead of propagating.
        if (!CrashShieldHandler.isObjectCrashing(FacebookSdk::class.java)) {
            try {
                // Stamps the setting and writes it to the cache, or starts the settings' load.
                FacebookSdk.setAdvertiserIDCollectionEnabled(false)
            } catch (e: Throwable) {
                CrashShieldHandler.handleThrowable(e, FacebookSdk::class.java)
            }
        }

        val analytics: FirebaseAnalytics? = loggingManagerHelper.analyticsHub.getFirebaseAnalytics()
        if (analytics != null) {
            // addOnCompleteListener returns the same task, so the failure listener watches the
            // instance-ID request itself.
            val identifier: Task<String?>? = analytics.appInstanceId
            if (identifier != null) {
                val voidTask: Task<String?>? = identifier.addOnCompleteListener(
                    AppInstanceIdListener(this))
                voidTask?.addOnFailureListener { e -> Logger.logError("appInstanceId: %s", e.message) }
            }
        }

        val firebaseMessaging: FirebaseMessaging = FirebaseMessaging.getInstance()
        firebaseMessaging.token
            .addOnCompleteListener(
                FcmTokenListener(this))

        // ZensaTix uses the stored content region, or English when none is stored; other builds
        // always use English.
        var subLang: String = if (AppConfig.isZensaTix) userConfigHelper.getContentRegion() ?: Language.English.key
        else Language.English.key

        val topicFormat: String = if (AppConfig.isZensaTix) "zensatix-all-%s"
        else "hypebae-all-%s"
        val androidFormat: String = if (AppConfig.isZensaTix) "zensatix-android-%s"
        else "hypebae-android-%s"
        if (AppConfig.isZensaTix) {

            // Moves the Taiwan region over. Example: stored key t → unsubscribe from
            // "zensatix-all-t" and "zensatix-android-t", then save and subscribe with the
            // TraditionalChinese key instead.
            if (subLang == Language.Taiwan.key) {
                firebaseMessaging.unsubscribeFromTopic(String.format(topicFormat, Language.Taiwan.key))
                firebaseMessaging.unsubscribeFromTopic(String.format(androidFormat, Language.Taiwan.key))
                subLang = Language.TraditionalChinese.key
                userConfigHelper.saveContentRegion(subLang)
            }
        }
        // Builds other than ZensaTix always store English as the content region.
        if (!AppConfig.isZensaTix) {
            userConfigHelper.saveContentRegion(subLang)
        }

        val regionlessTopic: String = if (AppConfig.isZensaTix) "zensatix-android"
        else "hypebae-android"
        // The region-less topic is dropped on every launch. Then region topics are subscribed, for
        // example region key k gives "zensatix-all-k" and "zensatix-android-k".
        firebaseMessaging.unsubscribeFromTopic(regionlessTopic)

        firebaseMessaging.subscribeToTopic(String.format(topicFormat, subLang))
        firebaseMessaging.subscribeToTopic(String.format(androidFormat, subLang))
        // Remote config is assigned here; settings come from RemoteConfigSettingsInitializer and
        // defaults from the XML resource.
        remoteConfig = Firebase.remoteConfig
        remoteConfig.setConfigSettingsAsync(remoteConfigSettings(RemoteConfigSettingsInitializer(
            this)))
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        // FoundationFetcher runs on the io scheduler, and AdvertisingIdObserver receives its
        // result on the main thread.
        Single.fromCallable(
            FoundationFetcher(this, 3))
            .subscribeOn(
                Schedulers.io())
            .observeOn(
                AndroidSchedulers.mainThread())
            .subscribe(
                AdvertisingIdObserver(this))

        // With a stored JWT, the client gets it along with the stored refresh token and its
        // expiration, either of which may be null. The user is then fetched on Dispatchers.IO;
        // without a JWT, only user properties are sent.
        if (userConfigHelper.hasJwt()) {
            zensatixClient.updateCurrentToken(userConfigHelper.getJwt(),
                userConfigHelper.preferences.getString(userConfigHelper.refreshTokenKey, null),
                userConfigHelper.preferences.getString(userConfigHelper.refreshTokenExpirationKey, null))
            CoroutineScope(Dispatchers.IO).launch {
                FetchUserCoroutine(this@SplashScreen)
            }
        } else {
            loggingManagerHelper.sendUserProperties(this)
        }

        val googleAPI: GoogleApiAvailability = GoogleApiAvailability.getInstance()
        val result: Int = googleAPI.isGooglePlayServicesAvailable(this)
        // Only logs to Logger and Crashlytics; startup continues whatever Play services reports.
        if (result == ConnectionResult.SERVICE_MISSING
            || result == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED
            || result == ConnectionResult.SERVICE_DISABLED
            || result == ConnectionResult.SERVICE_INVALID
            || result == ConnectionResult.SERVICE_UPDATING) {
            val errString: String = googleAPI.getErrorString(result)
            Logger.tag(TAG)
            Logger.logError("google play service is unavailable; error=$errString")
            FirebaseCrashlytics.getInstance().log(errString)
        }


        // Success goes to RemoteConfigFetchListener through the wrapper; failure goes straight to
        // the sponsor-logo step.
        remoteConfig.fetchAndActivate()
            .addOnSuccessListener(SuccessListenerWrapper(RemoteConfigFetchListener(this)))
            .addOnFailureListener { loadSponsorLogo() }



    }

    /**
     * A link whose first path segment is "forums" in any case is handed to HBUtil.openOtherUri,
     * and the splash finishes; for example, ".../Forums/1" matches. Otherwise AppConfig.blogIdMap
     * is filled and the dynamic link is resolved before MainHome starts.
     */
    fun routeToMainActivity() {
        // launch a browser forum intent separately
        if (intent != null) {
            val intentData: Uri? = intent.data
            if (intentData != null && intentData.pathSegments.isNotEmpty()) {
                if (intentData.pathSegments[0].equals("forums", ignoreCase = true)) {
                    HBUtil.openOtherUri(intentData.toString(), this)
                    finish()
                    return
                }
            }
        }

        val foundation = mobileConfigCacheManager.getFoundation()
        if (foundation != null) {
            val configMap = foundation.keys
            for (key in configMap) {
                // Maps each region config's blogId back to its foundation key; a later key with
                // the same blogId overwrites the earlier one.
                val config: HBMobileConfig? = foundation.get(key) as HBMobileConfig?
                AppConfig.blogIdMap.put(config?.blogId, key)
            }
        }
        // This local intent shadows the activity's intent, which is why getIntent() is called by
        // name for the dynamic-link lookup.
        val intent = Intent(this, MainHome::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
        // There are three outcomes. A dynamic link with a URI becomes the data, with source
        // DeepLink and type DynamicLink. No data, or a lookup failure, falls back to
        // launchWithIntentExtras.
        FirebaseDynamicLinks.getInstance().getDynamicLink(getIntent()).addOnSuccessListener { data: PendingDynamicLinkData? ->
            if (data != null) {
                // Dynamic-link data with a null link falls back to the intent's own data and extras.
                val dynamicLink = data.link ?: run {
                    launchWithIntentExtras(intent)
                    return@addOnSuccessListener
                }
                intent.data = dynamicLink
                AppLaunchInfo.source = LinkSource.DeepLink.label
                AppLaunchInfo.linkType = LinkType.DynamicLink.value
                startMainActivityDelayed(intent)
            } else {
                launchWithIntentExtras(intent)
            }

        }
            .addOnFailureListener { launchWithIntentExtras(intent) }
    }

    /**
     * Marks the dot at the current page index as selected and every other dot as default. It
     * relies on setupOnboarding having added one ImageView child per page; otherwise getChildAt or
     * the cast fails.
     */
    fun updateIndicators() {
        binding.onboarding.onboardingViewpager.adapter?.count?.let {
            for (i in 0 until it) {
                if (binding.onboarding.onboardingViewpager.currentItem == i) {
                    val indicator: ImageView = binding.onboarding.indicatorLayout.getChildAt(i) as ImageView
                    indicator.setImageDrawable(resources.getDrawable(R.drawable.indicator_selected, null))
                } else {
                    val indicator: ImageView = binding.onboarding.indicatorLayout.getChildAt(i) as ImageView
                    indicator.setImageDrawable(resources.getDrawable(R.drawable.indicator_default, null))
                }
            }
        }
    }
    //endregion

    //region lifecycle
    override fun attachBaseContext(newBase: Context) {
        val config: Configuration
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            config = newBase.getResources().getConfiguration()
            val locale: Locale = config.getLocales().get(0)
            val regionString = locale.country
        } else {
            config = newBase.getResources().getConfiguration()
            val regionString = config.locale.country
        }
        // newBase is passed to super unchanged, so the configuration is not altered here.
        super.attachBaseContext(newBase)
    }


    /**
     * Inflates the splash layout, keeps the screen on, and handles a launch deep link. It then
     * applies the build's logo and background, binds Glide and preferences, styles the status bar,
     * and registers the config observer. On a successful response the foundation is cached and the
     * HTML template and API version are stored. The flow then goes to the advertising-ID fetch, or
     * straight to initOneTrust without Play services. A failed response shows a modal retry
     * dialog.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        binding = SplashScreenBinding.bind(layoutInflater.inflate(R.layout.splash_screen, null, false))
        setContentView(binding.root)
        // Runs before preferences and requestManager are assigned, which is fine because it uses
        // neither.
        handleDeepLink(intent, true)

        if (AppConfig.isZensaTix) {
            binding.splash.setImageResource(R.drawable.hb_logo_web_white)
        } else {
            binding.splash.setImageResource(R.drawable.hbae_logo_web_black)

            binding.splash.layoutParams.width = resources.getDimension(R.dimen.hbae_splash_logo_width).toInt()
            binding.background.setBackgroundColor(ContextCompat.getColor(this, R.color.background))
        }

        requestManager = Glide.with(this)
        preferences = PreferenceManager.getDefaultSharedPreferences(this)

        window?.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)

        window?.setStatusBarColor(ContextCompat.getColor(this, R.color.black))

        // Registered once with this activity as lifecycle owner; the load is started in onStart,
        // so this observer fires again on every start.
        viewModel.mobileConfigResponse.observe(this) { response: Response<Foundation> ->
            if (response.isSuccessful) {
                mobileConfigCacheManager.saveFoundation(response.body())
                // The key is the client's TEMPLATE_FILE_HTML value; the stored template is null
                // when the response has no global channel.
                preferences.edit()
                    .putString(
                        zensatixClient.TEMPLATE_FILE_HTML,
                        response.body()?.globalChannel?.postHtmlTemplate)
                    .putString("saved_api_version",
                        zensatixClient.API_VERSION)
                    .apply()

                if (AppConfig.isZensaTix) {
                    zensatixClient.setContentRegion(Language.fromKey(userConfigHelper.getContentRegion()))
                }

                Logger.tag("advID")
                Logger.log("start getAdvID()")


                val availability: Int = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this)
                // Only SUCCESS takes the advertising-ID path; any other status goes straight to
                // consent.
                if (availability == ConnectionResult.SUCCESS) {
                    Single.fromCallable(
                        AdvertisingIdFetcher(this, 2))
                        .subscribeOn(
                            Schedulers.io())
                        .observeOn(
                            AndroidSchedulers.mainThread())
                        .subscribe(AdvertisingIdSubscriber(this))
                } else {
                    Logger.tag("advID")
                    Logger.log("isGooglePlayServicesAvailable != ConnectionResult.SUCCESS")
                    initOneTrust()
                }
            } else {
                ApiErrorReporter.reportApiError(response, "getMobileConfig")
                val builder: CustomDialogBuilder = CustomDialogBuilder(this)
                builder.setPositiveLabel(R.string.retry)
                builder.setOnPositiveListener(SplashDialogListener(this))
                // Not cancelable and modal, so the only way forward is the retry button.
                builder.setCancelable(false)
                builder.isModal = true
                builder.showDialog("", getString(R.string.server_error) + "\n" + getString(
                    R.string.try_again_later))
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Handles the new intent without finishing. getIntent() still returns the original,
        // because setIntent is not called.
        handleDeepLink(intent, false)
    }


    /**
     * Tracks a splash screen view on every resume and subscribes to EventBus. A startMainActivity
     * event hides the onboarding panel and routes on; errors and completion are ignored.
     */
    override fun onResume() {
        super.onResume()
        loggingManagerHelper.analyticsHub.trackScreenView(ScreenViewParams(
            "splash_screen",
            "splash",
            null,
            "Splash"))
        // Prevents a second subscription when onResume repeats without onStop; after onStop clears
        // it, the size is 0 again.
        if (disposables.size() == 0) {
            disposables.add(
                EventBus.appEventSubject.subscribeOn(Schedulers.io())
                    .observeOn(
                        AndroidSchedulers.mainThread())
                    .subscribeWith(object : DisposableObserver<EventBus.AppEvent>() {
                        override fun onNext(appEvent: EventBus.AppEvent) {
                            when (appEvent) {
                                EventBus.AppEvent.startMainActivity -> {
                                    binding.onboarding.onboardingView.visibility = View.GONE
                                    routeToMainActivity()
                                }
                                else -> {}
                            }
                        }

                        override fun onError(e: Throwable) {}
                        override fun onComplete() {}
                    }))
        }
    }

    /**
     * On ZensaTix, a signature mismatch shows a dialog whose button finishes the app, and the
     * method returns before any config load. Otherwise it records whether a config was cached and
     * starts LoadMobileConfigCoroutine in viewModelScope; the result comes back through
     * mobileConfigResponse.
     */
    override fun onStart() {
        super.onStart()
        var validSignature = true
        // The certificate check runs only when isZensaTix is set; other builds keep
        // validSignature true and always continue.
        if (AppConfig.isZensaTix) {
            // compare the signing certificate fingerprints against the approved ones
            val info: PackageInfo = packageManager.getPackageInfo(packageName,
                PackageManager.GET_SIGNATURES)
            var sha1Signature = ""
            var sha256Signature = ""
            // Each signature's SHA-1 and SHA-256 digests have every byte XORed with 0x35 and are
            // then hex-encoded. Example: byte 0x00 becomes "35" and byte 0x35 becomes "00". Each
            // pass overwrites both strings, so the comparison uses the last signature in the
            // array.
            for (signature: Signature? in info.signatures) {
                val mdSha1: MessageDigest = MessageDigest.getInstance("SHA1")
                val xorsSha1: ByteArray = ByteArray(mdSha1.digest(signature!!.toByteArray()).size)
                val xorSha1Len: Int = mdSha1.digest(signature.toByteArray()).size
                for (j: Int in 0 until xorSha1Len) {
                    xorsSha1[j] = (mdSha1.digest(signature.toByteArray())[j].toInt() xor 0x35).toByte()
                }
                sha1Signature = bytesToHex(xorsSha1)
                mdSha1.reset()

                val mdSha256: MessageDigest = MessageDigest.getInstance("SHA256")
                val xorsSha256: ByteArray = ByteArray(mdSha256.digest(signature.toByteArray()).size)
                val xorSha256Len: Int = mdSha256.digest(signature.toByteArray()).size
                for (k: Int in 0 until xorSha256Len) {
                    xorsSha256[k] = (mdSha256.digest(signature.toByteArray())[k].toInt() xor 0x35).toByte()
                }
                sha256Signature = bytesToHex(xorsSha256)
            }
            // Three entries are 40 hex characters (SHA-1 length) and three are 64 (SHA-256
            // length). Matching is exact, and bytesToHex outputs lowercase.
            val approvedFingerprints: MutableList<String?> = mutableListOf(
                "f1bda56f57517eab1e443c3eeef7e4305c2a909b",
                "b3711fb5dc198b9c5840d2ab4240667bf97822c8eb8d846360a70f3bf7524156",
                "d89374090b0fa07c1421cb32f8a00feda2d1382f",
                "250c0ddb7002d0abbbd2a7c361657a8d015af38673e58ef1746af60cc9c9bbf4",
                "9bdee122e7b4ccdd68d852362ff46ce0aa48fbbe",
                "4af019bb02934879172c56617af14f41777d2728448534356d98ab67ff0be6ea"
            )
            // Passes when either transformed digest is in the list.
            validSignature = listOf(sha1Signature, sha256Signature).any { sig -> approvedFingerprints.contains(sig) }
        }
        if (!validSignature) {
            val builder: CustomDialogBuilder = CustomDialogBuilder(this)
            builder.positiveText = "Close app"
            builder.onPositiveClick = { finish() }
            builder.showDialog("Error", "Please install the app from a valid provider.")
            return
        }
        // Computed before the load starts, so setupOnboarding later knows whether this start began
        // without a cached config.
        mobileConfigMissing = mobileConfigCacheManager.getFoundation() == null
        val model = viewModel
        // viewModelScope cancels the load when the view model is cleared, not when the activity
        // stops.
        model.viewModelScope.launch {
            LoadMobileConfigCoroutine(model, false)
        }
    }


    override fun onStop() {
        super.onStop()
        // clear disposes the EventBus subscription and leaves the composite reusable for the next
        // onResume.
        disposables.clear()
    }



    /**
     * Masks each byte with 0xFF to get 0–255, writes it in lowercase hex, and pads single digits
     * with a zero, so the output has two characters per byte. Example: byte -1 → 255 → "ff"; byte
     * 10 → "a" → "0a".
     */
    fun bytesToHex(bytes: ByteArray): String {
        val hexChars: StringBuilder = StringBuilder()
        for (b: Byte in bytes) {
            val token: String = Integer.toHexString(b.toInt() and 0xFF)
            if (token.length == 1) {
                hexChars.append("0")
                hexChars.append(Integer.toHexString(b.toInt() and 0xFF))
            } else {
                hexChars.append(Integer.toHexString(b.toInt() and 0xFF))
            }
        }
        return hexChars.toString()
    }

    /**
     * Serves the fragments in onboardingFragmentList by position; only the visible page is
     * resumed. The list must not change while the adapter is attached, or the count and the pages
     * fall out of step.
     */
    inner class OnboardingPagerAdapter(fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getCount(): Int {
            return onboardingFragmentList.size
        }

        override fun getItem(position: Int): Fragment {
            return onboardingFragmentList[position]
        }
    }

    companion object {
        const val DEFAULT_FLAG: Int = 0
        /**
         * JvmStatic makes this callable as a static method from Java.
         */
        @kotlin.jvm.JvmStatic
        fun goToNextPage(screen: SplashScreen?) {
            // screen must not be null. ViewPager clamps the index, so calling this on the last page
            // stays there.
            val viewPager: ViewPager = screen!!.binding.onboarding.onboardingViewpager
            viewPager.currentItem = viewPager.currentItem + 1
        }
    }
}
