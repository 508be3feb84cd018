/*
 * Hosts the "More" screen: a logged-out user sees a login and register prompt, and a logged-in
 * user sees a tabbed pager of feed and saved-article lists. onAttach must run first, because it
 * fills the lateinit config, region, analytics and flag fields that every later callback reads.
 * onCreateView keeps one inflated view across view recreations, and replaces it only when the
 * shared YourFeedAction reports an account change. onResume sets the app bar and toolbar elevation
 * and rebuilds the pager after an account change. The inner adapter shows one or two tabs,
 * depending on whether the region's mobile config has a your-feed URL.
 */
package com.tallatia.editorial.pages.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.quarelix.android.common.views.NavigationRootFragment
import com.quarelix.android.zensatix.authentication.activities.LoginActivity
import com.quarelix.android.zensatix.authentication.activities.RegisterActivity
import com.quarelix.android.zensatix.regions.RegionOption
import com.quarelix.android.zensatix.utils.MobileConfigCacheManager
import com.quarelix.android.zensatix.utils.UserConfigHelper
import com.google.android.material.tabs.TabLayout
import com.tallatia.editorial.AppConfig
import com.tallatia.editorial.GeneralAppEventAction
import com.tallatia.editorial.R
import com.tallatia.editorial.YourFeedAction
import com.tallatia.editorial.ga.GAHelper
import com.tallatia.editorial.life.HBUtil
import com.tallatia.editorial.life.LifeCycleApp
import com.tallatia.editorial.pages.bookmark.BookmarkedArticlesListFragment
import com.tallatia.editorial.pages.catelog.GeneralArticleListFragment
import com.tallatia.editorial.pages.catelog.YourFeedFragment
import com.zensatix.sdk.api.model.hbeditorial.HBMobileConfig
import io.reactivex.disposables.CompositeDisposable
import unnamed.Language

class SettingsParentFragment : Fragment() {

    /**
     * Picked in onAttach for the current content region; the adapter reads it on every getItem,
     * getCount and getPageTitle call.
     */
    lateinit var mobileConfig: HBMobileConfig
    lateinit var userConfigHelper: UserConfigHelper
    lateinit var selectedRegion: RegionOption
    lateinit var gaHelper: GAHelper
    lateinit var yourFeedAction: YourFeedAction
    /**
     * A new adapter is assigned on every setupViewPager call, but it is set on the ViewPager only
     * while the pager has no adapter yet.
     */
    lateinit var baseAdapter: BaseViewPagerAdapter
    var TAG: String = SettingsParentFragment::class.java.simpleName
    /**
     * Cached view returned by onCreateView so the same hierarchy is reused while the fragment
     * lives; onDestroy clears it.
     */
    var fragmentView: View? = null

    var isTablet = false
    val disposable = CompositeDisposable()

    /** Set by the saved list (V2) from its answers: the list's feed URL and whether it has articles. */
    var bookmarkScreenViewUrl: String = ""
    var shouldSendBookmarkScreenView = false

    /**
     * The region key stored in UserConfigHelper is mapped to a Language by the same key, and that
     * selects which cached mobile config this screen uses.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        userConfigHelper = UserConfigHelper.with(context)
        selectedRegion = RegionOption.withKey(userConfigHelper.contentRegion)
        mobileConfig =
                MobileConfigCacheManager.with(context).mobileConfigSet.getMobileConfigByRegion(Language.fromKey(selectedRegion.key))
        // The cast requires the application object to be a LifeCycleApp; any other Application
        // type throws ClassCastException here.
        gaHelper = (context.applicationContext as LifeCycleApp).gaHelper
        yourFeedAction = YourFeedAction.getInstance()
        isTablet = HBUtil.isTablet(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // An existing view is kept unless the account changed, in which case a fresh layout is
        // inflated so no views from the previous account remain.
        if (fragmentView != null) {
            if (yourFeedAction.accountChanged) {
                fragmentView = inflater.inflate(R.layout.settings_parent_layout, container, false)
            }
        } else {
            fragmentView = inflater.inflate(R.layout.settings_parent_layout, container, false)
        }

        return fragmentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Log.d(TAG, "lifecycle, onviewcreated; settingsparent")
        super.onViewCreated(view, savedInstanceState)

        // The two branches show either the pager or the login layout, and neither hides the
        // other's view beyond what is set here.
        if (userConfigHelper.isAuthenticated) {
            requireView().findViewById<LinearLayout>(R.id.settingsLoginLayout)?.visibility = View.GONE
            requireView().findViewById<ViewPager>(R.id.viewpager)?.visibility = View.VISIBLE
            setupViewPager()
        } else {
            // The more-section screen view is tracked only for logged-out users.
            gaHelper.moreSectionScreenView()
            requireView().findViewById<ViewPager>(R.id.viewpager)?.visibility = View.GONE
            initLoginLayout()
        }
        // The language-change flag is reset once the view has been set up for the current
        // language.
        GeneralAppEventAction.getInstance().languageChanged = false
    }

    override fun onResume() {
        super.onResume()

        // For the Zensatix build the prompt labels are written again on each resume, using the
        // same strings as initLoginLayout.
        if (AppConfig.isZensatix() && activity != null) {
            requireView().findViewById<TextView>(R.id.tv_yourfeed_title)?.text =
                    getString(R.string.join_zensatix_now)
            requireView().findViewById<TextView>(R.id.tv_yourfeed_message)?.text =
                    getString(R.string.login_explain)
            requireView().findViewById<Button>(R.id.settingsLoginButton)?.text = getString(R.string.login)
            requireView().findViewById<Button>(R.id.settingsRegisterButton)?.text =
                    getString(R.string.register)
        }

        val event = GeneralAppEventAction.AppBarUpdateEvent()
        event.shouldShowMainLogo = false
        event.title = getString(R.string.more)
        GeneralAppEventAction.getInstance().setAppBarUpdateEvent(event)

        // For logged-in users the parent's toolbar elevation is set to 0, and the dark theme
        // overlay is applied to the activity's toolbar and tab layout with the top bar elevation.
        // Logged-out users get the top bar elevation on the parent toolbar instead.
        if (userConfigHelper.isAuthenticated) {
            val fragment = parentFragment
            if (fragment != null && fragment is NavigationRootFragment) {
                fragment.setToolbarElevation(0f)

                activity?.let {
                    val toolbar = it.findViewById<Toolbar>(R.id.homeToolbar)
                    val tablayout = it.findViewById<TabLayout>(R.id.tablayout)
                    val list = listOf(toolbar, tablayout)
                    for (view in list) {
                        HBUtil.applyDarkThemeOverlay(
                                it, view,
                                it.resources.getDimension(R.dimen.topbar_elevation)
                        )
                    }
                }
            }

            // After an account change the pager is set up again; because of the adapter == null
            // check, a pager that already has an adapter keeps it.
            if (yourFeedAction.accountChanged) {
                setupViewPager()
            }
            requireView().findViewById<LinearLayout>(R.id.settingsLoginLayout)?.visibility = View.GONE
            requireView().findViewById<ViewPager>(R.id.viewpager)?.visibility = View.VISIBLE
        } else {
            val fragment = parentFragment
            if (fragment != null && fragment is NavigationRootFragment) {
                fragment.setToolbarElevation(resources.getDimension(R.dimen.topbar_elevation))
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // clear() removes the subscriptions but leaves the container usable, so it can collect new
        // ones after a restart.
        disposable.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        fragmentView = null
    }

    /**
     * requireView() throws if there is no view, so this may only be called between onViewCreated
     * and view destruction.
     */
    fun setupViewPager() {
        if (!AppConfig.isZensatix()) {
            requireView().findViewById<TabLayout>(R.id.tablayout).setSelectedTabIndicatorColor(
                    ContextCompat.getColor(activity!!, R.color.hypebae_primary_pref)
            )
        }
        baseAdapter = BaseViewPagerAdapter(childFragmentManager)
        if (requireView().findViewById<ViewPager>(R.id.viewpager).adapter == null) {
            // An offscreen limit of 3 is more than the adapter's maximum of two pages, so every
            // page stays loaded.
            requireView().findViewById<ViewPager>(R.id.viewpager).offscreenPageLimit = 3
            requireView().findViewById<ViewPager>(R.id.viewpager).adapter = baseAdapter
            // Clearing first means repeated setup never registers the listener twice.
            requireView().findViewById<ViewPager>(R.id.viewpager).clearOnPageChangeListeners()
            requireView().findViewById<ViewPager>(R.id.viewpager).addOnPageChangeListener(onPageChangeListener)
            // The tabs are rebuilt from the adapter, and their labels come from getPageTitle.
            requireView().findViewById<TabLayout>(R.id.tablayout)
                    .setupWithViewPager(requireView().findViewById<ViewPager>(R.id.viewpager))
        }
    }

    /**
     * Only onPageScrolled does anything: on every scroll callback it sets the shared
     * settingsParentScrollStateChanged flag to true.
     */
    var onPageChangeListener: ViewPager.OnPageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {
        }

        override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
        ) {
            GeneralAppEventAction.getInstance().settingsParentScrollStateChanged = true
        }

        override fun onPageSelected(position: Int) {
        }
    }

    /**
     * Shows the logged-out prompt, fills its texts and wires the buttons. Called from
     * onViewCreated only when the user is not authenticated.
     */
    protected fun initLoginLayout() {
        requireView().findViewById<LinearLayout>(R.id.settingsLoginLayout)?.visibility = View.VISIBLE

        requireView().findViewById<TextView>(R.id.tv_yourfeed_title)?.text = getString(R.string.join_zensatix_now)
        requireView().findViewById<TextView>(R.id.tv_yourfeed_message)?.text = getString(R.string.login_explain)
        requireView().findViewById<Button>(R.id.settingsLoginButton)?.text = getString(R.string.login)
        requireView().findViewById<Button>(R.id.settingsRegisterButton)?.text = getString(R.string.register)

        if (!isTablet) {
            // The dimension is converted to whole pixels by truncation, for example 16.8 becomes
            // 16, and the same value is used on all four sides.
            val padding = resources.getDimension(R.dimen.yourfeedlayout_mobile_padding).toInt()
            requireView().findViewById<LinearLayout>(R.id.settingsLoginLayout).setPadding(
                    padding, padding,
                    padding, padding
            )
        }

        requireView().findViewById<Button>(R.id.settingsLoginButton)?.setOnClickListener {
            gaHelper.trackGeneralClickAction(GAHelper.GeneralClickAction.Login)
            val intent = Intent(activity, LoginActivity::class.java)
            // The activity is started through the hosting activity with request code 1010, so the
            // result is delivered to that activity's onActivityResult. The register button below
            // uses the same code.
            activity!!.startActivityForResult(intent, 1010)
        }
        requireView().findViewById<Button>(R.id.settingsRegisterButton)?.setOnClickListener {
            gaHelper.trackGeneralClickAction(GAHelper.GeneralClickAction.Register)
            val intent = Intent(activity, RegisterActivity::class.java)
            activity!!.startActivityForResult(intent, 1010)
        }
    }

    companion object {

        @JvmStatic
        fun newInstance(): SettingsParentFragment {
            return SettingsParentFragment()
        }
    }

    /**
     * Inner class, so it can read the outer fragment's mobileConfig and getString.
     * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT moves only the visible page to the resumed state.
     */
    inner class BaseViewPagerAdapter(fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getItem(position: Int): Fragment {

            // Example: when yourfeedUrl is null or empty, getCount returns 1, position 0 yields
            // the bookmarks list, and its title is saved_articles_button. Otherwise position 0 is
            // the feed and position 1 is bookmarks.
            if (mobileConfig.serviceEndpoints.yourfeedUrl.isNullOrEmpty()) {
                return BookmarkedArticlesListFragment()
            } else {
                return when (position) {
                    0 -> YourFeedFragment()
                    1 -> BookmarkedArticlesListFragment()
                    else -> GeneralArticleListFragment.newInstance(null) // dummy return, not used
                }
            }
        }

        /**
         * This must agree with getItem and getPageTitle, which branch on the same URL check.
         */
        override fun getCount(): Int {
            return if (mobileConfig.serviceEndpoints.yourfeedUrl.isNullOrEmpty()) {
                1
            } else {
                2
            }
        }

        override fun getPageTitle(position: Int): CharSequence {

            // Positions outside the tab count get an empty title.
            return if (mobileConfig.serviceEndpoints.yourfeedUrl.isNullOrEmpty()) {
                getString(R.string.saved_articles_button)
            } else {
                when (position) {
                    0 -> getString(R.string.yourfeed_tab_title)
                    1 -> getString(R.string.saved_articles_button)
                    else -> ""
                }
            }
        }
    }
}
