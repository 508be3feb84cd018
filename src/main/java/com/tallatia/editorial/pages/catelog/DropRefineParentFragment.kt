/*
 * Shows a tabbed pager of drop refine result lists, one tab per search tab in the region's mobile
 * config, with a floating button that opens the refine dialog. onAttach loads the config, the
 * analytics helper and the tablet flag, and the adapter and page listener need all three before
 * onViewCreated builds the pager. The page-change listener logs screen views through GAHelper. It
 * uses GASingleton flags, set in onPause and read in onResume, to tell a user tab switch apart
 * from a return to the screen. Events from DropEventAction show or hide the button; onResume
 * subscribes to them once per view and onDestroyView drops the subscription.
 */
package com.tallatia.editorial.pages.catelog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import unnamed.DropHomePageTab
import com.quarelix.android.zensatix.regions.RegionOption
import com.quarelix.android.zensatix.utils.MobileConfigCacheManager
import com.quarelix.android.zensatix.utils.UserConfigHelper
import com.google.android.material.tabs.TabLayout
import com.tallatia.editorial.DropEventAction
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

import com.google.android.material.floatingactionbutton.FloatingActionButton
import unnamed.Language

class DropRefineParentFragment : Fragment() {

    lateinit var baseViewPagerAdapter: BaseViewPagerAdapter
    lateinit var mobileConfig: HBMobileConfig
    lateinit var gaHelper: GAHelper
    lateinit var userConfigHelper: UserConfigHelper
    /**
     * Holds the last refine dialog shown by the button; each click replaces it with a new
     * instance.
     */
    var dropRefineProductDialog: DropRefineProductDialog? = null
    /**
     * Holds the drop event subscription; its size tells onResume whether the current view has
     * already subscribed.
     */
    var disposable = CompositeDisposable()

    var currentTabPosition = 0

    /**
     * Index of the last page handled by onPageSelected; onResume uses it to decide whether to
     * replay the selection.
     */
    var selectedTab = 0
    var isTablet = false

    var dropEventAction = DropEventAction.getInstance()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        gaHelper = (context.applicationContext as LifeCycleApp).gaHelper
        // Maps the content region key to a RegionOption, then to a Language, which picks the
        // config entry. The adapter reads dropHomePageTabs from it, so this must run before
        // setupViewPager.
        mobileConfig = MobileConfigCacheManager.with(context).mobileConfigSet
            .getMobileConfigByRegion(Language.fromKey(RegionOption.withKey(UserConfigHelper.with(context).contentRegion).key))
        isTablet = HBUtil.isTablet(context)
    }

    companion object {

        @JvmStatic
        fun newInstance(): DropRefineParentFragment {
            return DropRefineParentFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.drop_parent_fragment, container, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<View>(R.id.homeToolbar)?.visibility = View.GONE
        setupViewPager()
        activity?.let {
            requireView().findViewById<FloatingActionButton>(R.id.dropRefineButton).apply {
                val layoutParam = layoutParams as CoordinatorLayout.LayoutParams
                // Lifts the button above the bottom navigation: a nav height of 56 px and a start
                // margin of 16 px give a bottom margin of 72 px.
                layoutParam.bottomMargin =
                    (this@DropRefineParentFragment.resources.getDimension(R.dimen.bottom_nav_view_default_height) + layoutParam.marginStart).toInt()


            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Means selectedTab is 0 or the switched flag is set; replaying the selection logs the
        // screen view again on return.
        if (selectedTab == 0 || (selectedTab != 0 && GASingleton.isDropRefineSectionSwitched)) {
            onPageChangeListener.onPageSelected(selectedTab)
        }
        // Each resume retries the first-launch tab-select log until the logging URL list has
        // entries; only then is the flag cleared.
        if (GASingleton.isDropRefineSectionFirstLaunch) {
            if (dropEventAction.refineResultsLoggingUrlList.isNotEmpty()) {
                gaHelper.trackDropSearchResultTabSelect(dropEventAction.refineResultsLoggingUrlList[requireView().findViewById<ViewPager>(R.id.viewpager).currentItem])
                GASingleton.isDropRefineSectionFirstLaunch = false
            }
        }
        //fab hide and show based on drop events
        if (disposable.size() == 0) {
            val args: Bundle? = arguments
            // When the fragment is opened with ARG_DROP_SEARCH, drop events do not change the
            // button, which keeps its current visibility.
            if (args!= null && args.containsKey(SearchScreen.ARG_DROP_SEARCH) ){
                //DO NOTHING
            } else {
                // Events arrive on the main thread because the handler changes view visibility.
                disposable.add(
                    dropEventAction.dropGeneralEventObservable
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : DisposableObserver<DropEventAction.EventType>() {

                        override fun onNext(event: DropEventAction.EventType) {
                            when (event) {
                                DropEventAction.EventType.showRefineButton -> {
                                    requireView().findViewById<FloatingActionButton>(R.id.dropRefineButton)?.show()

                                }
                                DropEventAction.EventType.hideRefineButton -> {
                                    requireView().findViewById<FloatingActionButton>(R.id.dropRefineButton)?.hide()

                                }
                                else -> {
                                }
                            }

                        }

                        override fun onComplete() {
                        }

                        // Errors and completion are ignored; after either one, no more events
                        // reach this observer.
                        override fun onError(e: Throwable) {
                        }

                    })
                )
            }

        }
        val activity = activity
        activity?.let {
            HBUtil.applyDarkThemeOverlay(activity,activity.findViewById(R.id.tablayout),activity.resources.getDimension(R.dimen.topbar_elevation))
        }
    }

    override fun onPause() {
        super.onPause()
        // Marks that the user left the screen, so the next onResume replays onPageSelected without
        // logging a tab select.
        GASingleton.isDropRefineSectionSwitched = true
    }

    override fun onDestroyView() {
        // Clearing disposes the subscription and empties the container, which resets the size
        // check in onResume.
        disposable.clear()
        super.onDestroyView()
    }

    fun setupViewPager() {
        baseViewPagerAdapter = BaseViewPagerAdapter(childFragmentManager)
        requireView().findViewById<ViewPager>(R.id.viewpager).adapter = baseViewPagerAdapter
        // Keeps one page on each side of the current one alive.
        requireView().findViewById<ViewPager>(R.id.viewpager).offscreenPageLimit = 1
        requireView().findViewById<FloatingActionButton>(R.id.dropRefineButton).setOnClickListener {
            val args = Bundle()
            // The dialog gets currentTabPosition as its feed position.
            args.putInt("ARG_FEED_POSITION", currentTabPosition)
            dropRefineProductDialog = DropRefineProductDialog.newInstance(args)
            dropRefineProductDialog?.show(childFragmentManager, "filter")
        }
        // TabLayout builds its tabs from the adapter's getPageTitle values.
        requireView().findViewById<TabLayout>(R.id.tablayout).setupWithViewPager(requireView().findViewById<ViewPager>(R.id.viewpager))
        requireView().findViewById<ViewPager>(R.id.viewpager).addOnPageChangeListener(onPageChangeListener)
        requireView().findViewById<TabLayout>(R.id.tablayout).setSelectedTabIndicatorColor(
            ContextCompat.getColor(
                requireActivity(),
                R.color.zensatix_black
            )
        )

    }

    /**
     *viewPager Adapter
     */
    inner class BaseViewPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

        var titleList = arrayListOf<String>()
        var menuItems = arrayListOf<MenuItem>()

        init {
            // Copies searchTabs in order, so each tab index, menu item and title share the same
            // position.
            val dropHomePageTab: DropHomePageTab = mobileConfig.dropHomePageTabs
            for (menuItem in dropHomePageTab.searchTabs) {
                menuItems.add(menuItem)
                titleList.add(menuItem.display)
            }
            // Tablets switch to scrolling above 6 tabs and phones above 3, so 4 tabs scroll on a
            // phone but stay fixed on a tablet. count reads menuItems, so this check must come
            // after the loop.
            if (isTablet && count > 6) {
                requireView().findViewById<TabLayout>(R.id.tablayout).tabMode = TabLayout.MODE_SCROLLABLE
            } else if (!isTablet && count > 3) {
                requireView().findViewById<TabLayout>(R.id.tablayout).tabMode = TabLayout.MODE_SCROLLABLE
            } else {
                requireView().findViewById<TabLayout>(R.id.tablayout).tabMode = TabLayout.MODE_FIXED
            }

        }

        override fun getItem(position: Int): Fragment {
            val args = Bundle()
            // The check ignores letter case; only this tab type adds ARG_NO_SECTION.
            if (menuItems[position].tabType.equals("product_feed_no_section", true))
                args.putBoolean("ARG_NO_SECTION", true)
            args.putString("ARG_REQUEST_TYPE", menuItems[position].name)
            args.putString("ARG_URL", menuItems[position].href)
            // Each page gets its own index as its feed position.
            args.putInt("ARG_FEED_POSITION", position)
            return DropRefineListFragment.newInstance(args)
        }

        override fun getCount(): Int {
            return menuItems.size
        }

        override fun getPageTitle(position: Int): CharSequence {
            return titleList[position]
        }

    }

    var onPageChangeListener: ViewPager.OnPageChangeListener = object : ViewPager.OnPageChangeListener {

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            //fab visibility
            dropEventAction.setDropGeneralEventSubject(DropEventAction.EventType.showRefineButton)
        }

        override fun onPageSelected(position: Int) {
            // Nothing is logged or stored until the logging URL list is filled.
            if (dropEventAction.refineResultsLoggingUrlList.isEmpty())
                return
            if ((requireView().findViewById<ViewPager>(R.id.viewpager)?.adapter?.count ?: 0) > 0) {
                // Reads the pager's current item rather than the position argument. The list is
                // indexed by that item, so it needs an entry for every tab index.
                selectedTab = requireView().findViewById<ViewPager>(R.id.viewpager).currentItem
                gaHelper.dropsFilterResultScreenView(
                    dropEventAction.refineResultsLoggingUrlList[requireView().findViewById<ViewPager>(R.id.viewpager).currentItem])
                // A user switch, with the flag false, logs both the screen view and the tab
                // select. A replay from onResume after onPause logs only the screen view, then
                // resets the flag.
                if (!GASingleton.isDropRefineSectionSwitched)
                    gaHelper.trackDropSearchResultTabSelect(dropEventAction.refineResultsLoggingUrlList[requireView().findViewById<ViewPager>(R.id.viewpager).currentItem])
                GASingleton.isDropRefineSectionSwitched = false
            }

        }

        override fun onPageScrollStateChanged(state: Int) {

        }

    }

    /**
     * True for "product_feed" and "product_feed_no_section" in any letter case, false for any
     * other type.
     */
    fun isFeedTypeSupported(tabType: String): Boolean = when {
        tabType.equals("product_feed", true) || tabType.equals("product_feed_no_section", true) -> true
        else -> false

    }

}
