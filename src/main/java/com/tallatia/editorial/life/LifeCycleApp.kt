/*
 * Application class that, at startup, sets up the local database, restores or records the
 * night-mode setting, chooses from stored consent flags whether to watch activity lifecycles, and
 * attaches a token-refreshing authenticator to the injected client. Once registered as its own
 * lifecycle callback, it reports foreground changes to comScore and clears the saved slide indexes
 * when MainHome is destroyed. Reading gaHelper for the first time builds the tracker, and that in
 * turn builds the GoogleAnalytics instance.
 */
package com.tallatia.editorial.life

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.core.content.edit
import com.bumptech.glide.Glide
import com.comscore.Analytics
import com.google.android.gms.analytics.GoogleAnalytics
import com.tallatia.editorial.MainHome
import com.tallatia.editorial.ga.GAHelper
import com.zensatix.sdk.clients.ZensatixClient
import com.zensatix.sdk.utils.databases.LocalStorage
import androidx.appcompat.app.AppCompatDelegate
import androidx.multidex.MultiDex
import androidx.preference.PreferenceManager
import com.raizlabs.android.dbflow.config.DatabaseConfig
import com.raizlabs.android.dbflow.config.FlowConfig
import com.raizlabs.android.dbflow.config.FlowManager
import javax.inject.Inject
import unnamed.AppEnvironment
import unnamed.AuthPreferences
import unnamed.BaseApplication
import unnamed.HypenetSlideCache
import unnamed.LoginInitializer
import unnamed.LoginManager
import unnamed.RefreshTokenInterceptor
import unnamed.UnauthenticatedErrorHandler

class LifeCycleApp: BaseApplication(), Application.ActivityLifecycleCallbacks{
    @Inject
    lateinit var loginManager: unnamed.LoginManager

    /**
     * Injected through its setter. onCreate reads this field and userConfigHelper when it adds the
     * authenticator, so both must be set before that step or the lateinit read throws.
     */
    @set:Inject
    lateinit var zensatixClient: ZensatixClient

    @Inject
    lateinit var userConfigHelper: AuthPreferences

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Installs the secondary dex files when the runtime cannot load them natively; any install
        // failure aborts startup.
        MultiDex.install(this)
    }

    /**
     * Built on the first read of trackerLazy. setDryRun(false) means hits are sent instead of
     * discarded.
     */
    private val analyticsLazy = lazy {
        GoogleAnalytics.getInstance(this)
        .apply {
            setDryRun(false)
        }
    }

    /**
     * The tracker id depends on AppEnvironment.isProduction. It is chosen once, at the first read,
     * and kept for the life of the process.
     */
    private val trackerLazy = lazy {
        val trackerId: String
        if (AppEnvironment.isProduction) {
            trackerId = "UA-000000-1"
        } else {
            trackerId = "UA-000000-2"
        }
        return@lazy analyticsLazy.value
            .newTracker(trackerId)
            .apply {
                setAppVersion("3.7.0")
                // With automatic activity tracking off, screen hits come only from explicit calls.
                enableAutoActivityTracking(false)
                enableAdvertisingIdCollection(true)
            }
    }

    /**
     * The GA helper that screens read from the application, over the tracker above.
     */
    val gaHelper: GAHelper by lazy { GAHelper(this, trackerLazy.value) }

    /**
     * Resume and pause mark each visible stretch for comScore. Like the other callbacks here, they
     * fire only after registration in setupUserAgreeConfig.
     */
    override fun onActivityPaused(activity: Activity) {
        Analytics.notifyExitForeground()
    }

    override fun onActivityStarted(activity: Activity) {
    }

    /**
     * Runs only when the callbacks are registered. Destroying MainHome empties the saved slide
     * indexes, and a null cache is skipped.
     */
    override fun onActivityDestroyed(activity: Activity) {
        when (activity) {
            is MainHome -> {
                HypenetSlideCache.savedSlideIndexes?.clear()
            }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityResumed(activity: Activity) {
        Analytics.notifyEnterForeground()
    }

    /**
     * The four setup steps run in this order on each process start. The last step reads the
     * injected lateinit fields.
     */
    override fun onCreate() {
        super.onCreate()
        setupDatabase()
        setupDarkMode()
        setupUserAgreeConfig()
        setupHttpUnauthorisedReceiverAndAuthenticator()
    }

    private fun setupHttpUnauthorisedReceiverAndAuthenticator() {
        zensatixClient.addAuthenticator(
            RefreshTokenInterceptor(
                zensatixClient,
                userConfigHelper,
                LoginInitializer(this),
                UnauthenticatedErrorHandler
            )
        )
    }

    /**
     * Registers callbacks when tracking is agreed or the country flag is false. Both keys default
     * to false, so a fresh install registers. Only agree=false with included=true skips
     * registration.
     */
    private fun setupUserAgreeConfig() {
        val config = PreferenceManager.getDefaultSharedPreferences(this)
        if (config.getBoolean("user_agree_tracking", false)
                || !config.getBoolean("is_country_included", false)) {
            registerActivityLifecycleCallbacks(this)
        }
    }

    /**
     * A stored mode is applied as the app default. Otherwise the current default mode is saved, so
     * later starts find the key. The MODE_NIGHT_NO fallback is never used, because contains() is
     * checked first.
     */
    private fun setupDarkMode() {
        val  preference = PreferenceManager.getDefaultSharedPreferences(this)
        val nightModeKey = "night_mode_key"
        if (preference.contains(nightModeKey)) {
            AppCompatDelegate.setDefaultNightMode(preference.getInt(nightModeKey, AppCompatDelegate.MODE_NIGHT_NO))
        } else {
            preference.edit {
                putInt(nightModeKey, AppCompatDelegate.getDefaultNightMode())
            }
        }
    }

    override fun onLowMemory() {
        super.onLowMemory()
        // Clears the image memory cache and the bitmap and array pools
        // Throws off the main thread.
        Glide.get(this).clearMemory()
    }

    private fun setupDatabase() {
        // initialize database: registers the LocalStorage database under the name "localStorage",
        // then loads the generated database holder.
        FlowManager.init(FlowConfig.Builder(this)
            .addDatabaseConfig(DatabaseConfig.builder(LocalStorage::class.java).databaseName("localStorage").build())
            .build())
    }
}
