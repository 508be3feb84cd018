/*
 * Shows the home page: a toolbar above a tab layout and view pager, with tabs taken from the
 * homepage tabs of the region's mobile config. The calls must run in order. onAttach resolves the
 * region, the config and the tablet flag. onCreateView builds the binding by hand. onViewCreated
 * wires search, the pager adapter, the tabs and tab logging. onResume applies the toolbar styling
 * and logs the screen and the selected tab. The inner adapter reads mobileConfig, binding and
 * isLargeScreen from the fragment, so it can only be created after onAttach and onCreateView have
 * set them.
 */
package com.tallatia.editorial.pages.home_v3

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewbinding.ViewBindings
import com.google.android.material.tabs.TabLayout
import com.tallatia.editorial.search.SearchScreen
import com.tallatia.editorial.life.HBUtil
import com.tallatia.editorial.pages.catelog.LatestNewsFeedFragment as FeedPresenter
import com.zensatix.editorial.R
import com.zensatix.sdk.api.model.hbeditorial.HBMobileConfig
import com.zensatix.sdk.api.model.hbeditorial.MenuItem
import unnamed.AdInterval
import unnamed.HomeToolbarBinding
import unnamed.IncludedViewPagerBinding
import unnamed.Language
import unnamed.LoggingManager
import unnamed.MobileConfigCache
import unnamed.NewsFeedFragment
import unnamed.PostItemBinding
import unnamed.ScreenViewParams
import unnamed.ZensatixFragment
import unnamed.logMenuItem
import unnamed.logScreenView
import unnamed.setupTabLogging
import java.util.ArrayList

class HomePageFragment : ZensatixFragment() {
    /**
     * Behavior flag 1 is FragmentPagerAdapter's resume-only-current-fragment mode, so only the
     * visible tab's fragment reaches the resumed state.
     */
    inner class HomeTabsAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, 1) {
        var menuItems: ArrayList<MenuItem> = ArrayList()

        /**
         * The copy must finish before the tab mode check, because count reads menuItems. Phones
         * scroll above 3 tabs and tablets above 6: 4 tabs scroll on a phone but stay fixed on a
         * tablet.
         */
        init {
            for (menuItem in mobileConfig.homepageTabs) {
                menuItems.add(menuItem)
            }
            val tabs = (binding.incViewPager as IncludedViewPagerBinding).tablayout
            when {
                isLargeScreen && this.count > 6 -> {
                    tabs.setTabMode(TabLayout.MODE_SCROLLABLE)
                }
                !isLargeScreen && this.count > 3 -> {
                    tabs.setTabMode(TabLayout.MODE_SCROLLABLE)
                }
                else -> {
                    tabs.setTabMode(TabLayout.MODE_FIXED)
                }
            }
        }

        override fun getCount(): Int = this.menuItems.size

        override fun getPageTitle(position: Int): CharSequence {
            return this.menuItems.get(position).display
        }

        /**
         * FragmentPagerAdapter calls this only when no fragment exists yet for the position. Every
         * tab gets its URL and position; a tab named "latest" (any case) gets the latest-news
         * presenter, and all others get an embedded NewsFeedFragment tagged with the homepage
         * section and the tab's name and label.
         */
        override fun getItem(position: Int): Fragment {
            val menuItemBundle = Bundle()
            var fragment: Fragment
            menuItemBundle.putString("ARG_URL", this.menuItems.get(position).href)
            menuItemBundle.putInt("ARG_FEED_POSITION", position)
            if (this.menuItems.get(position).name.equals("latest", true)) {
                menuItemBundle.putString("ARG_TAB_NAME", "Latest")
                fragment = FeedPresenter()
                fragment.arguments = menuItemBundle
            } else {
                fragment = NewsFeedFragment()
                fragment.isEmbedded = true
                fragment.setSection("homepage")
                fragment.setSubsection(this.menuItems.get(position).name)
                fragment.setTermName(this.menuItems.get(position).display)
                fragment.arguments = menuItemBundle
            }
            return fragment
        }
    }


    companion object {
        const val DEFAULT_TAB = 0
    }

    /**
     * Assigned in onCreateView; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var binding: PostItemBinding

    private var isLargeScreen: Boolean = false

    /**
     * Must be assigned before onAttach runs, because onAttach reads it.
     */
    lateinit var mobileConfigCacheManager: MobileConfigCache

    /**
     * Must be assigned before onResume, which logs through it.
     */
    lateinit var loggingManager: LoggingManager

    private lateinit var mobileConfig: HBMobileConfig

    private var pagerAdapter: HomeTabsAdapter? = null

    private lateinit var selectedRegion: Language


    /**
     * The non-null assertion throws if the config foundation is not yet cached when the fragment
     * attaches.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.selectedRegion =
                Language.fromKey(userConfigHelper.getContentRegion())
        this.mobileConfig =
                mobileConfigCacheManager.getFoundation()!!.getMobileConfigByRegion(selectedRegion)
        this.isLargeScreen = HBUtil.isTablet(context)
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View? {
        // The binding is built by hand, and missingId tracks which required child is absent; e.g.
        // if the pager is found but the toolbar is not, the exception names the toolbar.
        val view = layoutInflater.inflate(R.layout.newsfeed_parent_fragment, viewGroup, false)
        var missingId = R.id.incViewPager
        val incViewPagerView = ViewBindings.findChildViewById<View>(view, R.id.incViewPager)
        if (incViewPagerView != null) {
            val incViewPager = IncludedViewPagerBinding.bind(incViewPagerView)
            val toolbarView = ViewBindings.findChildViewById<View>(view, R.id.toolbar)
            if (toolbarView != null) {
                val toolbar = HomeToolbarBinding.bind(toolbarView)
                this.binding = PostItemBinding(view as LinearLayout, incViewPager, toolbar, 2)
                return this.binding.root
            }
            missingId = R.id.toolbar
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The overlays are applied only while an activity is attached, and map is used just to
        // apply the overlay to both views.
        getActivity()?.let { activity ->
            listOf<View>((this.binding.toolbar as HomeToolbarBinding).toolbar,
                    (this.binding.incViewPager as IncludedViewPagerBinding).tablayout)
                    .map({ padding ->
                        HBUtil.applyDarkThemeOverlay(activity,
                                padding, resources.getDimension(R.dimen.topbar_elevation))
                    })
            // The fixed logo width is set only when ad intervals are disabled.
            if (!AdInterval.enabled) {
                (this.binding.toolbar as HomeToolbarBinding).logo.layoutParams.width =
                        activity.resources.getDimension(R.dimen.hypebae_toolbar_logo_width).toInt()
            }
        }
        (this.binding.toolbar as HomeToolbarBinding).searchButton.setImageResource(R.drawable.ic_search)
        // Logged on every resume, so returning to this screen counts as a new screen view.
        this.loggingManager.logScreenView(
                ScreenViewParams(
                        "homepage",
                        "homepage",
                        null,
                        "Homepage"
                )
        )
        // Logs the tab that is selected when the screen resumes, not only tab changes.
        logMenuItem(
                (this.binding.incViewPager as IncludedViewPagerBinding).tablayout.getSelectedTabPosition()
        )
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        (this.binding.toolbar as HomeToolbarBinding).navButton.visibility = View.GONE
        (this.binding.toolbar as HomeToolbarBinding).searchButton.setOnClickListener { startActivity(Intent(requireContext(), SearchScreen::class.java)) }
        val currentActivity: Activity? = getActivity()
        // The pager is set up only while the activity is alive; otherwise no adapter is attached,
        // but tab logging below still runs.
        if (currentActivity != null && !currentActivity.isFinishing() && !currentActivity.isDestroyed()) {
            (this.binding.incViewPager as IncludedViewPagerBinding).tablayout.setPadding(
                    0,
                    0,
                    0,
                    resources.getDimension(R.dimen.vertical_divider_width).toInt()
            )
            // The child fragment manager nests the tab fragments in this fragment's lifecycle; the
            // offscreen limit keeps one page on each side alive.
            this.pagerAdapter = HomeTabsAdapter(childFragmentManager)
            (this.binding.incViewPager as IncludedViewPagerBinding).viewPager.setAdapter(this.pagerAdapter)
            (this.binding.incViewPager as IncludedViewPagerBinding).viewPager.setOffscreenPageLimit(1)
            val incViewPagerBinding: IncludedViewPagerBinding = this.binding.incViewPager as IncludedViewPagerBinding
            // Creates the tabs from the adapter's page titles and keeps tab and pager selection in
            // step.
            incViewPagerBinding.tablayout.setupWithViewPager(incViewPagerBinding.viewPager)
        }
        // Tab logging works from the config's tab list and not the adapter's copy of it.
        setupTabLogging(
                this.mobileConfig.homepageTabs,
                (this.binding.incViewPager as IncludedViewPagerBinding).tablayout,
                this.loggingManager
        )
    }
}
