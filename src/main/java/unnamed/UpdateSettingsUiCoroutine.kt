package unnamed

import com.zensatix.editorial.R

/**
 * Updates the toolbar title and repopulates the sections of the settings screen.
 */
class UpdateSettingsUiCoroutine(private val fragment: SettingsFragment2) {
    /**
     * The title is the account label when accounts are enabled, otherwise the settings label. Runs
     * on Main.
     */
    suspend fun invokeSuspend() {
        this.fragment.binding.homeToolbar.homeToolbarTitle.text =  this.fragment.getString(if (AccountFeature.isEnabled) R.string.account else R.string.settings)

        this.fragment.populateShareApps()
        this.fragment.populateOurApps()
        this.fragment.populateSupportContacts()
        this.fragment.populateWebLinks()
    }
}
