package unnamed

import android.widget.RadioGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.PreferenceManager
import com.tallatia.editorial.AppConfig
import com.tallatia.editorial.NightModeSettingActivity

/**
 * Applies the theme picked on the night mode screen: light, dark, battery saver or the system's
 * setting. The mode is stored under "night_mode_key", which the app reads again at start.
 */
class ThemeSelectionListener(private val activity: NightModeSettingActivity) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        val binding = activity.binding
        val mode = when (checkedId) {
            binding.firstRadioButton.id -> AppCompatDelegate.MODE_NIGHT_NO
            binding.secondRadioButton.id -> AppCompatDelegate.MODE_NIGHT_YES
            binding.thirdRadioButton.id -> AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY
            else -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
        }
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt("night_mode_key", mode).apply()
        AppConfig.nightModeSwitched = true
        AppCompatDelegate.setDefaultNightMode(mode)
    }
}
