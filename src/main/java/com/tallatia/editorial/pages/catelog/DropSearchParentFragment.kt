/*
 * Shows search results for one query as tabs over a ViewPager, with one child list page for each
 * search tab in the region's mobile config. onAttach loads that config, the optional event logging
 * client and the tablet flag. onViewCreated then reads the query and builds the pager, whose
 * adapter reads the config and the tablet flag, so attach must come first. Each page is a
 * DropSearchListFragment built from its tab's name, href and type plus the same query. Page
 * selection and resume report analytics paths made of the tab href plus the query, coordinated
 * through flags in GASingleton that persist across pause and resume.
 */
package com.tallatia.editorial.pages.catelog

import android.content.Context
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.quarelix.android.common.eventLogging.EventLoggingClient
import com.quarelix.android.zensatix.drop.DropClient
import unnamed.DropHomePageTab
import unnamed.Language
import com.quarelix.android.zensatix.regions.RegionOption
import com.quarelix.android.zensatix.utils.MobileConfigCacheManager
import com.quarelix.android.zensatix.utils.UserConfigHelper
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.tallatia.editorial.AppConfig
import com.tallatia.editorial.DropEventAction
import com.tallatia.editorial.DropSearchScreen
import com.tallatia.editorial.R
import com.tallatia.editorial.ga.GAHelper
import com.tallatia.editorial.ga.GASingleton
import com.tallatia.editorial.life.HBUtil
import com.tallatia.editorial.life.LifeCycleApp
import com.zensatix.sdk.api.model.hbeditorial.HBMobileConfig
import com.zensatix.sdk.api.model.hbeditorial.MenuItem

import io.reactivex.disposables.CompositeDisposable

import java.util.ArrayList
import java.util.UUID

import kotlin.jvm.JvmStatic

import okhttp3.logging.HttpLoggingInterceptor

class DropSearchParentFragment : Fragment() {
    companion object {
        /**
         * The bundle becomes the fragment's arguments; an "arg_query" entry in it supplies the
         * search text read in onViewCreated and passed on to every page.
         */
        @JvmStatic
        fun newInstance(bundle: Bundle) =
            DropSearchParentFragment().apply {
                arguments = bundle
            }
    }

    var TAG: String = DropSearchParentFragment::class.java.simpleName
    lateinit var currentFragment: DropSearchListFragment
    lateinit var gaHelper: GAHelper
    lateinit var dropClient: DropClient
    lateinit var baseViewPagerAdapter: BaseViewPagerAdapter
    lateinit var mobileConfig: HBMobileConfig
    lateinit var userConfigHelper: UserConfigHelper
    var eventLoggingClient: EventLoggingClient? = null
    var isTablet = false
    var disposable = CompositeDisposable()
    var dropEventAction: DropEventAction? = DropEventAction.getInstance()

    /**
     * Index of the last selected page, kept across pause so onResume can decide whether to report
     * it again.
     */
    var selectedTab=0
    /**
     * Search text appended to analytics paths after "?s="; it stays empty when the arguments have
     * no "arg_query" key.
     */
    var thisQuery:String?=""

    override fun onAttach(context: Context) {
        super.onAttach(context)

        userConfigHelper = UserConfigHelper.with(context)

        // The content region key is mapped to a Language, and that language's config is taken from
        // the cached set; the adapter later reads its search tabs, so this must run before
        // setupViewPager.
        mobileConfig = MobileConfigCacheManager.with(context)
                .mobileConfigSet.getMobileConfigByRegion(Language.fromKey(RegionOption.withKey(userConfigHelper.contentRegion).key))

        // The logging client is created only when the config enables logging; otherwise
        // eventLoggingClient stays null.
        if(mobileConfig.isLoggingEnabled) {
            val device_uuid = getString(R.string.key_uuid)
            var deviceUUid: String?
            val prefs = PreferenceManager.getDefaultSharedPreferences(context)
            // Reuses the stored device UUID; on first run the random default is saved below, so
            // later attaches report the same value.
            deviceUUid = prefs.getString(device_uuid, UUID.randomUUID().toString())

            val firebaseToken = prefs.getString("key_firebase_token", null)
            prefs.edit().putString(device_uuid, deviceUUid).apply()

            eventLoggingClient = EventLoggingClient("3.1.7").apply {
                setSystemName(if (AppConfig.isZensaTix) getString(R.string.zensatix_systemName) else getString(R.string.hypebae_systemName))
                setLogLevel(HttpLoggingInterceptor.Level.HEADERS)
                // Prefer the Firebase token; fall back to the stored device UUID
                setDeviceToken(firebaseToken ?: deviceUUid ?: "")
                setJwt(userConfigHelper.authenticationSession?.jsonWebToken)
                // The platform string follows whether a Firebase token was stored, matching which
                // value became the device token above.
                setPlatform(if (firebaseToken == null) getString(R.string.platform_nofcm) else getString(R.string.platform))
            }
        }

        dropClient = DropClient()

        // The cast requires the application object to be a LifeCycleApp; any other Application
        // type throws here.
        gaHelper = (context.applicationContext as LifeCycleApp).gaHelper
        isTablet = HBUtil.isTablet(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.drop_parent_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<Toolbar>(R.id.homeToolbar)?.apply {
            visibility = View.GONE
        }
        requireView().findViewById<FloatingActionButton>(R.id.dropRefineButton).hide()
        arguments?.let {
            if (it.containsKey("arg_query")) {
                thisQuery = it.getString("arg_query")
            }
        }
        // setupViewPager needs the view and the query read above, so it runs last.
        view.requestFocus()
        setupViewPager()
    }

    override fun onResume() {
        super.onResume()
        activity?.let { activity ->
            if (activity is DropSearchScreen) {
                activity.findViewById<SearchView>(com.zensatix.editorial.R.id.searchView).requestFocus()
                activity.findViewById<SearchView>(R.id.searchView).clearFocus()
                activity.findViewById<FrameLayout>(R.id.searchResultFrameLayout).requestFocus()
            }
            HBUtil.applyDarkThemeOverlay(activity, requireView().findViewById<TabLayout>(R.id.tablayout))
        }
        // Page 0 is reported on every resume, while another page is reported only when
        // isDropSearchSectionSwitched is set, which every onPause does. A direct call with the
        // flag set logs a screen view, skips the tab-select event and then clears the flag.
        if (selectedTab == 0) {
            onPageChangeListener.onPageSelected(selectedTab)
        } else if (selectedTab != 0 && GASingleton.isDropSearchSectionSwitched) {
            onPageChangeListener.onPageSelected(selectedTab)
        }
        // The tab-select event for the page now shown is sent once for the first launch of the
        // search section; clearing the flag stops later resumes from sending it.
        if(GASingleton.isDropSearchSectionFirstLaunch ) {
            gaHelper.trackDropSearchResultTabSelect("${baseViewPagerAdapter.menuItems[requireView().findViewById<ViewPager>(R.id.viewpager).currentItem].href}?s=${thisQuery}")
            GASingleton.isDropSearchSectionFirstLaunch = false
        }
    }

    override fun onPause() {
        super.onPause()
        // Marks the next onPageSelected as a return to the screen rather than a tab switch, so
        // onResume resends only the screen view.
        GASingleton.isDropSearchSectionSwitched = true
    }

    fun setupViewPager() {
        baseViewPagerAdapter = BaseViewPagerAdapter(childFragmentManager)
        requireView().findViewById<ViewPager>(R.id.viewpager).adapter = baseViewPagerAdapter
        // Keeps one page on each side of the current one alive.
        requireView().findViewById<ViewPager>(R.id.viewpager).offscreenPageLimit = 1
        requireView().findViewById<TabLayout>(R.id.tablayout).setupWithViewPager(requireView().findViewById<ViewPager>(R.id.viewpager))
        // Added after the adapter is set so that page selections reach the analytics listener;
        // setupWithViewPager above builds the tab titles from getPageTitle.
        requireView().findViewById<ViewPager>(R.id.viewpager).addOnPageChangeListener(onPageChangeListener)
        requireView().findViewById<TabLayout>(R.id.tablayout).setSelectedTabIndicatorColor(ContextCompat.getColor(activity as Context, R.color.zensatix_black))
    }

    var onPageChangeListener: ViewPager.OnPageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        override fun onPageSelected(position: Int) {
            // The position argument is not used; the pager's current item is read instead, which
            // also holds for the direct calls from onResume. Example: with tabs a, b, c and
            // current item 2, selectedTab becomes 2 and the logged path is c's href plus "?s=" and
            // the query.
            selectedTab = requireView().findViewById<ViewPager>(R.id.viewpager).currentItem
            gaHelper.dropsSearchResultScreenView(
                "${baseViewPagerAdapter.menuItems[requireView().findViewById<ViewPager>(R.id.viewpager).currentItem].href}?s=${thisQuery}"
            )
            // A tab-select event is logged only for a real switch; after onPause has set the flag,
            // only the screen view is sent.
            if (!GASingleton.isDropSearchSectionSwitched) {
                gaHelper.trackDropSearchResultTabSelect("${baseViewPagerAdapter.menuItems[requireView().findViewById<ViewPager>(R.id.viewpager).currentItem].href}?s=${thisQuery}")
            }
            GASingleton.isDropSearchSectionSwitched = false
        }

        override fun onPageScrollStateChanged(state: Int) {
        }
    }
    /**
     * Declared as an inner class so it can read mobileConfig, isTablet and the fragment's view and
     * arguments; it must therefore be built only once the view exists.
     */
    inner class BaseViewPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        var titleList = ArrayList<String>()
        var menuItems = ArrayList<MenuItem>()

        init {
            // menuItems and titleList are filled in the same order, so one position indexes both
            // lists.
            val searchMenu: DropHomePageTab = mobileConfig.dropHomePageTabs
            val listOfSearchTab: List<MenuItem> = searchMenu.searchTabs
            for (menuItem in listOfSearchTab) {
                menuItems.add(menuItem)
                titleList.add(menuItem.display)
            }
            // Scrollable tabs once there are more than fit on screen
            if (isTablet && count > 6) {
                // Example: 5 tabs scroll on a phone because 5 > 3, while on a tablet 5 is not over
                // 6, so it falls through to MODE_FIXED.
                requireView().findViewById<TabLayout>(R.id.tablayout).setTabMode(TabLayout.MODE_SCROLLABLE)
            } else if (!isTablet && count > 3) {
                requireView().findViewById<TabLayout>(R.id.tablayout).setTabMode(TabLayout.MODE_SCROLLABLE)
            } else {
                requireView().findViewById<TabLayout>(R.id.tablayout).setTabMode(TabLayout.MODE_FIXED)
            }
        }

        /**
         * The pager calls this for each position. Each page gets a fresh bundle holding the tab's
         * name, href and position and the parent's query, plus ARG_NO_SECTION when the tab type
         * equals "product_feed_no_section" ignoring case.
         */
        override fun getItem(position: Int): Fragment {
            val bundle = Bundle()
            if (menuItems.get(position).tabType.equals("product_feed_no_section", true)) {
                bundle.putBoolean("ARG_NO_SECTION", true)
            }

            arguments?.let {
                if (it.containsKey("arg_query")) {
                    bundle.putString("arg_query", it.getString("arg_query"))
                }
            }
            bundle.putString("ARG_REQUEST_TYPE", menuItems.get(position).name)
            bundle.putString("ARG_URL", menuItems.get(position).href)
            bundle.putInt("ARG_FEED_POSITION", position)

            return DropSearchListFragment.newInstance(bundle)
        }

        /**
         * The count equals the number of search tabs in the config, and this is the value the tab
         * mode thresholds in init compare.
         */
        override fun getCount(): Int {
            return menuItems.count()
        }

        override fun getPageTitle(position: Int): CharSequence {
            return titleList.get(position)
        }
    }
}
