/*
 * Builds the settings screen from the mobile config for the stored content region and wires each
 * row to its action. onAttach fetches the user config helper, the analytics helper and the stored
 * faaid. onViewCreated then picks the config, sets up the toolbar and fills every list, and
 * onResume refreshes the region label, compact switch, version label and account buttons each time
 * the screen returns. The share, contact and web lists are all drawn from mobileConfig.aboutItems
 * and split by per-item flags, while referral apps fill the apps list. Logout clears stored user,
 * bookmark and social login state and announces the change through the YourFeedAction and
 * GeneralAppEventAction singletons.
 */
package com.tallatia.editorial.pages.settings

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.preference.PreferenceManager
import android.provider.Settings
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.browser.customtabs.CustomTabsIntent
import androidx.fragment.app.Fragment

import com.quarelix.android.common.authentication.utils.SocialNetworkLoginManager
import com.quarelix.android.common.views.CustomDialog
import com.quarelix.android.common.views.CustomTabsHelper
import com.quarelix.android.common.views.NavigationRootFragment
import com.quarelix.android.zensatix.authentication.activities.LoginActivity
import com.quarelix.android.zensatix.authentication.activities.RegisterActivity
import com.quarelix.android.zensatix.regions.RegionOption
import com.quarelix.android.zensatix.utils.MobileConfigCacheManager
import com.quarelix.android.zensatix.utils.UserConfigHelper
import com.crashlytics.android.Crashlytics
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.analytics.FirebaseAnalytics
import com.tallatia.editorial.AppConfig
import com.tallatia.editorial.GeneralAppEventAction
import com.tallatia.editorial.NightModeSettingActivity
import com.tallatia.editorial.R
import com.tallatia.editorial.YourFeedAction
import com.tallatia.editorial.ga.GAHelper
import com.tallatia.editorial.life.HBUtil
import com.tallatia.editorial.life.LifeCycleApp
import com.tallatia.editorial.utils.bookmark.BookmarkCache
import com.zensatix.sdk.api.model.hbeditorial.HBMobileConfig

import java.util.Locale
import unnamed.Language

/**
 * Its lateinit fields are set in onAttach and onViewCreated, so anything that reads mobileConfig
 * or selectedRegion must run after onViewCreated or it throws
 * UninitializedPropertyAccessException.
 */
class SettingsFragment : Fragment() {
    /**
     * Used as the tag of the Crashlytics log line written when the notification settings screen
     * cannot be opened.
     */
    var TAG: String = SettingsFragment::class.java.simpleName!!

    // User settings
    lateinit var selectedRegion: RegionOption
    /**
     * Chosen once per view in onViewCreated. The row builders and the personalize check read it,
     * while onResume does not replace it.
     */
    lateinit var mobileConfig: HBMobileConfig
    /**
     * Set in onAttach from the attached context. It supplies login state and the compact layout
     * flag.
     */
    lateinit var userConfigHelper: UserConfigHelper

    // ga configurations
    lateinit var gaHelper: GAHelper

    /**
     * Read once in onAttach from default shared preferences, so a value stored later is not seen
     * until the fragment attaches again. It is appended to contact e-mails.
     */
    var faaid: String? = ""

    /**
     * Runs before onCreateView, so the helpers exist before any listener from onViewCreated can
     * fire. The cast throws ClassCastException if the application object is not a LifeCycleApp.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.userConfigHelper = UserConfigHelper.with(context)
        gaHelper = (context.applicationContext as LifeCycleApp).gaHelper
        faaid = PreferenceManager.getDefaultSharedPreferences(context).getString("key_faaid", "")
    }

    /**
     * Inflates without attaching, because the fragment manager adds the returned view to the
     * container itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.settings_fragment, container, false)
    }

    /**
     * The mobile config is chosen here, on each view creation, for the stored region, so the
     * share, contact, web and app lists follow a region picked on the region list screen once
     * Back returns here. onResume re-reads the region for locale and labels.
     */
    override fun onViewCreated(root: View, savedInstanceState: Bundle?) {
        super.onViewCreated(root, savedInstanceState)
        // A fresh helper from the view's context, separate from the field set in onAttach. Only
        // its contentRegion is read here.
        var localUserConfigHelper = UserConfigHelper.with(root.context)
        selectedRegion = RegionOption.withKey(localUserConfigHelper.contentRegion)
        // The region key is turned into a Language, which selects one config from the cached set.
        // Every list built below reads this config.
        this.mobileConfig = MobileConfigCacheManager.with(root.context).mobileConfigSet.getMobileConfigByRegion(Language.fromKey(selectedRegion.key))
        // ZensaTix hides this screen's own toolbar. Other variants keep it, showing only the
        // settings title with elevation.
        if (AppConfig.isZensaTix) {
            requireView().findViewById<Toolbar>(R.id.homeToolbar).visibility = View.GONE
        } else {
            requireView().findViewById<ImageButton>(R.id.backButton).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.homeToolbarLogo).visibility = View.GONE
            requireView().findViewById<ImageButton>(R.id.homeToolbarTopRightIcon).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.homeToolbarTitle).text = getString(R.string.settings)
            requireView().findViewById<Toolbar>(R.id.homeToolbar).elevation = resources.getDimension(R.dimen.topbar_elevation)
        }
        // Night mode lives in its own activity, so coming back from it passes through onResume
        // here.
        requireView().findViewById<TextView>(R.id.nightModeSetting).setOnClickListener {
            activity?.let { it.startActivity(Intent(it, NightModeSettingActivity::class.java)) }
        }
        // Both builders empty their containers before adding, so calling them again never
        // duplicates rows.
        initArrowButtons()
        initOurAppsButtons()
    }

    /**
     * For ZensaTix, the stored content region's locale becomes both the process default and the
     * activity's resource configuration. This happens before the labels below are refreshed. The
     * configuration is copied so the live one is not mutated in place.
     */
    override fun onResume() {
        super.onResume()
        if (AppConfig.isZensaTix) {
            activity?.let {
                // The title reaches the app bar through an event, not through a direct view
                // change; see updateAppBarTitle.
                updateAppBarTitle(getString(R.string.settings))
                // apply the locale of the selected content region
                val contentRegion = UserConfigHelper.with(it).contentRegion
                // Reassigning selectedRegion keeps the Region line of contact e-mails on the
                // latest stored key, even though mobileConfig stays as onViewCreated chose it.
                selectedRegion = RegionOption.withKey(contentRegion)
                Locale.setDefault(selectedRegion.locale)
                val configuration = Configuration(resources.configuration)
                configuration.setLocale(selectedRegion.locale)
                it.resources.updateConfiguration(configuration, resources.displayMetrics)
            }
        } else {
            activity?.let {
                // Builds without isZensaTix instead pass the activity and its homeToolbar to
                // HBUtil.applyDarkThemeOverlay.
                HBUtil.applyDarkThemeOverlay(it, it.findViewById(R.id.homeToolbar))
            }
        }
        // The region label and compact switch updates run here and again inside
        // reloadSettingsListView, and repeating them only rewrites the same values.
        updateSelectedRegionLabel()
        updateCompactLayoutButtonState()
        updateAppVersionLabel()
        reloadSettingsListView()
        (parentFragment as? NavigationRootFragment)?.takeIf { AppConfig.isZensaTix }?.setToolbarElevation(resources.getDimension(R.dimen.topbar_elevation))
        gaHelper.settingsPageScreenView()
    }

    /**
     * Undoes the elevation set in onResume while this screen is not visible.
     */
    override fun onStop() {
        super.onStop()
        (parentFragment as? NavigationRootFragment)?.setToolbarElevation(0F)
    }

    /**
     * Posts an AppBarUpdateEvent with no main logo and no top-right icon to the
     * GeneralAppEventAction singleton, whose listeners redraw the bar. It is called with the
     * settings title on resume, the language title on a region tap and the item name after a web
     * link opens.
     */
    protected fun updateAppBarTitle(title: String) {
        val event = GeneralAppEventAction.AppBarUpdateEvent()
        event.shouldShowMainLogo = false
        event.shouldShowTopRightIcon = false
        event.title = title
        GeneralAppEventAction.getInstance().setAppBarUpdateEvent(event)
    }

    /**
     * The account and region rows are wired only in isZensaTix builds and hidden otherwise. The
     * share, contact and web builders run even when activity is null; they still empty their
     * containers but then skip their loops.
     */
    fun initArrowButtons() {
        activity?.let {
            if (AppConfig.isZensaTix) {
                initLoginRelatedButtons()
                requireView().findViewById<TextView>(R.id.settings_menu_region_button)
                    .setOnClickListener { tappedRegionButton() }
            } else {
                hideLoginRelatedButtons()
                hideRegionSettingSection()
            }
            requireView().findViewById<TextView>(R.id.settings_menu_notification_button)
                .setOnClickListener { tappedNotificationButton() }
            // On tablets the compact switch is hidden, but updateCompactLayoutButtonState still
            // sets its state and listener.
            if (HBUtil.isTablet(it)) {
                requireView().findViewById<SwitchCompat>(R.id.settings_menu_compact_layout_switch).visibility = View.GONE
            } else {
                requireView().findViewById<SwitchCompat>(R.id.settings_menu_compact_layout_switch).visibility = View.VISIBLE
            }
        }
        initShareAppButtons()
        initContactButtons()
        initDynamicWebButtons()
    }

    /**
     * The personalize row keeps a listener only when the config has a non-empty yourfeedUrl;
     * otherwise it is hidden.
     */
    fun initLoginRelatedButtons() {
        requireView().findViewById<TextView>(R.id.login_button).setOnClickListener { tappedLoginButton() }
        requireView().findViewById<TextView>(R.id.register_button).setOnClickListener { tappedRegisterButton() }
        if (mobileConfig.serviceEndpoints.yourfeedUrl.isNullOrEmpty().not()) {
            requireView().findViewById<TextView>(R.id.personalize_button).setOnClickListener { tappedPersonalizeButton() }
        } else {
            requireView().findViewById<TextView>(R.id.personalize_button).visibility = View.GONE
        }
        requireView().findViewById<TextView>(R.id.logout_button).setOnClickListener { tappedLogoutButton() }
        // Sets login, register and logout visibility from the current auth state. The personalize
        // row is not touched by this.
        updateLoginRelatedButtonsVisibility()
    }

    fun hideLoginRelatedButtons() {
        requireView().findViewById<LinearLayout>(R.id.settings_fragment_account_section).visibility = View.GONE
    }

    fun hideRegionSettingSection() {
        requireView().findViewById<RelativeLayout>(R.id.settings_menu_region_container).visibility = View.GONE
    }

    /**
     * Referral apps with a null or empty package name are skipped. Each of the others becomes one
     * OurAppListItemView, in config order.
     */
    fun initOurAppsButtons() {
        requireView().findViewById<LinearLayout>(R.id.settings_fragment_our_apps_list_container).removeAllViews()
        activity?.let {
            for (referralApp in mobileConfig.referralApps) {
                if (referralApp.packageName.isNullOrEmpty()) {
                    continue
                }
                val listItemView = OurAppListItemView(it)
                listItemView.setReferralApp(referralApp)
                requireView().findViewById<LinearLayout>(R.id.settings_fragment_our_apps_list_container).addView(listItemView)
            }
        }
    }

    /**
     * Only about items flagged as share items are shown. An item with an androidLink opens that
     * link with ACTION_VIEW and is tracked as RateApp, while one without it sends a plain-text
     * share and is tracked as ShareApp.
     */
    fun initShareAppButtons() {
        requireView().findViewById<LinearLayout>(R.id.share_app_buttons_container).removeAllViews()
        activity?.let {
            for (aboutItem in mobileConfig.aboutItems) {
                if (aboutItem.isShareAppItem.not()) {
                    continue
                }

                // The ContextThemeWrapper applies settingsTextViewStyle to the row.
                // SettingsTextView then forces full width and a fixed height when the row is
                // added.
                val listItemView = SettingsTextView(this, ContextThemeWrapper(it, R.style.settingsTextViewStyle), aboutItem.displayName)
                if (aboutItem.androidLink.isNullOrEmpty().not()) {
                    listItemView.setOnClickListener {
                        gaHelper.trackGeneralClickAction(GAHelper.GeneralClickAction.RateApp)
                        val uri: Uri = Uri.parse(aboutItem.androidLink)
                        val goToMarket = Intent(Intent.ACTION_VIEW, uri)
                        try {
                            startActivity(goToMarket)
                        } catch (e: ActivityNotFoundException) {
                            Crashlytics.logException(e)
                        }
                    }
                } else {
                    listItemView.setOnClickListener {
                        gaHelper.trackGeneralClickAction(GAHelper.GeneralClickAction.ShareApp)
                        val sendIntent: Intent = Intent().apply {
                            action = Intent.ACTION_SEND
                            // Subject and body share one message, and the body adds the item's
                            // link on a new line. For example, message M and link L give the body
                            // M, a newline, then L.
                            val message = getString(R.string.share_app_message, getString(R.string.hb_app_name))
                            type = "text/plain"
                            putExtra(Intent.EXTRA_SUBJECT, message)
                            putExtra(Intent.EXTRA_TEXT, message + "\n" + aboutItem.link)
                        }
                        startActivity(sendIntent)
                    }
                }
                requireView().findViewById<LinearLayout>(R.id.share_app_buttons_container).addView(listItemView)
            }
        }
    }

    /**
     * Only contact items are shown. Each tap builds a SENDTO e-mail to the address in the item's
     * link, with a subject made from the app name and the item name and a body of device and app
     * details.
     */
    fun initContactButtons() {
        requireView().findViewById<LinearLayout>(R.id.contact_buttons_container).removeAllViews()
        activity?.let {
            for (aboutItem in mobileConfig.aboutItems) {
                if (aboutItem.isContactItem.not()) {
                    continue
                }
                val listItemView = SettingsTextView(this, ContextThemeWrapper(it, R.style.settingsTextViewStyle), aboutItem.displayName)
                listItemView.setOnClickListener { _ ->
                    if (aboutItem.name.equals("contact_us", ignoreCase = true)) {
                        gaHelper.trackGeneralClickAction(GAHelper.GeneralClickAction.ContactUs)
                    } else if (aboutItem.name.equals("report_bug", ignoreCase = true)) {
                        gaHelper.trackGeneralClickAction(GAHelper.GeneralClickAction.ReportBug)
                    }
                    // From Android M on, the security patch level is appended to the release after
                    // a space; older versions give the release alone.
                    val deviceOS: String = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) Build.VERSION.RELEASE + " " + Build.VERSION.SECURITY_PATCH else Build.VERSION.RELEASE
                    val emailAddress = aboutItem.link.replace("mailto://", "")
                    val emailIntent = Intent(Intent.ACTION_SENDTO)
                    // The bare mailto: data keeps the intent to mail apps, and the recipient comes
                    // from EXTRA_EMAIL, which must be an array of strings.
                    emailIntent.data = Uri.parse("mailto:")
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(emailAddress))

                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "${getString(R.string.hb_app_name)} APP: ${aboutItem.displayName}")
                    // The body lists the device maker, model and OS, an app version string fixed
                    // in code, the region key, the Play services client version constant, the
                    // stored key_firebase_token value and faaid.
                    emailIntent.putExtra(
                        Intent.EXTRA_TEXT,
                        ("\n" + getString(R.string.contact_us_technical_info_description) + "\n\n"
                                + "Device info: " + Build.MANUFACTURER + " " + Build.MODEL + " (" + deviceOS + ")"
                                + "\nApp version: 3.1.7 (2173)"
                                + "\nRegion: " + selectedRegion.key
                                + "\nGoogle Play Service version: " + GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE
                                + "\nToken: " + PreferenceManager.getDefaultSharedPreferences(it).getString("key_firebase_token", "")
                                + "\nFaaid: " + faaid)
                    )
                    // The chooser is titled with the item name and lets the user pick which app
                    // sends the mail.
                    startActivity(Intent.createChooser(emailIntent, aboutItem.displayName))
                }
                requireView().findViewById<LinearLayout>(R.id.contact_buttons_container).addView(listItemView)
            }
        }
    }

    /**
     * Only web link items are shown. A tap opens the item's page in a Custom Tab when a package
     * for one is found, and otherwise through HBUtil.openOtherUri.
     */
    fun initDynamicWebButtons() {
        requireView().findViewById<LinearLayout>(R.id.dynamic_web_buttons_container).removeAllViews()
        activity?.let {
            for (aboutItem in mobileConfig.aboutItems) {
                if (aboutItem.isWebLinkItem.not()) {
                    continue
                }
                val listItemView = SettingsTextView(this, ContextThemeWrapper(it, R.style.settingsTextViewStyle), aboutItem.displayName)
                listItemView.setOnClickListener { _ ->
                    if (aboutItem.name.equals("terms", ignoreCase = true)) {
                        gaHelper.trackGeneralClickAction(GAHelper.GeneralClickAction.Terms)
                    } else if (aboutItem.name.equals("privacy", ignoreCase = true)) {
                        gaHelper.trackGeneralClickAction(GAHelper.GeneralClickAction.Privacy)
                    }
                    // link takes priority over androidLink. If both are null or empty, the tap
                    // returns after tracking, with no page opened and no title change.
                    var urlPath: String? = null
                    if (aboutItem.link.isNullOrEmpty().not()) {
                        urlPath = aboutItem.link
                    } else if (aboutItem.androidLink.isNullOrEmpty().not()) {
                        urlPath = aboutItem.androidLink
                    }
                    if (urlPath == null)
                        return@setOnClickListener
                    val builder = CustomTabsIntent.Builder()
                    val customTabsIntent = builder.build()
                    // A non-null package name pins the Custom Tab intent to that package before
                    // the URL is launched.
                    if (CustomTabsHelper.getPackageNameToUse(it) != null) {
                        customTabsIntent.intent.setPackage(CustomTabsHelper.getPackageNameToUse(activity))
                        customTabsIntent.launchUrl(it, Uri.parse(urlPath))
                    } else {
                        HBUtil.openOtherUri(urlPath, it)
                    }
                    // Runs after both branches, so the app bar shows the item name whichever way
                    // the page was opened.
                    updateAppBarTitle(aboutItem.displayName)
                }
                requireView().findViewById<LinearLayout>(R.id.dynamic_web_buttons_container).addView(listItemView)
            }
        }
    }

    /**
     * Formats a version string fixed in code through the version_label resource.
     */
    fun updateAppVersionLabel() {
        requireView().findViewById<TextView>(R.id.app_version_label).text = getString(R.string.version_label, "3.1.7")
    }

    /**
     * Replaces the parent's fragmentContent with the region list under the tag and back-stack name
     * languagelist, so Back returns here and onViewCreated rebuilds for the new region. With no
     * parent fragment, no transaction runs, but the click is still tracked and the title still
     * set.
     */
    fun tappedRegionButton() {
        if (activity != null) {
            gaHelper.trackGeneralClickAction(GAHelper.GeneralClickAction.Language)
            val fragment = RegionListNavigationFragment.newInstance()
            val parent = parentFragment
            parent?.childFragmentManager
                ?.beginTransaction()
                ?.replace(com.zensatix.editorial.R.id.fragmentContent, fragment, "languagelist")
                ?.addToBackStack("languagelist")
                ?.commit()
            updateAppBarTitle(getString(R.string.language))
        }
    }

    /**
     * Started from the activity with request code 1010, so the result goes to the activity's
     * onActivityResult, not to this fragment.
     */
    fun tappedLoginButton() {
        gaHelper.trackGeneralClickAction(GAHelper.GeneralClickAction.Login)
        val loginIntent = Intent(activity, LoginActivity::class.java)
        activity?.startActivityForResult(loginIntent, 1010)
    }

    /**
     * The dialog shows the successful_logout message first. logout runs only from the dialog's
     * positive action, so nothing is cleared until the user confirms.
     */
    fun tappedLogoutButton() {
        activity?.let {
            gaHelper.trackGeneralClickAction(GAHelper.GeneralClickAction.Logout)
            CustomDialog(it).setPositiveAction {
                logout()
            }.show(message = getString(R.string.successful_logout))
        }
    }

    /**
     * Uses the same request code, 1010, and the same activity-level result path as login.
     */
    fun tappedRegisterButton() {
        activity?.let {
            gaHelper.trackGeneralClickAction(GAHelper.GeneralClickAction.Register)
            val registerIntent = Intent(it, RegisterActivity::class.java)
            it.startActivityForResult(registerIntent, 1010)
        }
    }

    /**
     * Signed-in users get a showTopicDialog event on YourFeedAction. Everyone else is sent to
     * login, but only when this fragment has a parent fragment.
     */
    fun tappedPersonalizeButton() {
        activity?.let {
            if (userConfigHelper.isAuthenticated) {
                YourFeedAction.getInstance().setYourFeedEvent(YourFeedAction.EventType.showTopicDialog)
            } else {
                val loginIntent = Intent(it, LoginActivity::class.java)
                parentFragment?.let { _ ->
                    it.startActivityForResult(loginIntent, 1010)
                }
            }
        }
    }

    /**
     * Before Android O, the app details screen opens. From O on, the per-app notification screen
     * opens; if no activity handles it, the release is logged to Crashlytics and app details opens
     * instead.
     */
    fun tappedNotificationButton() {
        if (activity != null) {
            gaHelper.notificationSettingsScreen()
            gaHelper.trackGeneralClickAction(GAHelper.GeneralClickAction.PushNotificationSetting)

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                showAppDetailsSettings()
            } else {
                try {
                    showAppNotificationSettings()
                } catch (e: ActivityNotFoundException) {
                    Crashlytics.log(Log.ERROR, TAG, String.format("app notification settings intent is unavailable on %s", Build.VERSION.RELEASE))
                    Crashlytics.logException(e)
                    showAppDetailsSettings()
                }
            }
        }
    }

    /**
     * Opens the system app info screen for this package through a package: URI. It is used both on
     * older Android and as the fallback when notification settings cannot open.
     */
    fun showAppDetailsSettings() {
        activity?.let {
            val newIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            newIntent.addCategory(Intent.CATEGORY_DEFAULT)
            newIntent.data = Uri.parse("package:" + it.packageName)
            startActivity(newIntent)
        }
    }

    /**
     * The app_package and app_uid extras are set on every version, and EXTRA_APP_PACKAGE is added
     * from O on. tappedNotificationButton calls this only on O and later, so on that path the
     * version check always passes.
     */
    fun showAppNotificationSettings() {
        activity?.let {
            val newIntent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            newIntent.putExtra("app_package", it.packageName)
            newIntent.putExtra("app_uid", it.applicationInfo.uid)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                newIntent.putExtra(Settings.EXTRA_APP_PACKAGE, it.packageName)
            }
            startActivity(newIntent)
        }
    }

    /**
     * Stored login, bookmarks and social sessions are cleared before reloadSettingsListView, so
     * the buttons are redrawn from the state those calls leave. The feed reset and the
     * userLoggedOut event then inform other listeners, and the success is tracked last.
     */
    fun logout() {
        activity?.let {
            val context = it
            FirebaseAnalytics.getInstance(context).setUserProperty("logged_in", "no")
            UserConfigHelper.with(context).logout()
            BookmarkCache(context).clear()
            SocialNetworkLoginManager.with(it).logoutFromAll()
            reloadSettingsListView()
            YourFeedAction.getInstance().also {
                // when logout, we need to clean the in-memory your feed data
                it.resetYourFeedData()
                it.accountChanged = true
            }
            GeneralAppEventAction.getInstance().setGeneralEvent(GeneralAppEventAction.Event.userLoggedOut)
            gaHelper.trackLogOutSuccessful()
        }
    }

    /**
     * Refreshes the region label, compact switch and account buttons together. It runs on resume
     * and after logout.
     */
    fun reloadSettingsListView() {
        updateSelectedRegionLabel()
        updateCompactLayoutButtonState()
        updateLoginRelatedButtonsVisibility()
    }

    /**
     * The switch first shows the stored flag. Each click writes the new checked state back and
     * reports compact or regular as the layout user property. Setting the listener again on every
     * call replaces the earlier one.
     */
    fun updateCompactLayoutButtonState() {
        requireView().findViewById<SwitchCompat>(R.id.settings_menu_compact_layout_switch).isChecked = userConfigHelper.useCompactLayout
        requireView().findViewById<SwitchCompat>(R.id.settings_menu_compact_layout_switch).setOnClickListener {
            userConfigHelper.useCompactLayout = requireView().findViewById<SwitchCompat>(R.id.settings_menu_compact_layout_switch).isChecked
            activity?.let { FirebaseAnalytics.getInstance(it).setUserProperty("layout", if (userConfigHelper.useCompactLayout) "compact" else "regular") }
        }
    }

    /**
     * Reads contentRegion fresh from storage rather than from selectedRegion, so the label matches
     * storage even before onResume reassigns the field.
     */
    fun updateSelectedRegionLabel() {
        activity?.let {
            val selectedKey = UserConfigHelper.with(it).contentRegion
            requireView().findViewById<TextView>(R.id.settings_menu_current_region_label).text = RegionOption.withKey(selectedKey).displayName
        }
    }

    /**
     * Login and register are shown exactly when logout is hidden. This also runs through
     * reloadSettingsListView in builds without isZensaTix, where the enclosing account section is
     * already hidden.
     */
    fun updateLoginRelatedButtonsVisibility() {
        if (activity != null) {
            if (userConfigHelper.isAuthenticated) {
                requireView().findViewById<TextView>(R.id.login_button).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.register_button).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.logout_button).visibility = View.VISIBLE
            } else {
                requireView().findViewById<TextView>(R.id.login_button).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.register_button).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.logout_button).visibility = View.GONE
            }
        }
    }

    /**
     * A text row for the share, contact and web lists. Whatever layout params a parent gives it,
     * it takes full width and the settings_textview_height dimension as its height.
     */
    protected class SettingsTextView : androidx.appcompat.widget.AppCompatTextView {

        private val fragment: SettingsFragment

        constructor(fragment: SettingsFragment, context: Context) : super(context) {
            this.fragment = fragment
        }

        constructor(fragment: SettingsFragment, context: Context, displayText: String) : super(context) {
            this.fragment = fragment
            setText(displayText)
        }

        constructor(fragment: SettingsFragment, context: Context, attrs: AttributeSet) : super(context, attrs) {
            this.fragment = fragment
        }

        constructor(fragment: SettingsFragment, context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
            this.fragment = fragment
        }

        override fun setLayoutParams(params: ViewGroup.LayoutParams) {
            // When a row is added with addView, the params arrive through this setter, which
            // replaces them with LinearLayout params. The pixel height is truncated by toInt, so
            // 48.7 becomes 48.
            super.setLayoutParams(LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, resources.getDimension(R.dimen.settings_textview_height).toInt()))
        }
    }

    companion object {

        /**
         * JvmStatic lets Java call SettingsFragment.newInstance() without going through Companion.
         * The fragment takes no arguments.
         */
        @JvmStatic
        fun newInstance(): SettingsFragment {
            return SettingsFragment()
        }
    }
}
