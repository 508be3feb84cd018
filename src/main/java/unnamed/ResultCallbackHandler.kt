/*
 * Handles an OK activity result for the settings fragment; any other result code is ignored. On a
 * MainHome host it reloads the language, the mobile config and the menu selection from the user
 * and cache managers. It then re-applies the resources configuration and runs
 * AfterSwitchLanguageCoroutine on an IO coroutine.
 */
package unnamed

import android.app.Activity
import android.content.res.Configuration
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.tallatia.editorial.MainHome
import com.zensatix.sdk.api.model.hbeditorial.Foundation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ResultCallbackHandler(@JvmField val fragment: SettingsFragment2) :
    ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val activity = fragment.activity
            if (activity is MainHome) {

                activity.language = Language.fromKey(activity.userManager.getContentRegion())
                // The !! throws if the cache holds no foundation, so this path needs it loaded
                // beforehand.
                val foundation: Foundation = activity.mobileConfigCacheManager.getFoundation()!!
                activity.mobileConfig = foundation.getMobileConfigByRegion(activity.selectedRegion)
                val list = activity.menuItems
                if (list != null) {
                    // Selects the last menu item; an empty list passes -1.
                    activity.selectMenuItem(list.size - 1)
                }
            }

            // Re-applies a copy of the fragment's current configuration, so resources reload with
            // whatever locale that configuration already holds.
            val config = Configuration(fragment.resources.configuration)
            fragment.resources.updateConfiguration(config, fragment.resources.displayMetrics)
            // The new scope is not tied to the fragment's lifecycle, so the work keeps running
            // after the fragment is gone.
            CoroutineScope(Dispatchers.IO).launch {
                AfterSwitchLanguageCoroutine(fragment).invokeSuspend()
            }
        }
    }

}
