/*
 * Loads the available categories on the IO dispatcher. Back on the caller's context, it then shows
 * the category picker and re-enables the personalize button.
 */
package unnamed

import android.widget.TextView
import com.tallatia.editorial.pages.settings.YourfeedViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SettingsFragment2.settingsPersonalizeCoroutine() {
    val viewModel: YourfeedViewModel = viewmodel
    withContext(Dispatchers.IO) {
        AvailableCategoriesSuspend(viewModel)
    }

    // This runs only after the IO block returns, because withContext suspends until then.
    CategoryPickerFragment().show(childFragmentManager, "")
    accountSection.personalizeButton.isEnabled = true
}
