/*
 * Builds and refreshes the settings screen: account actions, region choice, notification settings,
 * a compact-layout switch, and lists of referral apps, share, contact and web links taken from the
 * region's mobile config. onAttach takes the user-config and analytics helpers. onViewCreated
 * resolves the region and its config and wires the buttons. onResume reapplies locale, app-bar
 * title and toolbar elevation, and refreshes labels and visibility from stored user config. Clicks
 * report to the analytics helper, then start intents, push app-bar or feed events, or open the
 * region list through the parent fragment; logout clears stored login, bookmarks and social
 * sessions and announces the change through shared event singletons.
 */
package com.tallatia.editorial.pages.settings

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.quarelix.android.common.authentication.utils.SocialNetworkLoginManager
import com.quarelix.android.common.ui.utils.DialogAction
import com.quarelix.android.common.ui.utils.DialogBuilder
import com.quarelix.android.common.views.CustomTabsHelper
import com.quarelix.android.zensatix.authentication.activities.LoginActivityV2
import com.quarelix.android.zensatix.authentication.activities.RegisterActivityV2
import com.quarelix.android.zensatix.regions.RegionOption
import com.quarelix.android.zensatix.utils.MobileConfigCacheManager
import com.quarelix.android.zensatix.utils.UserConfigHelper
import com.crashlytics.android.Crashlytics
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.iid.FirebaseInstanceId
import com.tallatia.editorial.AppConfig
import com.tallatia.editorial.GeneralAppEventAction
import com.tallatia.editorial.R
import com.tallatia.editorial.YourFeedAction
import com.tallatia.editorial.ga.GAHelper
import com.tallatia.editorial.life.HBUtil
import com.tallatia.editorial.utils.bookmark.BookmarkCache
import com.zensatix.sdk.api.model.hbeditorial.HBMobileConfig
import androidx.browser.customtabs.CustomTabsIntent
import java.util.Locale
import com.tallatia.editorial.life.LifeCycleApp
import unnamed.Language

/**
 * The host application must be a LifeCycleApp, because onAttach casts to it.
 */
class SettingsFragmentV2: Fragment() {
    /**
     * Used as the tag for the Crashlytics log line written when the notification settings screen
     * cannot be opened.
     */
    var TAG = SettingsFragmentV2::class.java.simpleName

    /**
     * Set in onViewCreated and, when the AppConfig flag is on, again in onResume; its key is
     * written into contact emails.
     */
    lateinit var selectedRegion: RegionOption
    /**
     * Assigned in onViewCreated before any init method reads it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mobileConfig: HBMobileConfig
    lateinit var userConfigHelper: UserConfigHelper
    /**
     * Assigned in onAttach, so it is available in every later callback; it comes from the
     * application object.
     */
    lateinit var gaHelper: GAHelper

    companion object {

        /**
         * Takes no arguments; all state is read from stored user config and caches once the view
         * exists.
         */
        @JvmStatic
        fun newInstance(): SettingsFragmentV2 {
            return SettingsFragmentV2()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        userConfigHelper = UserConfigHelper.with(context)
        gaHelper = (context.applicationContext as LifeCycleApp).gaHelper
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.settings_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Region and mobile config are resolved on each view creation, before the init*Buttons
        // methods read mobileConfig, so a region chosen on the region list screen applies when
        // Back returns here. The config is chosen by the stored contentRegion.
        selectedRegion = RegionOption.withKey(UserConfigHelper.with(view.context).contentRegion)
        // Language.fromKey converts the region key so the cached config set can be looked up per
        // region.
        mobileConfig = MobileConfigCacheManager.with(view.context).mobileConfigSet.getMobileConfigByRegion(Language.fromKey(selectedRegion.key))
        initArrowButtons()
        initOurAppsButtons()
    }

    override fun onResume() {
        super.onResume()

        // When the AppConfig flag is on, the stored region's locale becomes the process default
        // and is written into the activity's resources configuration, so later string lookups
        // through that activity use the region's language.
        if (AppConfig.isZensaTix) {
            activity?.let {
                // The title string is read before the locale change below.
                var title = this.getString(R.string.settings)
                updateAppBarTitle(title)
                selectedRegion = RegionOption.withKey(UserConfigHelper.with(it).contentRegion)
                Locale.setDefault(selectedRegion.locale)
                var config = resources.configuration
                var newConfig = Configuration(config)
                newConfig.setLocale(selectedRegion.locale)
                it.resources.updateConfiguration(newConfig, resources.displayMetrics)
            }
        }
        // reloadSettingsListView repeats these first two updates and adds the login row
        // visibility.
        updateSelectedRegionLabel()
        updateCompactLayoutButtonState()
        updateAppVersionLabel()
        reloadSettingsListView()
        if (AppConfig.isZensaTix) {
            // When the AppConfig flag is on, the toolbar is found through the parent fragment's
            // activity, otherwise through this fragment's activity; each lookup does nothing if
            // the toolbar is absent.
            parentFragment?.activity?.findViewById<Toolbar>(com.zensatix.editorial.R.id.mainHomeToolbar)?.elevation = resources.getDimension(R.dimen.topbar_elevation)
        }
        else {
            activity?.findViewById<Toolbar>(com.zensatix.editorial.R.id.mainHomeToolbar)?.elevation = resources.getDimension(R.dimen.topbar_elevation)
        }

        gaHelper.settingsPageScreenView()
    }

    override fun onStop() {
        super.onStop()

        // Flattens the toolbar raised in onResume; this path goes through the parent fragment, so
        // with no parent fragment the elevation is left as is.
        parentFragment?.activity?.findViewById<Toolbar>(com.zensatix.editorial.R.id.mainHomeToolbar)?.elevation = 0.0f
    }

    /**
     * Publishes the title through the shared GeneralAppEventAction singleton with the logo and
     * top-right icon hidden; whatever observes that event redraws the bar.
     */
    protected fun updateAppBarTitle(title: String) {
        val event = GeneralAppEventAction.AppBarUpdateEvent()
        event.shouldShowMainLogo = false
        event.shouldShowTopRightIcon = false
        event.title = title
        GeneralAppEventAction.getInstance().setAppBarUpdateEvent(event)
    }

    /**
     * Wires the static rows, then rebuilds the three about-item lists; those rebuild calls run
     * even when no activity is attached, each guarding itself.
     */
    fun initArrowButtons() {
        activity?.let {
            // Outside the AppConfig.isZensaTix build the account and region sections are hidden,
            // and none of their click listeners are set.
            if (AppConfig.isZensaTix==true) {
                initLoginRelatedButtons()
                view?.let {
                    it.findViewById<TextView>(R.id.settings_menu_region_button).setOnClickListener {
                        tappedRegionButton()
                    }
                }
            }
            else {
                hideLoginRelatedButtons()
                hideRegionSettingSection()
            }

            view?.let {
                it.findViewById<TextView>(R.id.settings_menu_notification_button).setOnClickListener {
                    tappedNotificationButton()
                }
            }
            // Tablets hide the compact layout row; phones show it.
            if (HBUtil.isTablet(it)) {
                view?.let {
                    it.findViewById<RelativeLayout>(R.id.settings_menu_compact_layout_container).visibility = View.GONE
                }
            }
            else {
                view?.let {
                    it.findViewById<RelativeLayout>(R.id.settings_menu_compact_layout_container).visibility = View.VISIBLE
                }
            }

        }

        initShareAppButtons()
        initContactButtons()
        initDynamicWebButtons()
    }

    fun initLoginRelatedButtons() {
        view?.let {
            it.findViewById<TextView>(R.id.login_button).setOnClickListener {
                tappedLoginButton()
            }
            it.findViewById<TextView>(R.id.register_button).setOnClickListener {
                tappedRegisterButton()
            }
            // The personalize row exists only when the config has a your-feed URL; a null or empty
            // URL hides it and leaves it without a listener.
            if (mobileConfig.serviceEndpoints.yourfeedUrl.isNullOrEmpty()) {
                it.findViewById<TextView>(R.id.personalize_button).visibility = View.GONE
            }
            else {
                it.findViewById<TextView>(R.id.personalize_button).setOnClickListener {
                    tappedPersonalizeButton()
                }
            }

            it.findViewById<TextView>(R.id.logout_button).setOnClickListener {
                tappedLogoutButton()
            }

            // Login, register and logout visibility follows the stored authentication state; the
            // personalize row is not touched there.
            updateLoginRelatedButtonsVisibility()
        }
    }

    fun hideLoginRelatedButtons() {
        view?.let {
            it.findViewById<LinearLayout>(R.id.settings_fragment_account_section).visibility = View.GONE
        }
    }

    fun hideRegionSettingSection() {
        view?.let {
            it.findViewById<RelativeLayout>(R.id.settings_menu_region_container).visibility = View.GONE
        }
    }

    /**
     * Clears the container before adding, so repeated calls replace rows instead of appending.
     * Referral apps with a null or empty package name are skipped: with three apps, one lacking a
     * package name, two rows result.
     */
    fun initOurAppsButtons() {
        view?.findViewById<LinearLayout>(R.id.settings_fragment_our_apps_list_container).let {
            it?.removeAllViews()
            activity?.let {
                for (referralApp in mobileConfig.referralApps) {
                    if (referralApp.packageName.isNullOrEmpty()) { continue }
                    var oaListItemView = OurAppListItemView(it)
                    oaListItemView.setReferralApp(referralApp)

                    view?.findViewById<LinearLayout>(R.id.settings_fragment_our_apps_list_container).let {
                        it?.addView(oaListItemView)
                    }
                }
            }
        }
    }

    fun initShareAppButtons() {
        view?.findViewById<LinearLayout>(R.id.share_app_buttons_container).let {
            it?.removeAllViews()
            activity?.let {
                // The same aboutItems list feeds this method, initContactButtons and
                // initDynamicWebButtons, each keeping only items with its own flag; an item with
                // several flags appears in each matching container.
                for (aboutItem in mobileConfig.aboutItems) {
                    if (!aboutItem.isShareAppItem) {
                        continue
                    }
                    var textView = SettingsTextView(this, ContextThemeWrapper(it, R.style.settingsTextViewStyle), aboutItem.displayName)
                    // A non-empty androidLink makes the row a rate link opened with ACTION_VIEW; a
                    // missing handler is logged to Crashlytics instead of crashing.
                    if (!aboutItem.androidLink.isNullOrEmpty()) {
                        textView.setOnClickListener({
                            gaHelper.trackGeneralClickAction(GAHelper.GeneralClickAction.RateApp)
                            val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(aboutItem.androidLink))
                            try {
                                startActivity(browserIntent)
                            } catch (exception: ActivityNotFoundException) {
                                Crashlytics.logException(exception)
                            }
                        })
                    }
                    else {
                        // Without androidLink the row shares a text/plain message whose subject is
                        // the formatted share message and whose body adds a newline and the item's
                        // link.
                        textView.setOnClickListener({
                            gaHelper.trackGeneralClickAction(GAHelper.GeneralClickAction.ShareApp)
                            val sendIntent = Intent()
                            val msg = this.getString(R.string.share_app_message,this.getString(R.string.hb_app_name))
                            sendIntent.action = Intent.ACTION_SEND
                            sendIntent.type = "text/plain"
                            sendIntent.putExtra(Intent.EXTRA_SUBJECT, msg)
                            sendIntent.putExtra(Intent.EXTRA_TEXT, msg + "\n" + aboutItem.link)
                            startActivity(sendIntent)
                        })
                    }

                    view?.findViewById<LinearLayout>(R.id.share_app_buttons_container).let {
                        it?.addView(textView)
                    }
                }
            }
        }
    }

    fun initContactButtons() {
        view?.findViewById<LinearLayout>(R.id.contact_buttons_container).let {
            it?.removeAllViews()
            activity?.let {
                for (aboutItem in mobileConfig.aboutItems) {
                    if (!aboutItem.isContactItem) {
                        continue
                    }
                    var textView = SettingsTextView(this, ContextThemeWrapper(it, R.style.settingsTextViewStyle), aboutItem.displayName)
                    textView.setOnClickListener {
                        if (aboutItem.name.equals("contact_us", ignoreCase = true)) {
                            gaHelper.trackGeneralClickAction(GAHelper.GeneralClickAction.ContactUs)
                        } else if (aboutItem.name.equals("report_bug", ignoreCase = true)) {
                            gaHelper.trackGeneralClickAction(GAHelper.GeneralClickAction.ReportBug)
                        }

                        // SECURITY_PATCH exists from API 23 (M), so below that only the release
                        // string is used.
                        val OSVersion = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) Build.VERSION.RELEASE else Build.VERSION.RELEASE + " " + Build.VERSION.SECURITY_PATCH
                        val email = aboutItem.link.replace("mailto://", "")
                        // ACTION_SENDTO with a bare mailto: URI limits the handlers to email apps;
                        // the recipient travels in EXTRA_EMAIL.
                        val intent = Intent(Intent.ACTION_SENDTO)
                        intent.data = Uri.parse("mailto:")
                        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
                        intent.putExtra(Intent.EXTRA_SUBJECT, "${this.getString(R.string.hb_app_name)} APP: ${aboutItem.displayName}")
                        // The body carries device, OS, app version, region key, the Play services
                        // version constant and the Firebase token; a token not yet issued prints
                        // as null through the string template.
                        val description = "\n${this@SettingsFragmentV2.getString(R.string.contact_us_technical_info_description)}\n" +
                                "\nDevice info: ${Build.MANUFACTURER} ${Build.MODEL}" +
                                " ($OSVersion)\n" +
                                "App version: 3.0.7 (2148)\n" +
                                "Region: ${selectedRegion.key}\n" +
                                "Google Play Service version: ${GoogleApiAvailability.GOOGLE_PLAY_SERVICES_VERSION_CODE}\n" +
                                "Token: ${FirebaseInstanceId.getInstance().token}"
                        intent.putExtra(Intent.EXTRA_TEXT, description)
                        // The chooser is titled with the item's display name.
                        startActivity(Intent.createChooser(intent, aboutItem.displayName))
                    }

                    view?.findViewById<LinearLayout>(R.id.contact_buttons_container).let {
                        it?.addView(textView)
                    }
                }
            }
        }
    }

    fun initDynamicWebButtons() {
        view?.findViewById<LinearLayout>(R.id.dynamic_web_buttons_container).let {
            it?.removeAllViews()
            activity?.let {
                for (aboutItem in mobileConfig.aboutItems) {
                    if (!aboutItem.isWebLinkItem) {
                        continue
                    }

                    var textView = SettingsTextView(this, ContextThemeWrapper(it, R.style.settingsTextViewStyle), aboutItem.displayName)
                    // Terms and privacy clicks are tracked by name, case-insensitively; other web
                    // items open without an analytics event.
                    textView.setOnClickListener {
                        if (aboutItem.name.equals("terms", ignoreCase = true)) {
                            gaHelper.trackGeneralClickAction(GAHelper.GeneralClickAction.Terms)
                        }
                        else if (aboutItem.name.equals("privacy", ignoreCase = true)) {
                            gaHelper.trackGeneralClickAction(GAHelper.GeneralClickAction.Privacy)
                        }

                        // link is preferred over androidLink; when both are null or empty the
                        // click does nothing, not even a title change.
                        var url: String? = null
                        if (!aboutItem.link.isNullOrEmpty()) {
                            url = aboutItem.link
                        }
                        else if (!aboutItem.androidLink.isNullOrEmpty()) {
                            url = aboutItem.androidLink
                        }

                        if (url!=null) {
                            val builder = CustomTabsIntent.Builder()
                            val customTabsIntent = builder.build()

                            // When a Custom Tabs browser package is found the tab is pinned to it;
                            // otherwise the URL goes to HBUtil.openOtherUri.
                            if (CustomTabsHelper.getPackageNameToUse(requireActivity()) != null){
                                customTabsIntent.intent.setPackage(CustomTabsHelper.getPackageNameToUse(requireActivity()))
                                customTabsIntent.launchUrl(requireActivity(), Uri.parse(url))
                            }
                            else{
                                HBUtil.openOtherUri(url, requireActivity())
                            }
                            // The app bar shows the item's name after the page is launched.
                            updateAppBarTitle(aboutItem.displayName)
                        }
                    }

                    view?.findViewById<LinearLayout>(R.id.dynamic_web_buttons_container).let {
                        it?.addView(textView)
                    }
                }
            }
        }
    }

    fun updateAppVersionLabel() {
        view?.let {
            // The version shown comes from the literal passed here, not from package info.
            it.findViewById<TextView>(R.id.app_version_label).text = this.getString(R.string.version_label, "3.0.7")
        }
    }

    fun tappedRegionButton() {
        activity?.let {
            gaHelper.trackGeneralClickAction(GAHelper.GeneralClickAction.Language)

            var regionListNavigationFragment = RegionListNavigationFragment.newInstance()
            // The region list replaces the parent's fragmentContent and is pushed onto the back
            // stack under languagelist, so Back returns here and onViewCreated picks up the new
            // region; with no parent fragment no transaction happens, while the title below still
            // changes.
            parentFragment?.childFragmentManager?.beginTransaction()?.replace(com.zensatix.editorial.R.id.fragmentContent, regionListNavigationFragment, "languagelist")?.addToBackStack("languagelist")?.commit()
            var title = this.getString(R.string.language)
            updateAppBarTitle(title)
        }
    }

    fun tappedLoginButton() {
        gaHelper.trackGeneralClickAction(GAHelper.GeneralClickAction.Login)
        var intent = Intent(activity, LoginActivityV2::class.java)
        // Started from the activity, so the result for request code 1010 goes to the activity's
        // onActivityResult, not to this fragment; register and personalize do the same.
        activity?.startActivityForResult(intent, 1010)
    }

    fun tappedLogoutButton() {
        activity?.let {
            gaHelper.trackGeneralClickAction(GAHelper.GeneralClickAction.Logout)
            // The alert shows the logout success message; logout() itself runs only from the
            // positive button callback.
            val builder = DialogBuilder.with(it).positiveButtonText(this.getString(android.R.string.ok))
            builder.positiveCallback(object : DialogBuilder.SingleButtonCallback {
                override fun onClick(dialog: Dialog, which: DialogAction) {
                    logout()
                }
            })
            builder.showAlert(this.getString(R.string.successful_logout))
        }
    }

    fun tappedRegisterButton() {
        activity?.let {
            gaHelper.trackGeneralClickAction(GAHelper.GeneralClickAction.Register)
            var intent = Intent(it, RegisterActivityV2::class.java)
            it.startActivityForResult(intent, 1010)
        }
    }

    fun tappedPersonalizeButton() {
        activity?.let {
            // Signed-in users get the topic dialog through a YourFeedAction event; others are sent
            // to login, but only when this fragment is nested in a parent fragment.
            if (userConfigHelper.isAuthenticated) {
                YourFeedAction.getInstance().setYourFeedEvent(YourFeedAction.EventType.showTopicDialog)
            }
            else {
                var intent = Intent(it, LoginActivityV2::class.java)
                if (parentFragment != null) {
                    it.startActivityForResult(intent, 1010)
                }
            }
        }
    }

    fun tappedNotificationButton() {
        activity?.let {
            gaHelper.notificationSettingsScreen()
            gaHelper.trackGeneralClickAction(GAHelper.GeneralClickAction.PushNotificationSetting)

            // Below API 26 the app details page opens directly; from 26 the app notification page
            // is tried first and, if no activity handles it, the failure is logged and the details
            // page opened instead.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                showAppDetailsSettings()
            }
            else {
                try {
                    showAppNotificationSettings()
                } catch (exception: ActivityNotFoundException) {
                    Crashlytics.log(Log.ERROR, TAG, String.format("app notification settings intent is unavailable on %s", Build.VERSION.RELEASE))
                    Crashlytics.logException(exception)
                    showAppDetailsSettings()
                }
            }
        }
    }

    fun showAppDetailsSettings() {
        activity?.let {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            // The package: URI selects this app's own details page.
            intent.data = android.net.Uri.parse("package:" + it.packageName)
            startActivity(intent)
        }
    }

    fun showAppNotificationSettings() {
        activity?.let {
            val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            // The app_package and app_uid extras go alongside Settings.EXTRA_APP_PACKAGE, which
            // exists only from API 26.
            intent.putExtra("app_package", it.packageName)
            intent.putExtra("app_uid", it.applicationInfo.uid)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, it.packageName)
            }
            startActivity(intent)
        }
    }

    fun logout() {
        activity?.let {
            // The BookmarkCache is built before the logout so clear() runs right after the stored
            // login is dropped.
            val bookmarkCache = BookmarkCache(it)
            UserConfigHelper.with(it).logout()
            bookmarkCache.clear()
            SocialNetworkLoginManager.with(it).logoutFromAll()
            // Runs after the stored login and social sessions are cleared, so the row refresh
            // reads state after those calls.
            reloadSettingsListView()
            YourFeedAction.getInstance().resetYourFeedData()
            YourFeedAction.getInstance().setAccountChanged(true)
            YourFeedAction.getInstance().setAccountChanged(true)
            // Other screens learn of the logout through shared singletons: the bookmark reload
            // flag and the userLoggedOut event are set before the analytics call.
            GeneralAppEventAction.getInstance().shouldReloadBookmark = true
            GeneralAppEventAction.getInstance().setGeneralEvent(GeneralAppEventAction.Event.userLoggedOut)
            gaHelper.trackLogOutSuccessful()
        }
    }

    /**
     * Re-reads region, compact layout and authentication from stored config; called from onResume
     * and after logout.
     */
    fun reloadSettingsListView() {
        updateSelectedRegionLabel()
        updateCompactLayoutButtonState()
        updateLoginRelatedButtonsVisibility()
    }

    fun updateCompactLayoutButtonState() {
        // Set the switch to ON if we're using compact mode.
        // Set the switch to OFF if we're using regular mode.
        activity?.let {
            // Requires the view to exist, since the cast does not accept a null lookup; the switch
            // only mirrors the stored useCompactLayout value.
            val compactLayoutSwitch = view?.findViewById(R.id.settings_menu_compact_layout_switch) as SwitchCompat
            compactLayoutSwitch.isChecked = UserConfigHelper.with(it).useCompactLayout
        }
    }

    fun updateSelectedRegionLabel() {
        activity?.let {
            // Reads the stored region each time rather than the selectedRegion field, so the label
            // matches whatever was last saved.
            val regionKey = UserConfigHelper.with(it).contentRegion
            view?.findViewById<TextView>(R.id.settings_menu_current_region_label)?.text = RegionOption.withKey(regionKey).displayName
        }
    }

    fun updateLoginRelatedButtonsVisibility() {
        activity?.let {
            // signed out: show login and register, hide logout
            if (!userConfigHelper.isAuthenticated) {
                view?.findViewById<TextView>(R.id.login_button)?.visibility = View.VISIBLE
                view?.findViewById<TextView>(R.id.register_button)?.visibility = View.VISIBLE
                view?.findViewById<TextView>(R.id.logout_button)?.visibility = View.GONE
            }
            else {
                view?.findViewById<TextView>(R.id.login_button)?.visibility = View.GONE
                view?.findViewById<TextView>(R.id.register_button)?.visibility = View.GONE
                view?.findViewById<TextView>(R.id.logout_button)?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Row view for the about-item lists; the first constructor sets the display text, the others
     * only keep the fragment reference.
     */
    protected class SettingsTextView: AppCompatTextView {
        private val fragment: SettingsFragmentV2

        constructor(v: SettingsFragmentV2, context: Context, displayText: String): super(context) {
            fragment = v
            text = displayText
        }

        constructor(v: SettingsFragmentV2, context: Context): super(context) {
            fragment = v
        }

        constructor(v: SettingsFragmentV2, context: Context, attrs: AttributeSet): super(context, attrs) {
            fragment = v
        }

        constructor(v: SettingsFragmentV2, context: Context, attrs: AttributeSet, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
            fragment = v
        }


        /**
         * Ignores the params passed in and always uses full width with the
         * settings_textview_height dimension truncated to whole pixels, so 48.6 px becomes 48;
         * addView in the list builders therefore gets these params whatever the container
         * supplies.
         */
        override fun setLayoutParams(params: ViewGroup.LayoutParams) {
            super.setLayoutParams(LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, resources.getDimension(R.dimen.settings_textview_height).toInt()))
        }
    }
}
