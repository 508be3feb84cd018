/*
 * Builds a settings and account screen from one inflated layout and fills it from the region's
 * mobile config. onCreateView splits the layout into five section bindings, throwing a
 * NullPointerException that names any missing view ID. onAttach resolves the content region and
 * the mobile config for it, and the populate methods called from onViewCreated read that config.
 * onResume and logOut refresh the region label, the compact-layout switch and the account labels,
 * whose visibility depends on a JWT or an authenticated session. Clicks go to listener objects
 * built from this fragment and an integer, and onViewCreated ends by registering two
 * activity-result launchers.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.tallatia.editorial.EventBus
import com.tallatia.editorial.pages.settings.YourfeedViewModel
import com.tallatia.editorial.utils.ZensatixInAppBrowserActivity
import com.zensatix.editorial.R
import com.zensatix.sdk.api.model.common.AboutItem
import com.zensatix.sdk.api.model.hbeditorial.HBMobileConfig
import com.zensatix.sdk.clients.ZensatixClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The lateinit dependencies are read in onAttach and the later callbacks without checks, so each
 * must be assigned before the fragment attaches. Otherwise Kotlin throws
 * UninitializedPropertyAccessException on first access.
 */
class SettingsFragment2 : BaseFragment() {

    /**
     * Assigned in onCreateView. All five section bindings below are built on this binding's root,
     * so every ID lookup searches the whole layout.
     */
    lateinit var binding: SettingsFragmentBinding
    lateinit var accountSection : AccountSectionBinding
    private lateinit var shareAppSection: ShareAppSectionBinding
    private lateinit var supportAndDisclaimerSection: SupportSectionBinding
    private lateinit var ourAppSection: OurAppsSectionBinding
    private lateinit var settingsSection: SettingsLayoutBinding

    /**
     * Set in onAttach, and set again in onResume when the yourfeed flag is on. Its displayName
     * fills the region label and its key is passed to the report mail intent.
     */
    lateinit var selectedRegion: Language
    lateinit var mobileConfigCacheManager: MobileConfigCache
    lateinit var userConfigHelper: AuthPreferences
    lateinit var loginManager: LoginManager
    lateinit var apiClient: ZensatixClient
    /**
     * Resolved once in onAttach for the region at that moment. When onResume re-reads
     * selectedRegion, this config is not resolved again.
     */
    lateinit var mobileConfig: HBMobileConfig
    lateinit var mOneTrustManager : AdConsentProvider
    lateinit var restrictionRegionHelper : ContentHelper
    lateinit var loggingManagerHelper: AnalyticsUserTracker
    /**
     * Both launchers are assigned near the end of onViewCreated. Reading either one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var accountDeletionLauncher: ActivityResultLauncher<Intent>
    lateinit var settingsLauncher: ActivityResultLauncher<Intent>
    /**
     * Read in onResume through its loading LiveData value.
     */
    lateinit var viewmodel : YourfeedViewModel

    companion object {
        const val INDEX = 0
    }

    /**
     * The switch's checked state mirrors userConfigHelper.isCompactLayout(). The handler is a
     * click listener, so the programmatic isChecked change does not invoke it. Each call replaces
     * the previously set listener with a new one using index 0.
     */
    fun updateDarkModeSwitch() {

        (settingsSection.toggle as SwitchCompat).isChecked = userConfigHelper.isCompactLayout()

        (settingsSection.toggle as SwitchCompat).setOnClickListener(SettingsOptionListener(this, 0))

    }

    /**
     * Does nothing while detached, because the resources it reads need a host. It sets the static
     * label texts first and then the account button visibility. Finally, if AccountFeature is
     * disabled it hides the whole account layout, which overrides the visibility chosen by either
     * branch.
     */
    fun bindLabels() {

        if (activity != null) {

            accountSection.accountSectionTitle.text = resources.getText(R.string.account)
            accountSection.profileButton.text = resources.getText(R.string.profile)
            accountSection.passwordButton.text = resources.getText(R.string.password)
            accountSection.loginButton.text = resources.getText(R.string.login)
            accountSection.logoutButton.text = resources.getText(R.string.logout)
            accountSection.registerButton.text = resources.getText(R.string.register)

            // The casts throw ClassCastException if these binding fields do not hold a TextView or
            // SwitchCompat.
            settingsSection.run {
                (subtitleText as TextView).text = resources.getText(R.string.settings)
                titleText.text = resources.getText(R.string.dark_mode)
                (detailText as TextView).text = resources.getText(R.string.language)
                (toggle as SwitchCompat).text = resources.getText(R.string.compact_layout_button)
                (valueText as TextView).text = resources.getText(R.string.push_notifications)
            }

            ourAppSection.titleView.text = resources.getText(R.string.our_apps)
            supportAndDisclaimerSection.settingMenuSectionTitle.text = resources.getText(R.string.support_section_title)
            supportAndDisclaimerSection.privacySettingButton.text = resources.getText(R.string.privacy_setting)

            // With a JWT, the logout, profile and password buttons are shown. The profile and
            // password titles come from getLinkTitle and replace the string-resource texts set
            // just above.
            if (userConfigHelper.hasJwt()) {
                accountSection.loginButton.visibility = View.GONE
                accountSection.registerButton.visibility = View.GONE
                accountSection.logoutButton.visibility = View.VISIBLE
                accountSection.profileButton.text = userConfigHelper.getLinkTitle("account_profile")
                accountSection.profileButton.visibility = View.VISIBLE
                accountSection.passwordButton.text = userConfigHelper.getLinkTitle("account_password")
                accountSection.passwordButton.visibility = View.VISIBLE
            } else {
                // Signed in from the Saved tab (the session key clearSession removes): Log out ends it.
                val isAuthenticated = com.quarelix.android.zensatix.utils.UserConfigHelper.with(requireContext()).isAuthenticated
                // Example: isAuthenticated true hides login and register and shows logout. False
                // does the reverse. In both cases profile and password stay hidden.
                accountSection.loginButton.visibility = if (isAuthenticated) View.GONE else View.VISIBLE
                accountSection.registerButton.visibility = if (isAuthenticated) View.GONE else View.VISIBLE
                accountSection.logoutButton.visibility = if (isAuthenticated) View.VISIBLE else View.GONE
                accountSection.profileButton.visibility = View.GONE
                accountSection.passwordButton.visibility = View.GONE
            }

            mobileConfig.authentication.isEnabled

            // Runs after both branches, so a disabled feature hides the account area even for a
            // signed-in user.
            if (!AccountFeature.isEnabled) {
                accountSection.accountSettingsLayout.visibility = View.GONE
            }

        }
    }

    /**
     * Needs onAttach to have set selectedRegion. It is skipped while detached.
     */
    fun updateRegionLabel() {
        if (activity != null) {
            (settingsSection.summaryText as TextView).text = selectedRegion.displayName
        }
    }

    /**
     * super runs first, then the region and config are resolved, so the populate methods and
     * bindLabels later have a config to read.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        selectedRegion = Language.fromKey(userConfigHelper.getContentRegion())

        // The !! throws NullPointerException if getFoundation() returns null, which makes
        // attaching fail before any view is created.
        mobileConfig = mobileConfigCacheManager.getFoundation()!!.getMobileConfigByRegion(selectedRegion)

        PreferenceUtils.getPreferences(context).getString("key_faaid", "")
    }

    /**
     * Binds views by hand. Each findChildViewById result that is null becomes a thrown exception,
     * so a layout without one of these IDs fails here instead of at first use.
     */
    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.settings_fragment, parent, false)

        // Builds the exception but does not throw it; callers throw it. getResourceName gives the
        // full name of the ID in "package:type/entry" form.
        fun missingView(root: View, id: Int) =
            NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        val homeToolbarView = ViewBindings.findChildViewById<Toolbar>(view, R.id.homeToolbar)
            ?: throw missingView(view, R.id.homeToolbar)
        val homeToolbar = HomeToolbarBinding.bind(homeToolbarView)
        val settingsScrollview = ViewBindings.findChildViewById<ScrollView>(view, R.id.settings_scrollview)
            ?: throw missingView(view, R.id.settings_scrollview)
        // The cast throws ClassCastException if the layout's root view is not a LinearLayout.
        binding = SettingsFragmentBinding(view as LinearLayout, homeToolbar, settingsScrollview)

        // accountRoot, settingsRoot, shareRoot, ourAppsRoot and supportRoot are all the same view,
        // so the order of these section lookups does not matter.
        val accountRoot = binding.root
        val accountSectionTitle = ViewBindings.findChildViewById<TextView>(accountRoot, R.id.accountSectionTitle)
            ?: throw missingView(accountRoot, R.id.accountSectionTitle)
        val loginButton = ViewBindings.findChildViewById<TextView>(accountRoot, R.id.login_button)
            ?: throw missingView(accountRoot, R.id.login_button)
        val logoutButton = ViewBindings.findChildViewById<TextView>(accountRoot, R.id.logout_button)
            ?: throw missingView(accountRoot, R.id.logout_button)
        val passwordButton = ViewBindings.findChildViewById<TextView>(accountRoot, R.id.password_button)
            ?: throw missingView(accountRoot, R.id.password_button)
        val personalizeButton = ViewBindings.findChildViewById<TextView>(accountRoot, R.id.personalize_button)
            ?: throw missingView(accountRoot, R.id.personalize_button)
        val profileButton = ViewBindings.findChildViewById<TextView>(accountRoot, R.id.profile_button)
            ?: throw missingView(accountRoot, R.id.profile_button)
        val registerButton = ViewBindings.findChildViewById<TextView>(accountRoot, R.id.register_button)
            ?: throw missingView(accountRoot, R.id.register_button)
        val accountSettingsLayout =
            ViewBindings.findChildViewById<LinearLayout>(accountRoot, R.id.settings_fragment_account_section)
                ?: throw missingView(accountRoot, R.id.settings_fragment_account_section)
        // Arguments are positional, so their order must match the AccountSectionBinding
        // constructor's parameter order.
        accountSection = AccountSectionBinding(
            accountRoot, accountSectionTitle, loginButton, logoutButton, passwordButton,
            personalizeButton, profileButton, registerButton, accountSettingsLayout
        )

        val settingsRoot = binding.root
        val nightModeSetting = ViewBindings.findChildViewById<TextView>(settingsRoot, R.id.nightModeSetting)
            ?: throw missingView(settingsRoot, R.id.nightModeSetting)
        val settingSectionTitle = ViewBindings.findChildViewById<TextView>(settingsRoot, R.id.settingSectionTitle)
            ?: throw missingView(settingsRoot, R.id.settingSectionTitle)
        val compactLayoutSwitch =
            ViewBindings.findChildViewById<SwitchCompat>(settingsRoot, R.id.settings_menu_compact_layout_switch)
                ?: throw missingView(settingsRoot, R.id.settings_menu_compact_layout_switch)
        val currentRegionLabel =
            ViewBindings.findChildViewById<TextView>(settingsRoot, R.id.settings_menu_current_region_label)
                ?: throw missingView(settingsRoot, R.id.settings_menu_current_region_label)
        val notificationButton =
            ViewBindings.findChildViewById<TextView>(settingsRoot, R.id.settings_menu_notification_button)
                ?: throw missingView(settingsRoot, R.id.settings_menu_notification_button)
        val regionButton = ViewBindings.findChildViewById<TextView>(settingsRoot, R.id.settings_menu_region_button)
            ?: throw missingView(settingsRoot, R.id.settings_menu_region_button)
        val regionContainer =
            ViewBindings.findChildViewById<RelativeLayout>(settingsRoot, R.id.settings_menu_region_container)
                ?: throw missingView(settingsRoot, R.id.settings_menu_region_container)
        // Positional like the account binding. Which field receives each view depends on
        // SettingsLayoutBinding's parameter order, and the casts in bindLabels rely on that order.
        settingsSection = SettingsLayoutBinding(
            settingsRoot, nightModeSetting, settingSectionTitle, compactLayoutSwitch,
            currentRegionLabel, notificationButton, regionButton, regionContainer
        )

        val shareRoot = binding.root
        val shareAppButtonsContainer =
            ViewBindings.findChildViewById<LinearLayout>(shareRoot, R.id.share_app_buttons_container)
                ?: throw missingView(shareRoot, R.id.share_app_buttons_container)
        shareAppSection = ShareAppSectionBinding(shareRoot, shareAppButtonsContainer)

        val ourAppsRoot = binding.root
        val ourAppSectionTitle = ViewBindings.findChildViewById<TextView>(ourAppsRoot, R.id.ourAppSectionTitle)
            ?: throw missingView(ourAppsRoot, R.id.ourAppSectionTitle)
        val ourAppsListContainer =
            ViewBindings.findChildViewById<LinearLayout>(ourAppsRoot, R.id.settings_fragment_our_apps_list_container)
                ?: throw missingView(ourAppsRoot, R.id.settings_fragment_our_apps_list_container)
        ourAppSection = OurAppsSectionBinding(ourAppsRoot, ourAppSectionTitle, ourAppsListContainer)

        val supportRoot = binding.root
        val appVersionLabel = ViewBindings.findChildViewById<TextView>(supportRoot, R.id.app_version_label)
            ?: throw missingView(supportRoot, R.id.app_version_label)
        val contactButtonsContainer =
            ViewBindings.findChildViewById<LinearLayout>(supportRoot, R.id.contact_buttons_container)
                ?: throw missingView(supportRoot, R.id.contact_buttons_container)
        val dynamicWebButtonsContainer =
            ViewBindings.findChildViewById<LinearLayout>(supportRoot, R.id.dynamic_web_buttons_container)
                ?: throw missingView(supportRoot, R.id.dynamic_web_buttons_container)
        val privacySettingButton = ViewBindings.findChildViewById<TextView>(supportRoot, R.id.privacySettingButton)
            ?: throw missingView(supportRoot, R.id.privacySettingButton)
        val settingMenuSectionTitle =
            ViewBindings.findChildViewById<TextView>(supportRoot, R.id.settingMenuSectionTitle)
                ?: throw missingView(supportRoot, R.id.settingMenuSectionTitle)
        supportAndDisclaimerSection = SupportSectionBinding(
            supportRoot, appVersionLabel, contactButtonsContainer, dynamicWebButtonsContainer,
            privacySettingButton, settingMenuSectionTitle
        )

        // This is the same view that was inflated above, now held by binding.
        return binding.root
    }

    /**
     * Both branches re-tint the toolbar; only the yourfeed branch also re-reads the content
     * region. The label and switch refresh that follows then shows the region just read.
     */
    override fun onResume() {
        super.onResume()

        val yourfeedEnabled = AdInterval.yourfeedEnabled

        // Refresh the toolbar tint
        if (yourfeedEnabled) {
            val hostActivity = activity
            if (hostActivity != null) {
                // Refresh the selected region from the user's content region
                selectedRegion = Language.fromKey(userConfigHelper.getContentRegion())
                AppUtil.resolveBackgroundTint(hostActivity, binding.homeToolbar.toolbar)
            }
        } else {
            val hostActivity = activity
            if (hostActivity != null) {
                AppUtil.resolveBackgroundTint(hostActivity, binding.homeToolbar.toolbar)
            }
        }

        // Track the screen view only if this fragment is visible
        if ( isVisible())
            // The last argument is "Account" when AccountFeature is enabled and "Setting"
            // otherwise, matching the toolbar title chosen in onViewCreated.
            loggingManagerHelper.analyticsHub.track(ScreenViewParams("settings", "setting", null, if (AccountFeature.isEnabled) "Account" else "Setting"))

        updateRegionLabel()
        updateDarkModeSwitch()
        // Formats R.string.version_label with the fixed string "3.7.0" as its argument.
        supportAndDisclaimerSection.appVersionLabel.text = getString(R.string.version_label, "3.7.0")
        updateRegionLabel()
        updateDarkModeSwitch()
        // bindLabels re-applies login state on each resume, so a sign-in finished in another
        // screen shows up when returning here.
        bindLabels()

        val parent = parentFragment

        // The parent's elevation is raised only when yourfeed is on and the parent implements
        // TopBarElevationListener. onStop puts it back to zero.
        if (parent!= null && yourfeedEnabled && parent is TopBarElevationListener)


            parent.setElevation(
                resources.getDimension(R.dimen.topbar_elevation)
            )


        viewmodel.loading.value?.let { loading ->
             if (!loading) {
            }
        }

    }


    /**
     * Resets elevation whatever the yourfeed flag is, so a parent raised in onResume does not keep
     * its shadow after this fragment stops.
     */
    override fun onStop() {
        super.onStop()
        // Reset the parent's top bar elevation
        val parentFragment = this.parentFragment

        if (parentFragment != null && parentFragment is TopBarElevationListener)
            parentFragment.setElevation(0f)
    }

    /**
     * Depends on onCreateView's bindings and onAttach's mobileConfig. The populate calls read
     * mobileConfig, and the listeners get this fragment for later callbacks.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.homeToolbar.backButton.visibility = View.GONE
        binding.homeToolbar.homeToolbarLogo.visibility = View.GONE
        binding.homeToolbar.homeToolbarTopRightIcon.visibility = View.GONE

        // Uses the same AccountFeature check as the analytics event in onResume.
        binding.homeToolbar.homeToolbarTitle.text = getString(
            if (AccountFeature.isEnabled) R.string.account else R.string.settings
        )

        binding.homeToolbar.toolbar.elevation = resources.getDimension(R.dimen.topbar_elevation)

        settingsSection.titleText.visibility = View.VISIBLE
        // The same listener classes are reused with indices 0, 1 and 2 for different buttons, and
        // each instance also receives this fragment.
        settingsSection.titleText.setOnClickListener(SettingsClickListener(this, 0))

        val activityContext = this.activity

        // Both branches bind account clicks. Without yourfeed the settings container is hidden,
        // and with it the detail row gets its own navigation listener.
        if (activityContext != null) {
            if (!AdInterval.yourfeedEnabled) {
                bindAccountClicks()
                settingsSection.container.visibility = View.GONE
            } else {
                bindAccountClicks()
                (settingsSection.detailText as TextView).setOnClickListener(SettingsNavigationListener(this, 0))
            }
            (settingsSection.valueText as TextView).setOnClickListener(SettingsOptionListener(this, 1))

            // Tablets hide the compact-layout switch; other devices always show it.
            if (AppUtil.isTablet(activityContext)) {
                (settingsSection.toggle as SwitchCompat).visibility = View.GONE
            } else {
                (settingsSection.toggle as SwitchCompat).visibility = View.VISIBLE
            }

        }

        // Each populate method clears its container first, so calling them again rebuilds the
        // buttons without duplicating them.
        populateShareApps()
        populateSupportContacts()
        populateWebLinks()
        populateOurApps()

        // Shown only when the consent manager reports consentChecked.
        supportAndDisclaimerSection.privacySettingButton.visibility =
            if (mOneTrustManager.consentChecked) View.VISIBLE else View.GONE

        supportAndDisclaimerSection.privacySettingButton.setOnClickListener(SettingsActionListener(this,0))


        // Each result callback object gets this fragment so it can act on the result.
        accountDeletionLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult(), PermissionResultCallback(this))
        settingsLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ResultCallbackHandler(this))
        // Runs after both launchers are assigned.
        loginManager.registerFragmentLauncher(this)
    }

    /**
     * The container is cleared before the detached check, so a detached call leaves it empty.
     * Contact items are added in the order of aboutItems.
     */
    fun populateSupportContacts() {
        supportAndDisclaimerSection.contactButtonsContainer.removeAllViews()
        val act = this.activity
        if (act == null) return


        for (item in mobileConfig.aboutItems) {
            if (!item.isContactItem) continue

            // The wrapper applies settingsTextViewStyle as a theme to each button it creates.
            val themedContext = ContextThemeWrapper(act, R.style.settingsTextViewStyle)

            val btn = AboutTextView(themedContext, item.displayName)

            val clickListener = View.OnClickListener {
                if (!item.name.equals("contact_us", true)) {
                    item.name.equals("report_bug", true)
                }
                // lifecycleScope cancels the coroutine when the fragment is destroyed. Its default
                // dispatcher is Dispatchers.Main.immediate, so contactEmail starts on the main
                // thread.
                lifecycleScope.launch { contactEmail(item) }
            }
            btn.setOnClickListener(clickListener)
            supportAndDisclaimerSection.contactButtonsContainer.addView(btn)
        }
    }

    /**
     * Builds one button per web-link item and clears the container first. A tap opens the chosen
     * link in the in-app browser.
     */
    fun populateWebLinks() {
        supportAndDisclaimerSection.dynamicWebButtonsContainer.removeAllViews()
        val act = this.activity
        if (act == null) return
        for (item in mobileConfig.aboutItems) {
            if (!item.isWebLinkItem) continue
            val isTerms = item.name.contains(
                "terms",
                 true
            )
            val isPrivacy =
                !isTerms && item.name.contains("privacy", true)
            val themedContext = ContextThemeWrapper(act, R.style.settingsTextViewStyle)
            val btn = AboutTextView(themedContext, item.displayName)
            val clickListener = View.OnClickListener {
                // A non-empty link wins over androidLink, and empty strings count as missing.
                val link = if (item.link.isNullOrEmpty()) item.androidLink?.ifEmpty { null } else item.link
                if (link != null) {
                    // The URL travels in the "ARG_URL" extra. Example: link "" with androidLink
                    // "A" opens "A", while link null with androidLink "" does nothing.
                    val intent = Intent(context, ZensatixInAppBrowserActivity::class.java)
                    intent.putExtra("ARG_URL", link)
                    startActivity(intent)
                    // Posted after startActivity returns, carrying the tapped item's displayName.
                    val htmlText = EventBus.HtmlText()
                    htmlText.htmlText = item.displayName
                    EventBus.emitHtml(htmlText)
                }
            }

            btn.setOnClickListener(clickListener)
            supportAndDisclaimerSection.dynamicWebButtonsContainer.addView(btn)
        }
    }

    /**
     * Wires the account buttons and the personalize button, then calls bindLabels so the texts and
     * visibility are set as soon as the view exists.
     */
    fun bindAccountClicks() {
        accountSection.loginButton
        .setOnClickListener(SettingsClickListener(this,1))

        accountSection.registerButton.setOnClickListener(SettingsActionListener(this,1))

        val yourfeedUrl = mobileConfig.serviceEndpoints.yourfeedUrl

        // The personalize button gets a listener only when yourfeedUrl is non-empty and yourfeed
        // is on. Otherwise it is hidden, and nothing here shows it again.
        if (!yourfeedUrl.isNullOrEmpty() && AdInterval.yourfeedEnabled) {

            accountSection.personalizeButton.setOnClickListener(
                SettingsNavigationListener(this,
                    1
                )
            )
        } else {
            accountSection.personalizeButton.visibility = View.GONE
        }

        accountSection.profileButton.setOnClickListener(SettingsOptionListener(this, 2))

        accountSection.passwordButton.setOnClickListener(SettingsClickListener(this,2))

        accountSection.logoutButton.setOnClickListener(SettingsActionListener(this,2))

        bindLabels()
    }

    /**
     * Apps with a null or empty packageName are skipped, and each remaining app gets one
     * ReferralAppRowView.
     */
    fun populateOurApps() {
        ourAppSection.listContainer.removeAllViews()
        val act = this.activity ?: return
        for (app in mobileConfig.referralApps) {
            val hasNoPackage = app.packageName.isNullOrEmpty()
            if (hasNoPackage) continue

            val rowView = ReferralAppRowView(act)
            rowView.setReferralApp(app)

            ourAppSection.listContainer.addView(rowView)
        }
    }

    /**
     * For each share item, a non-empty androidLink becomes an ACTION_VIEW of that URI. Otherwise
     * the button sends a text/plain share.
     */
    fun populateShareApps() {
        shareAppSection.shareAppButtonsContainer.removeAllViews()
        val act = this.activity

        if (act == null) return
        var contactContainer = shareAppSection.shareAppButtonsContainer

        for (item in mobileConfig.aboutItems) {
            if (!item.isShareAppItem) continue

            val themedContext = ContextThemeWrapper(act, R.style.settingsTextViewStyle)
            val btn = AboutTextView(themedContext, item.displayName)

            val androidLink = item.androidLink
            if (!androidLink.isNullOrEmpty()) {
                // The lambda re-reads item.androidLink when clicked instead of using the checked
                // local value.
                btn.setOnClickListener { startActivity(Intent("android.intent.action.VIEW", Uri.parse(item.androidLink))) }
            } else {
                btn.setOnClickListener {
                    val intent = Intent("android.intent.action.SEND")
                    val shareMessage = getString(R.string.share_app_message, getString(R.string.hb_app_name))
                    intent.setType("text/plain")
                    intent.putExtra("android.intent.extra.SUBJECT", shareMessage)
                    // Example: with link "L", the text is the share message, a newline, then "L".
                    // The subject is the message alone.
                    intent.putExtra("android.intent.extra.TEXT", shareMessage + "\n" + item.link)
                    startActivity(intent)
                }
            }
            contactContainer.addView(btn)
        }
    }

    /**
     * Ends the login manager session, then clears the stored session, then refreshes the views so
     * the account buttons switch back to their signed-out state. It does nothing while detached.
     */
    fun logOut() {
        if (this.activity != null) {
            loginManager.logout(requireContext())
            userConfigHelper.clearSession()
            updateRegionLabel()
            updateDarkModeSwitch()
            bindLabels()
        }
    }

    /** Personalize: the categories are loaded, then the topic picker shows; the button waits meanwhile. */
    fun personalize() {
        // The button is disabled before the coroutine starts, so taps while it is disabled cannot
        // start a second load.
        accountSection.personalizeButton.isEnabled = false
        lifecycleScope.launch { settingsPersonalizeCoroutine() }
    }

    /**
     * Opens the system app details page. The data URI is "package:" followed by the host's package
     * name.
     */
    fun openAppSettings() {
        val context: Activity? = this.activity
        if (context != null) {
            val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
            intent.addCategory("android.intent.category.DEFAULT")
            intent.setData(Uri.parse(StringBuilders.create("package:").append(context.packageName).toString()))
            startActivity(intent)
        }
    }



    /**
     * Puts both the older "app_package"/"app_uid" extras and, on API 26 (O) and later,
     * EXTRA_APP_PACKAGE, so the notification settings screen gets the package it understands.
     */
    fun openNotificationSettings() {
        val context: Activity? = this.activity
        if (context != null) {
            val intent = Intent("android.settings.APP_NOTIFICATION_SETTINGS")
            intent.putExtra("app_package", context.packageName)
            intent.putExtra("app_uid", context.applicationInfo.uid)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                intent.putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
            startActivity(intent)
        }
    }

    suspend fun contactEmail(aboutItem: AboutItem) {
        val emailAddress = aboutItem.link.replace("mailto://", "")
        val emailIntent = AppUtil.createReportMailIntent(emailAddress, aboutItem.displayName, requireContext(),
            region = selectedRegion.key, mOneTrustManager,
            contentHelper = restrictionRegionHelper, includeDiagnostics = true,
            loggingManager = loggingManagerHelper.analyticsHub)
        // Makes sure the chooser starts on the main thread whichever dispatcher the caller used.
        withContext(Dispatchers.Main) {
            startActivity(Intent.createChooser(emailIntent, aboutItem.displayName))
        }
    }

    // Full-width text button for an about item
    inner class AboutTextView(context: Context, text: String) : AppCompatTextView(context, null) {

        init {
            this.text = text
        }
        /**
         * Ignores the params passed in and always uses LinearLayout params with MATCH_PARENT width
         * and WRAP_CONTENT height. Any margins or weights from a caller are therefore dropped.
         */
        override fun setLayoutParams(params: ViewGroup.LayoutParams) {
            super.setLayoutParams(
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            )
        }
    }
}
