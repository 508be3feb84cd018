package unnamed

import android.app.Activity
import android.app.Application
import android.content.res.Configuration
import com.google.firebase.messaging.FirebaseMessaging
import com.tallatia.editorial.pages.settings.YourfeedViewModel
import com.zensatix.sdk.clients.ZensatixClient
import java.util.Locale

/**
 * A region picked in the region list: push topics, the stored region, the client's region and the
 * app's locale move to it, the feed drops the old region's articles, and the picker's screen
 * closes with RESULT_OK. Picking the stored region does nothing.
 */
class SetContentRegionEvent(
    private val fragment: RegionPickerFragment,
    private val application: Application,
    private val region: Language
) {
    fun execute(apiClient: ZensatixClient, viewModel: YourfeedViewModel, userConfigHelper: AuthPreferences) {
        val oldKey = userConfigHelper.getContentRegion()
        if (!fragment.isAdded || region == Language.fromKey(oldKey)) return
        // The old key is read before it is overwritten, so its topics are the ones left.
        val messaging = FirebaseMessaging.getInstance()
        messaging.unsubscribeFromTopic("zensatix-android-$oldKey")
        messaging.unsubscribeFromTopic("zensatix-all-$oldKey")
        messaging.subscribeToTopic("zensatix-android-${region.key}")
        messaging.subscribeToTopic("zensatix-all-${region.key}")
        userConfigHelper.setContentRegion(region.key)
        apiClient.setContentRegion(Language.fromKey(userConfigHelper.getContentRegion()))
        viewModel.articles.value = null
        LocaleManager.from(application).setLocale(region.locale)
        Locale.setDefault(region.locale)
        val resources = fragment.resources
        val configuration = Configuration(resources.configuration)
        configuration.setLocale(region.locale)
        resources.updateConfiguration(configuration, resources.displayMetrics)
        fragment.regionListAdapter.selectedRegion = region
        fragment.regionListAdapter.notifyDataSetChanged()
        fragment.activity?.run {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }
}
