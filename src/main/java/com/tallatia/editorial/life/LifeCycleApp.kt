package com.tallatia.editorial.life

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Bundle
import androidx.core.content.edit
import com.bumptech.glide.Glide
import com.comscore.Analytics
import com.google.android.gms.analytics.GoogleAnalytics
import com.tallatia.editorial.MainHome
import com.zensatix.sdk.clients.ZensatixClient
import com.zensatix.sdk.utils.databases.LocalStorage
import com.raizlabs.android.dbflow.config.FlowConfig
import com.raizlabs.android.dbflow.config.FlowLog
import com.raizlabs.android.dbflow.config.FlowManager
import java.io.File
import javax.inject.Inject
import unnamed.AppEnvironment
import unnamed.AuthPreferences
import unnamed.BaseApplication
import unnamed.HypenetSlideCache
import unnamed.LoginInitializer
import unnamed.LoginManager
import unnamed.LruCache2
import unnamed.MultiDexInstaller
import unnamed.NightModeDelegate
import unnamed.PreferenceUtils
import unnamed.RefreshTokenInterceptor
import unnamed.ThreadUtils
import unnamed.UnauthenticatedErrorHandler
import unnamed.ViewUtils
import unnamed.si0

/**
 * Application that is also its own activity lifecycle listener; it registers itself only when the
 * tracking preference check in setupUserAgreeConfig passes.
 */
class LifeCycleApp: BaseApplication(), Application.ActivityLifecycleCallbacks{
    @Inject
    lateinit var pageConfig: unnamed.LoginManager

    @set:Inject
    lateinit var zensatixClient: ZensatixClient

    @Inject
    lateinit var userConfigHelper: AuthPreferences

    /**
     * This runs before onCreate, so secondary dex files are installed before any class inside them
     * is loaded.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Installs the secondary dex files when the runtime cannot load them natively
        if (!MultiDexInstaller.isVmMultidexCapable) {
            try {
                var applicationInfo: ApplicationInfo?
                try {
                    applicationInfo = this.applicationInfo
                } catch (e: RuntimeException) {
                    applicationInfo = null
                }

                if (applicationInfo != null) {
                    MultiDexInstaller.install(this, File(applicationInfo.sourceDir), File(applicationInfo.dataDir), "secondary-dexes", "", true)
                }
            } catch (e: Exception) {
                // Any install failure aborts startup. Only the message is kept, not the cause.
                throw RuntimeException("MultiDex installation failed (" + e.message + ").")
            }
        }
    }

    /**
     * Synchronized lazy, so concurrent first reads share one instance. Dry run is off, so hits are
     * actually sent.
     */
    private val analyticsLazy = ViewUtils.createSynchronizedLazy {
        GoogleAnalytics.getInstance(this)
        .apply {
            setDryRun(false)
        }
    }

    /**
     * The tracker ID depends on the environment. Creating it forces analyticsLazy first. Activity
     * tracking is manual because auto tracking is disabled.
     */
    private val trackerLazy = ViewUtils.createSynchronizedLazy {
        val trackerId: String
        if (AppEnvironment.isProduction) {
            trackerId = "UA-000000-1"
        } else {
            trackerId = "UA-000000-2"
        }
        return@createSynchronizedLazy analyticsLazy.value
            .newTracker(trackerId)
            .apply {
                setAppVersion("3.7.0")
                enableAutoActivityTracking(false)
                enableAdvertisingIdCollection(true)
            }
    }

    /**
     * Paired with onActivityResumed for comScore foreground state. This only fires if the
     * callbacks were registered.
     */
    override fun onActivityPaused(activity: Activity) {
        Analytics.notifyExitForeground()
    }

    override fun onActivityStarted(activity: Activity) {
    }

    /**
     * Leaving MainHome drops pending slide updates. A null cache is ignored.
     */
    override fun onActivityDestroyed(activity: Activity) {
        when (activity) {
            is MainHome -> {
                HypenetSlideCache.pendingUpdates?.clear()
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
     * The injected lateinit fields used by the authenticator setup throw if they are read before
     * injection.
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

    private fun setupUserAgreeConfig() {
        val config = PreferenceUtils.getDefaultSharedPreferences(this)
        // With neither key stored, the country flag defaults to false, so callbacks still
        // register.
        if (config.getBoolean("user_agree_tracking", false)
                || !config.getBoolean("is_country_included", false)) {
            registerActivityLifecycleCallbacks(this)
        }
    }

    private fun setupDarkMode() {
        val  preference = PreferenceUtils.getDefaultSharedPreferences(this)
        val nightModeKey = "night_mode_key"
        // A stored mode wins. Otherwise the current default is saved so later launches read the
        // same value.
        if (preference.contains(nightModeKey)) {
            NightModeDelegate.setDefaultNightMode(preference.getInt(nightModeKey, 1))
        } else {
            preference.edit {
                putInt(nightModeKey, NightModeDelegate.defaultNightMode)
            }
        }
    }

    override fun onLowMemory() {
        super.onLowMemory()
        // Clears the image memory cache and the bitmap and array pools
        val glide = Glide.get(this)
        // Throws off the main thread. trimToSize(0) evicts every cached entry.
        ThreadUtils.assertMainThread()
        (glide.a_9 as LruCache2).trimToSize(0L)
        glide.a_7.b()
        glide.a_8.b()
    }

    private fun setupDatabase() {
        // initialize database
        val builder = FlowConfig.Builder(this)
        // Registers the LocalStorage database under the name "localStorage".
        val dbConfigBuilder = si0.a_2(LocalStorage::class.java)
        dbConfigBuilder.a = "localStorage"
        val dbConfig = si0(dbConfigBuilder)
        builder.a_5[dbConfig.a] = dbConfig
        val flowConfig = FlowConfig(builder)
        val level = FlowLog.Level.W
        // The config must be set on FlowManager before any holder is loaded.
        FlowManager.a = flowConfig
        try {
            // A missing generated default holder is logged as a warning, not thrown.
            @Suppress("UNCHECKED_CAST")
            FlowManager.k(Class.forName(FlowManager.a_7) as Class<Nothing>)
        } catch (e: FlowManager.ModuleNotFoundException) {
            FlowLog.log(level, e.message, null)
        } catch (e: ClassNotFoundException) {
            FlowLog.log(level, "Could not find the default GeneratedDatabaseHolder", null)
        }
        // Extra holder classes from the config are loaded after the default one.
        val databaseHolders = flowConfig.a
        if (databaseHolders != null && !databaseHolders.isEmpty()) {
            for (holderClass in flowConfig.a) {
                FlowManager.k(holderClass)
            }
        }
    }
}
