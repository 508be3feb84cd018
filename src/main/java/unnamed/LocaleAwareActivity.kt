/*
 * Forces the activity onto the locale of the content region saved in preferences.
 * attachBaseContext reads the region, applies its locale, sets the JVM default, updates the base
 * resources and then attaches the resulting context. On API 24 and later that context is a new
 * configuration context; older versions update the configuration in place. onCreate applies the
 * locale again to the activity's own resources and registers the login result launcher.
 */
package unnamed

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.LocaleList
import com.quarelix.android.zensatix.regions.RegionOption as ContentRegion
import com.zensatix.editorial.R
import java.util.Locale

open class LocaleAwareActivity : BaseActivity() {
    lateinit var selectedRegion: ContentRegion

    override fun attachBaseContext(newBase: Context) {
        val preferences = AuthPreferences(newBase, newBase.getString(R.string.systemName))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            newBase.getResources().getConfiguration().getLocales().get(0).getDisplayName()
        }

        // Must be set here: the framework calls attachBaseContext before onCreate, and onCreate
        // reads this lateinit field, which would throw if it were unset.
        selectedRegion = ContentRegion.withKey(preferences.getContentRegion())
        val locale = selectedRegion.locale
        val resources = newBase.getResources()
        val configuration = resources.getConfiguration()
        val context: Context
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.setLocale(locale)
            LocaleList.setDefault(LocaleList(locale))
            configuration.setLocales(LocaleList(locale))
            // The new context carries the region locale, and it is what super.attachBaseContext
            // receives below.
            context = newBase.createConfigurationContext(configuration)
        } else {
            // Before API 24 the shared configuration is changed in place, and newBase itself is
            // attached.
            configuration.locale = locale
            resources.updateConfiguration(configuration, resources.getDisplayMetrics())
            context = newBase
        }

        Locale.setDefault(locale)
        // Copies the current configuration so that newBase's own resources also report the region
        // locale, not just the attached context.
        val config = Configuration(resources.getConfiguration())
        config.setLocale(locale)
        resources.updateConfiguration(config, resources.getDisplayMetrics())
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            newBase.getResources().getConfiguration().getLocales().get(0).getDisplayName()
        }

        super.attachBaseContext(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Locale.setDefault(selectedRegion.locale)
        val configuration = Configuration(getResources().getConfiguration())
        configuration.setLocale(selectedRegion.locale)
        getResources().updateConfiguration(configuration, getResources().getDisplayMetrics())
        // Activity result launchers have to be registered before the activity is started, which is
        // why this happens in onCreate.
        val loginManager = this.yourfeedHelper
        loginManager.secondaryLauncher = this.registerForActivityResult(
            LoginResultContract(),
            LoginResultCallback(loginManager, this)
        )
    }
}
