package unnamed

/**
 * Rebinds the labels of the settings screen.
 */
class RefreshSettingsCoroutine(private val fragment: SettingsFragment2) {
    /**
     * Touches views, so callers run it on Dispatchers.Main.
     */
    suspend fun invokeSuspend() {
        this.fragment.bindLabels()
    }
}
