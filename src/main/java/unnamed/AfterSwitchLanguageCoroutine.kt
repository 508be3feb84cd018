package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Runs after the language is switched: reloads the config, then updates region,
// mobile config and user properties and refreshes the settings screen.
class AfterSwitchLanguageCoroutine(private val fragment: SettingsFragment2) {
    suspend fun invokeSuspend() {
        // Config reloads only with a JWT; without one, only the region and UI steps run.
        if(this.fragment.userConfigHelper.hasJwt()) {
            val response = this.fragment.apiClient.getConfigEndpoint()
            // A failed response leaves the saved account endpoints unchanged and skips the label refresh.
            if (response.isSuccessful) {
                this.fragment.userConfigHelper.saveAccountEndpoints(response.body())
                withContext(Dispatchers.Main) {
                    RefreshSettingsCoroutine(fragment).invokeSuspend()
                }
            }
        }
        // The region must be set before the mobile config lookup reads it.
        this.fragment.selectedRegion = Language.fromKey(this.fragment.userConfigHelper.getContentRegion())
        // Throws NullPointerException if foundation is still null.
        this.fragment.mobileConfig = this.fragment.mobileConfigCacheManager.getFoundation()!!.getMobileConfigByRegion(
            this.fragment.selectedRegion
        )
        this.fragment.loggingManagerHelper.sendUserProperties(this.fragment.requireContext())
        // Views are touched only on the main dispatcher.
        withContext(Dispatchers.Main) {
            UpdateSettingsUiCoroutine(fragment).invokeSuspend()
        }

    }
}
