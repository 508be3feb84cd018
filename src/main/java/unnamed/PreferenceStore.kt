/*
 * Wraps shared preferences with an optional boolean listener and an optional string launcher, both
 * null until set.
 */
package unnamed

import android.content.SharedPreferences
import androidx.activity.result.ActivityResultLauncher

class PreferenceStore(private val prefs: SharedPreferences) {
    var stateListener: ((Boolean) -> Unit)? = null

    var pendingKeys: ActivityResultLauncher<String>? = null
}
