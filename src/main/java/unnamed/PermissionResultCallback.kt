package unnamed

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

/**
 * Result of the account pages the settings page opens (profile, password): the account labels
 * are bound again, so changes made on those pages show.
 */
class PermissionResultCallback(@JvmField val fragment: SettingsFragment2) :
    ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        fragment.bindLabels()
    }
}
