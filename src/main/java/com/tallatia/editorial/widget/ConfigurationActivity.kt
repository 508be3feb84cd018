/*
 * Runs an app widget's configuration screen. onCreate inflates the layout and sets up the toolbar
 * to show only a back button and a title. It then reads the widget ID from the launching intent
 * and hands changes of the radio group to a WidgetThemeRadioListener built on this activity.
 * onResume reapplies the toolbar's background tint each time the screen returns.
 */
package com.tallatia.editorial.widget

import android.appwidget.AppWidgetManager
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import androidx.preference.PreferenceManager
import com.zensatix.editorial.R
import unnamed.ActivityConfigurationBinding
import unnamed.AppUtil as HBUtil
import unnamed.LocaleAwareActivity
import unnamed.WidgetThemeRadioListener

class ConfigurationActivity : LocaleAwareActivity() {

    lateinit var preferences: SharedPreferences

    @JvmField
    var appWidgetId: Int = AppWidgetManager.INVALID_APPWIDGET_ID

    lateinit var binding: ActivityConfigurationBinding

    companion object {
        const val DEFAULT_VALUE = 0
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityConfigurationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        preferences = PreferenceManager.getDefaultSharedPreferences(this)

        // Toolbar setup
        binding.homeToolbar.toolbar.elevation = resources.getDimension(R.dimen.topbar_elevation)
        binding.homeToolbar.homeToolbarLogo.visibility = View.GONE
        binding.homeToolbar.homeToolbarTopRightIcon.visibility = View.GONE
        binding.homeToolbar.backButton.visibility = View.VISIBLE
        binding.homeToolbar.backButton.setOnClickListener { finish() }
        binding.homeToolbar.homeToolbarTitle.text = getString(R.string.dark_mode) + " Widget"

        // A null intent, null extras or a missing key all leave the ID at INVALID_APPWIDGET_ID.
        appWidgetId = intent?.extras?.getInt(
            AppWidgetManager.EXTRA_APPWIDGET_ID,
            AppWidgetManager.INVALID_APPWIDGET_ID
        ) ?: AppWidgetManager.INVALID_APPWIDGET_ID

        // The preferences and appWidgetId are both set before this listener is registered.
        binding.radioGroup.setOnCheckedChangeListener(WidgetThemeRadioListener(this))
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, not only on the first one.
        HBUtil.resolveBackgroundTint(
            this,
            binding.homeToolbar.toolbar
        )
    }
}
