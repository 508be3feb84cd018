/*
 * Hosts the drops section: a tabbed pager of product lists whose tabs come from the region's
 * mobile config, plus a floating refine button that opens a filter dialog. The arguments decide
 * the mode: a drop search key selects the search tabs and search lists, a refine result key
 * selects the search tabs and refine lists, and without either key only the supported homepage
 * tabs appear. onAttach loads the config, the clients and the tablet flag, and onViewCreated then
 * uses them to build the adapter and the toolbar and to request the filter options. Analytics are
 * coordinated through the shared GASingleton flags across onPause, onResume and the page change
 * listener. While the fragment is started, events on the shared DropEventAction stream show or
 * hide the refine button.
 */
package com.tallatia.editorial.pages.catelog

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.quarelix.android.common.eventLogging.EventLoggingClient
import com.quarelix.android.common.eventLogging.requests.models.Event
import com.quarelix.android.common.eventLogging.requests.models.EventSetRequest
import com.quarelix.android.zensatix.drop.DropClient
import com.quarelix.android.zensatix.drop.responses.models.FilterListResponse
import com.quarelix.android.zensatix.regions.RegionOption
import com.quarelix.android.zensatix.utils.MobileConfigCacheManager
import com.quarelix.android.zensatix.utils.UserConfigHelper
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.google.firebase.iid.FirebaseInstanceId
import com.tallatia.editorial.AppConfig
import com.tallatia.editorial.DropEventAction
import com.tallatia.editorial.DropRefineResultActivity
import com.tallatia.editorial.DropSearchScreen
import com.tallatia.editorial.R
import com.tallatia.editorial.SearchScreen
import com.tallatia.editorial.ga.GAHelper
import com.tallatia.editorial.ga.GASingleton
import com.tallatia.editorial.life.HBUtil
import com.tallatia.editorial.life.LifeCycleApp
import com.zensatix.sdk.api.model.hbeditorial.HBMobileConfig
import com.zensatix.sdk.api.model.hbeditorial.MenuItem

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.Date
import java.util.UUID

import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import unnamed.Language

class DropParentFragment : Fragment() {

    val TAG: String = DropParentFragment::class.java.simpleName
    var isTablet = false
    lateinit var baseViewPagerAdapter: BaseViewPagerAdapter
    /**
     * Sent to the refine dialog as ARG_FEED_POSITION when the refine button is tapped.
     */
    var currentTabPosition = 0
    lateinit var currentFragment: DropSearchListFragment
    /**
     * Search list fragments, appended in the order the adapter creates them in search mode;
     * onResume indexes this list by the pager's current item.
     */
    var currentFragmentList = ArrayList<DropSearchListFragment>()
    /**
     * Holds the refine button subscription made in onResume; onStop clears it, so the next
     * onResume finds size zero and subscribes again.
     */
    var disposable = CompositeDisposable()
    lateinit var dropClient: DropClient
    lateinit var userConfigHelper: UserConfigHelper
    lateinit var eventLoggingClient: EventLoggingClient
    lateinit var gaHelper: GAHelper
    lateinit var mobileConfig: HBMobileConfig
    /**
     * Shared event hub: it stores the filter lists from getFilterOptions, carries refine button
     * show/hide events and supplies the refine result logging URLs.
     */
    var dropEventAction = DropEventAction.getInstance()
    /**
     * Last page index recorded by onPageSelected; onResume uses it to decide whether to replay the
     * selection.
     */
    var selectedTab = 0
    /**
     * Query passed to startSearch when the second search tab is found empty on the first launch.
     */
    var thisQuery: String? = ""
    var dropRefineProductDialog: DropRefineProductDialog? = null
    var isOnScreen = false
    /**
     * Set when the last filter options request failed or got a non-2xx response, so onResume sends
     * it again.
     */
    private var isFilterOptionsPending = false


    companion object {
        @JvmStatic
        fun newInstance(bundle: Bundle? = null): DropParentFragment {
            val dropParentFragment = DropParentFragment()
            if (bundle != null) {
                dropParentFragment.arguments = bundle
            }
            return dropParentFragment
        }
    }

    /**
     * Everything set here is needed by the view setup that follows: mobileConfig picks the tabs,
     * dropClient serves the filter request, gaHelper receives the analytics and isTablet sets the
     * tab mode.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        userConfigHelper = UserConfigHelper.with(context)
        val mobileConfigCacheManager = MobileConfigCacheManager.with(context)
        val mobileConfigSet = mobileConfigCacheManager.mobileConfigSet
        // The mobile config is chosen by the user's content region.
        mobileConfig = mobileConfigSet.getMobileConfigByRegion(Language.fromKey(userConfigHelper.contentRegion))
        // The event logging client is created only when the region's config enables logging, which
        // is why logEvent checks isInitialized before using it.
        if (true == mobileConfig.isLoggingEnabled) {
            val KEY_UUID = getString(R.string.key_uuid)
            val preferences = PreferenceManager.getDefaultSharedPreferences(context)
            // A random UUID is only the default when none is stored; writing it back below keeps
            // the same id for later launches.
            val uuid = preferences.getString(KEY_UUID, UUID.randomUUID().toString())
            val instanceID = FirebaseInstanceId.getInstance()
            val firebaseToken = instanceID.token

            preferences.edit().putString(KEY_UUID, uuid).apply()

            eventLoggingClient = EventLoggingClient("3.1.7")
            val systemName = when {
                AppConfig.isZensatix() -> getString(R.string.zensatix_systemName)
                else -> getString(R.string.hypebae_systemName)
            }
            eventLoggingClient.setSystemName(systemName)
            eventLoggingClient.setLogLevel(HttpLoggingInterceptor.Level.HEADERS)
            // The Firebase token is the preferred device token; without one the stored UUID is
            // used, and the empty string only if that is null too.
            eventLoggingClient.setDeviceToken(firebaseToken ?: uuid ?: "")
            eventLoggingClient.setJwt(userConfigHelper.authenticationSession?.jsonWebToken)
            // The platform string also records whether a Firebase token was available.
            eventLoggingClient.setPlatform(if (firebaseToken == null) {
                getString(R.string.platform_nofcm)
            } else {
                getString(R.string.platform)
            })
        }

        dropClient = DropClient()
        // Casts the application to LifeCycleApp; any other application class makes this cast
        // throw.
        gaHelper = ((context.applicationContext) as LifeCycleApp).gaHelper

        isTablet = HBUtil.isTablet(context)
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.drop_parent_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val args = arguments
        if (args != null) {
            // Drop search screens hide the refine button from the start.
            if (args.containsKey(SearchScreen.ARG_DROP_SEARCH)) {
                view.findViewById<FloatingActionButton>(R.id.dropRefineButton).hide()
            }
        }
        // The pager is set up before the toolbar and the filter request, and its adapter needs the
        // inflated view to set the tab mode.
        setupViewPager()
        setupToolbar()
        getFilterOptions()

        // Inside DropRefineResultActivity the button is lifted above the bottom navigation: its
        // bottom margin becomes its start margin plus the navigation height, so 16 px plus 56 px
        // gives 72 px.
        if (activity is DropRefineResultActivity) {
            view.findViewById<FloatingActionButton>(R.id.dropRefineButton).let { fab ->
                fab.layoutParams.let { layoutParams ->
                    val params = layoutParams as CoordinatorLayout.LayoutParams
                    val margin = (params.marginStart + resources.getDimension(R.dimen.bottom_nav_view_default_height))
                    params.bottomMargin = margin.toInt()
                }
            }
        }

    }

    override fun onResume() {
        super.onResume()
        if (isFilterOptionsPending) {
            getFilterOptions()
        }
        // Replays the selection of the first tab on every resume, and of any other tab only after
        // onPause has marked the section as switched; onPageSelected then logs the screen view and
        // clears the flag.
        if (selectedTab == 0 ||
                (selectedTab != 0 && GASingleton.isDropSectionSwitched)) {
            onPageChangeListener.onPageSelected(selectedTab)
        }

        /*
         * On first entry into the drop section, log the tab selection here
         * */
        if (GASingleton.isDropSectionFirstLaunch) {
            // Only the first entry logs a tab select here: refine results log the refine URL, drop
            // search logs the search tab's href, and missing arguments log the homepage tab's
            // href.
            arguments?.let { args ->
                if (args.containsKey(DropRefineResultActivity.ARG_DROP_REFINE_RESULT)) {
                    gaHelper.trackDropSearchResultTabSelect(dropEventAction.refineResultsLoggingUrlList[view!!.findViewById<ViewPager>(R.id.viewpager).currentItem])
                } else if (args.containsKey(SearchScreen.ARG_DROP_SEARCH)) {
                    // In search mode the second tab's list is started with thisQuery if it holds
                    // no results yet.
                    if (view!!.findViewById<ViewPager>(R.id.viewpager).currentItem == 1) {
                        if (currentFragmentList[view!!.findViewById<ViewPager>(R.id.viewpager).currentItem].isEmpty) {
                            currentFragmentList[view!!.findViewById<ViewPager>(R.id.viewpager).currentItem].startSearch(thisQuery)
                        }
                    }

                    gaHelper.trackDropSearchResultTabSelect(baseViewPagerAdapter.menuItems[view!!.findViewById<ViewPager>(R.id.viewpager).currentItem].href)
                }
            } ?: run {
                gaHelper.trackDropTabSelect(baseViewPagerAdapter.menuItems[view!!.findViewById<ViewPager>(R.id.viewpager).currentItem].href)
            }
            GASingleton.isDropSectionFirstLaunch = false
        }

        // The size check stops a second subscription when onResume repeats without an onStop in
        // between. Drop search screens never subscribe, so their refine button stays hidden.
        if (disposable.size() == 0 && !(arguments?.containsKey(SearchScreen.ARG_DROP_SEARCH) == true)) {
            disposable.add(dropEventAction.dropGeneralEventObservable
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : DisposableObserver<DropEventAction.EventType>() {
                        override fun onComplete() {
                        }

                        override fun onError(e: Throwable) {
                        }

                        // Runs on the main thread; only the two refine button events are handled,
                        // and all others are ignored.
                        override fun onNext(event: DropEventAction.EventType) {
                            when (event) {
                                DropEventAction.EventType.hideRefineButton -> {
                                    view!!.findViewById<FloatingActionButton>(R.id.dropRefineButton)?.hide()
                                }
                                DropEventAction.EventType.showRefineButton -> {
                                    view!!.findViewById<FloatingActionButton>(R.id.dropRefineButton)?.show()
                                }
                                else -> {
                                }
                            }
                        }

                    }))
        }

        // The toolbar and tab layout are looked up in the host activity, not in this fragment's
        // view.
        activity?.also { activity ->
            val views = listOf<View>(activity.findViewById<Toolbar>(R.id.homeToolbar),
                    activity.findViewById<TabLayout>(R.id.tablayout))
            views.forEach {
                HBUtil.applyDarkThemeOverlay(activity, it, activity.resources.getDimension(R.dimen.topbar_elevation))
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Marks the section as left, so the next resume replays the page selection without
        // counting it as a tab tap.
        GASingleton.isDropSectionSwitched = true
    }

    override fun onStop() {
        super.onStop()
        disposable.clear()
    }

    fun setupToolbar() {
        view!!.findViewById<ImageButton>(R.id.backButton)?.visibility = View.GONE
        view!!.findViewById<ImageView>(R.id.homeToolbarLogo)?.visibility = View.GONE
        view!!.findViewById<TextView>(R.id.homeToolbarTitle)?.text = getString(R.string.drops)

        // The top right icon opens DropSearchScreen.
        view!!.findViewById<ImageButton>(R.id.homeToolbarTopRightIcon)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                activity?.startActivity(Intent(activity, DropSearchScreen::class.java))
            }
        })
    }


    /**
     * Sets up the view pager, its tabs and the refine button
     */
    fun setupViewPager() {
        baseViewPagerAdapter = BaseViewPagerAdapter(childFragmentManager)
        view!!.findViewById<ViewPager>(R.id.viewpager).adapter = baseViewPagerAdapter
        // Keeps one page on each side of the current one alive.
        view!!.findViewById<ViewPager>(R.id.viewpager).offscreenPageLimit = 1

        // Tapping the refine button logs the filter launch and opens a new DropRefineProductDialog
        // in the child fragment manager.
        view!!.findViewById<FloatingActionButton>(R.id.dropRefineButton).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                gaHelper.trackDropFilterAction(GAHelper.DropFilterActionLabel.LaunchDropFilter)
                val bundle = Bundle()
                bundle.putInt("ARG_FEED_POSITION", currentTabPosition)
                dropRefineProductDialog = DropRefineProductDialog.newInstance(bundle)
                dropRefineProductDialog?.show(childFragmentManager, "filter")
            }

        })

        // The tabs take their titles from the adapter's getPageTitle.
        view!!.findViewById<TabLayout>(R.id.tablayout).setupWithViewPager(view!!.findViewById<ViewPager>(R.id.viewpager))

        // The listener is added after the adapter is set, so onPageSelected can read menuItems.
        view!!.findViewById<ViewPager>(R.id.viewpager).addOnPageChangeListener(onPageChangeListener)
    }

    /**
     * Retrieve the filter options
     */
    fun getFilterOptions() {
        // A transport failure or a non-2xx response marks the request to be sent again on the
        // next resume. A 2xx with no body stops without updating either filter list.
        isFilterOptionsPending = false
        // The endpoint comes from the region's mobile config; the callback runs asynchronously, so
        // the pending flag may be set after this method returns.
        dropClient.getFilterOptions(mobileConfig.dropHomePageTabs.filterOptionsEndPoints.filterOptionsLink, object : Callback<FilterListResponse> {
            override fun onFailure(call: Call<FilterListResponse>?, t: Throwable?) {
                isFilterOptionsPending = true
            }

            override fun onResponse(call: Call<FilterListResponse>?, response: Response<FilterListResponse>) {
                if (!response.isSuccessful) {
                    isFilterOptionsPending = true
                    return
                }
                val responseBody = response.body() ?: return
                // Both filter lists are stored on the shared DropEventAction rather than in this
                // fragment.
                dropEventAction.setAvailableBrandFilterList(responseBody.brandsList)
                dropEventAction.setAvailableCateFilterList(responseBody.categoriesList)
            }

        })
    }

    /**
     * Sends a FEED_VIEW event for the homepage tab at the given position, and does nothing when
     * onAttach left logging disabled. The URL is taken from homepageTabs by position, not from the
     * adapter's filtered menuItems. Failures are only logged, and responses are ignored.
     */
    fun logEvent(position: Int) {
        if (this::eventLoggingClient.isInitialized) {
            val eventSetRequest = EventSetRequest()
            val event = Event()
            event.regionCode = userConfigHelper.contentRegion
            event.eventType = "FEED_VIEW"
            event.eventTime = Date()
            event.url = mobileConfig.dropHomePageTabs!!.homepageTabs[position].href
            eventSetRequest.addEvent(event)
            eventLoggingClient.sendEvents(eventSetRequest, object : Callback<ResponseBody> {
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    Log.e(TAG, "failed to send request ", t)
                }

                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                }
            })
        }
    }

    /**
     * The match ignores case, so "PRODUCT_FEED" passes and "article" does not.
     */
    fun isFeedTypeSupported(tabType: String): Boolean {
        return tabType.equals("product_feed", ignoreCase = true) ||
                tabType.equals("product_feed_no_section", ignoreCase = true)
    }

    var onPageChangeListener: ViewPager.OnPageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {
        }

        // Any scroll, even a partial swipe, asks for the refine button to be shown.
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            dropEventAction.setDropGeneralEventSubject(DropEventAction.EventType.showRefineButton)
        }

        // Reads the index from the pager rather than from the position argument and keeps it in
        // selectedTab.
        override fun onPageSelected(position: Int) {
            val vp = view!!.findViewById<ViewPager>(R.id.viewpager) ?: return
            selectedTab = vp.currentItem

            // Refine results log the refine URL, plain drop search logs nothing, and missing
            // arguments log the homepage tab's href. A tab select is tracked only when the
            // selection is not a replay after a resume.
            arguments?.let { args ->
                if (args.containsKey(DropRefineResultActivity.ARG_DROP_REFINE_RESULT)) {
                    gaHelper.dropsFilterResultScreenView(dropEventAction.refineResultsLoggingUrlList[vp.currentItem])
                    if (!GASingleton.isDropSectionSwitched)
                        gaHelper.trackDropSearchResultTabSelect(dropEventAction.refineResultsLoggingUrlList[vp.currentItem])
                }
            } ?: run {
                gaHelper.dropsFeedScreenView(baseViewPagerAdapter.menuItems[vp.currentItem].href)
                if (!GASingleton.isDropSectionSwitched)
                    gaHelper.trackDropTabSelect(baseViewPagerAdapter.menuItems[vp.currentItem].href)
            }

            // Clearing the flag makes later swipes count as real tab selections.
            GASingleton.isDropSectionSwitched = false
        }
    }


    /**
     * Builds the tab list once, in the constructor; menuItems and titleList stay index-aligned, so
     * getPageTitle, getItem and the analytics lookups by position all refer to the same tab.
     */
    inner class BaseViewPagerAdapter : FragmentPagerAdapter {
        var menuItems: ArrayList<MenuItem> = ArrayList()
        var titleList: ArrayList<String> = ArrayList()

        constructor(fm: FragmentManager) : super(fm) {
            // Search and refine results show every search tab unfiltered; otherwise only homepage
            // tabs that pass isFeedTypeSupported are kept, so types product_feed, article and
            // PRODUCT_FEED_NO_SECTION give two tabs.
            arguments?.let { args ->
                if (args.containsKey(DropRefineResultActivity.ARG_DROP_REFINE_RESULT) || args.containsKey(SearchScreen.ARG_DROP_SEARCH)) {
                    mobileConfig.dropHomePageTabs!!.searchTabs.forEach {
                        menuItems.add(it)
                        titleList.add(it.display)
                    }
                } else {
                    for (item in mobileConfig.dropHomePageTabs!!.homepageTabs) {
                        val tabType = item.tabType
                        if (isFeedTypeSupported(tabType)) {
                            menuItems.add(item)
                            titleList.add(item.display)
                        }
                    }
                }
            } ?: run {
                for (item in mobileConfig.dropHomePageTabs!!.homepageTabs) {
                    val tabType = item.tabType
                    if (isFeedTypeSupported(tabType)) {
                        menuItems.add(item)
                        titleList.add(item.display)
                    }
                }
            }
            // Picks the tab mode from the tab count: a phone scrolls above 3 tabs and a tablet
            // only above 6, so 4 phone tabs scroll while 5 tablet tabs stay fixed. This needs the
            // fragment's view, so the adapter can only be built after onCreateView.
            if (isTablet && count > 6) {
                view!!.findViewById<TabLayout>(R.id.tablayout).tabMode = TabLayout.MODE_SCROLLABLE
            } else if (!isTablet && count > 3) {
                view!!.findViewById<TabLayout>(R.id.tablayout).tabMode = TabLayout.MODE_SCROLLABLE
            } else {
                view!!.findViewById<TabLayout>(R.id.tablayout).tabMode = TabLayout.MODE_FIXED
            }
        }


        override fun getPageTitle(position: Int): CharSequence {
            return titleList[position]
        }

        /**
         * FragmentPagerAdapter calls this only when it holds no fragment for that position yet;
         * each page receives its tab's name, href and position.
         */
        override fun getItem(position: Int): Fragment {
            val bundle = Bundle()
            bundle.putString("ARG_REQUEST_TYPE", menuItems[position].name)
            bundle.putString("ARG_URL", menuItems[position].href)
            bundle.putInt("ARG_FEED_POSITION", position)
            arguments?.let {
                // Search lists are also recorded in currentFragmentList, so onResume can start an
                // empty one.
                if (it.containsKey(SearchScreen.ARG_DROP_SEARCH)) {
                    currentFragment = DropSearchListFragment.newInstance(bundle)
                    currentFragmentList.add(currentFragment)
                    return currentFragment
                } else if (it.containsKey(DropRefineResultActivity.ARG_DROP_REFINE_RESULT)) {
                    return DropRefineListFragment.newInstance(bundle)
                }
            }
            // Homepage tabs of type product_feed_no_section get ARG_NO_SECTION set to true.
            if (menuItems[position].tabType.equals("product_feed_no_section", ignoreCase = true)) {
                bundle.putBoolean("ARG_NO_SECTION", true)
            }
            return DropListFragment.newInstance(bundle)
        }

        override fun getCount(): Int {
            return menuItems.size
        }

    }
}
