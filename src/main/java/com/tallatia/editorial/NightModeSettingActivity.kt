/*
 * Builds the theme settings screen. onCreate inflates the binding, passes the stored JWT to the
 * client, records the night bits of uiMode in default preferences and nudges widgets with an
 * update broadcast. It then sets up the toolbar and the radio group, whose changes go to
 * ThemeSelectionListener, which is given the activity. onResume relies on the binding from
 * onCreate to log the screen view and tint the toolbar.
 */
package com.tallatia.editorial

import android.annotation.SuppressLint
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.tallatia.editorial.viewmodel.NightModeSettingViewModel
import com.zensatix.editorial.R
import com.zensatix.sdk.clients.ZensatixClient
import javax.inject.Inject
import com.tallatia.editorial.life.HBUtil
import unnamed.BaseActivity
import unnamed.AnalyticsUserTracker as LoggingManagerHelper
import androidx.appcompat.app.AppCompatDelegate
import unnamed.NightModeSettingBinding
import androidx.preference.PreferenceManager
import unnamed.ScreenViewParams
import unnamed.ThemeSelectionListener

/**
 * Screen for choosing the app theme; the radio group is preselected from
 * AppCompatDelegate.defaultNightMode.
 */
class NightModeSettingActivity : BaseActivity() {

    private val viewModel: NightModeSettingViewModel by viewModels()

    @Inject
    lateinit var zensatixClient: ZensatixClient

    @Inject
    lateinit var loggingManagerHelper: LoggingManagerHelper

    lateinit var binding: NightModeSettingBinding

    lateinit var preferences: SharedPreferences

    @SuppressLint("WrongConstant")
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = NightModeSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        zensatixClient.token = userConfigHelper.getJwt()
        preferences = PreferenceManager.getDefaultSharedPreferences(this)
        // This is saved on every creation, so it reflects the configuration at the last time the
        // screen opened. The mask keeps only the night bits, such as UI_MODE_NIGHT_YES, and drops
        // the UI type.
        preferences.edit().putInt(
                "night_mode_configuration_setting",
                resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK).apply()
        val uiMode = resources.configuration.uiMode
        // User properties are sent only when the view model reports night mode.
        if (viewModel.isNightMode) {
            loggingManagerHelper.sendUserProperties(this)
        }

        // Implicit broadcast with the widget update action and no component or extras.
        val updateIntent = Intent()
        updateIntent.action = "android.appwidget.action.APPWIDGET_UPDATE"
        sendBroadcast(updateIntent)

        binding.homeToolbar.toolbar.elevation = resources.getDimension(R.dimen.topbar_elevation)
        binding.homeToolbar.homeToolbarLogo.visibility = View.GONE
        binding.homeToolbar.homeToolbarTopRightIcon.visibility = View.GONE
        binding.homeToolbar.backButton.visibility = View.VISIBLE
        binding.homeToolbar.backButton.setOnClickListener { onBackPressed() }
        binding.homeToolbar.homeToolbarTitle
                .text = getString(R.string.dark_mode)
        // No, yes and battery saver select the matching button. Any other value, including 0, selects the
        // fourth.
        when (AppCompatDelegate.getDefaultNightMode()) {
            AppCompatDelegate.MODE_NIGHT_NO -> binding.themeRadioGroup.check(binding.firstRadioButton.id)
            AppCompatDelegate.MODE_NIGHT_YES -> binding.themeRadioGroup.check(binding.secondRadioButton.id)
            AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY -> binding.themeRadioGroup.check(binding.thirdRadioButton.id)
            else -> binding.themeRadioGroup.check(binding.fourthRadioButton.id)
        }
        // The listener is attached after the preselection above, so checking the saved mode does
        // not reach it; only user changes do.
        binding.themeRadioGroup.setOnCheckedChangeListener(ThemeSelectionListener(this))
    }

    public override fun onResume() {
        super.onResume()
        // Logged on each resume, so returning from another screen counts as a new view.
        loggingManagerHelper.analyticsHub.trackScreenView(ScreenViewParams("dark_mode", "setting", null, "Dark Mode"))
        HBUtil.applyDarkThemeOverlay(this, binding.homeToolbar.toolbar)
    }

    companion object {
        const val UNSET = 0
    }
}
