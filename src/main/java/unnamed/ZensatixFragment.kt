/*
 * Fragment base that, on attach, applies the saved content region to the SDK client, the locale
 * manager, the JVM default locale and the fragment's resources. It mirrors resume state in
 * isResumed and registers itself with loginManager after each view creation. userConfigHelper and
 * zensatixClient must be assigned before onAttach, and loginManager before onViewCreated, since
 * reading an unassigned lateinit throws.
 */
package unnamed

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.zensatix.sdk.clients.ZensatixClient

import java.util.Locale

open class ZensatixFragment : BaseFragment() {

    lateinit var zensatixClient: ZensatixClient

    lateinit var userConfigHelper: AuthPreferences
    lateinit var loginManager: LoginManager

    @JvmField
    var isResumed :Boolean = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        context.let {
            val currentContentRegion = Language.fromKey(userConfigHelper.getContentRegion())
            zensatixClient.setContentRegion(Language.fromKey(userConfigHelper.getContentRegion()))

            // The region's locale is set after the saved language has been applied.
            LocaleManager.from(it).apply {
                applySavedLanguage()
                setLocale(currentContentRegion.locale)
            }

            Locale.setDefault(currentContentRegion.locale)
            // Changes are made on a copy of the current configuration, then written back through
            // updateConfiguration.
            val configuration = Configuration(resources.configuration)

            // Configuration.setLocale exists from API level 24; older levels assign the deprecated
            // locale field.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                configuration.setLocale(currentContentRegion.locale)
            } else {
                @Suppress("DEPRECATION")
                configuration.locale = currentContentRegion.locale
            }

            resources.updateConfiguration(configuration, resources.getDisplayMetrics())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onPause() {
        super.onPause()
        // isResumed is a JvmField, so Java code reads it as a plain field; it is cleared on pause
        // and set on resume.
        isResumed = false
    }

    override fun onResume() {
        super.onResume()
        isResumed = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs on every view creation, so a recreated view registers the fragment again.
        loginManager.registerFragmentLauncher(this)
    }
}
