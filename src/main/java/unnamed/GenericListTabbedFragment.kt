/*
 * Shows a toolbar and a tab strip over a view pager. Each page is a list fragment built from menu
 * items held in a view model shared with the host activity. onCreateView binds the views into
 * binding. onViewCreated then reads the menu items and the generic response once, to build the
 * pager, tabs and toolbar title, and stores related-page settings on the view model. onResume
 * tracks a screen view. The lateinit helpers must be assigned before onViewCreated runs, or
 * reading them throws.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.viewModels
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.tallatia.editorial.generic.GenericViewModel
import com.tallatia.editorial.life.HBUtil
import com.zensatix.editorial.R
import com.zensatix.sdk.api.model.hbeditorial.MenuItem

class GenericListTabbedFragment : TopMenuFragment() {
    /**
     * Scoped to the activity, so every fragment using that owner sees the same menu items and
     * related-page settings.
     */
    private val viewModel: GenericViewModel by viewModels(ownerProducer = { requireActivity() })

    lateinit var loggingManagerHelper: AnalyticsUserTracker

    lateinit var binding: TabbedFragmentBinding

    lateinit var mobileConfigCacheManager: MobileConfigCache

    /**
     * Sent as the label of the screen-view event in onResume; it may stay null.
     */
    var termName: String? = null

    /**
     * Copied into a page's arguments when the adapter first creates that page.
     */
    var feedName: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.generic_list_tabbed_fragment, container, false)
        // Binds the layout's views, failing on the first one that is missing
        var missingId = R.id.activityToolbarTitle
        val activityToolbarTitle =
            view.findViewById<TextView>(R.id.activityToolbarTitle)
        if (activityToolbarTitle != null) {
            missingId = R.id.loadingCircleLayout
            val loadingCircleLayout =
                view.findViewById<RelativeLayout>(R.id.loadingCircleLayout)
            if (loadingCircleLayout != null) {
                missingId = R.id.lylib_ui_loading_circle
                val loadingCircle =
                    view.findViewById<ProgressBar>(R.id.lylib_ui_loading_circle)
                if (loadingCircle != null) {
                    missingId = R.id.tablayout
                    val tablayout = view.findViewById<TabLayout>(R.id.tablayout)
                    if (tablayout != null) {
                        missingId = R.id.toolbar
                        val toolbar = view.findViewById<Toolbar>(R.id.toolbar)
                        if (toolbar != null) {
                            missingId = R.id.viewpager
                            val viewpager =
                                view.findViewById<ViewPager>(R.id.viewpager)
                            if (viewpager != null) {
                                // Assumes the inflated root is a RelativeLayout; any other root
                                // type throws ClassCastException here.
                                val root = view as RelativeLayout
                                binding = TabbedFragmentBinding(
                                    root,
                                    activityToolbarTitle,
                                    loadingCircleLayout,
                                    loadingCircle,
                                    tablayout,
                                    toolbar,
                                    viewpager
                                )
                                return root
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    /**
     * With this behavior only the visible page's fragment is resumed, while the others are held at
     * STARTED.
     */
    inner class TabPagerAdapter(fm: FragmentManager, private val tabs: ArrayList<MenuItem>) :
        FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getCount(): Int {
            return tabs.size
        }

        /**
         * These strings become the tab labels once setupWithViewPager links the tab layout to the
         * pager.
         */
        override fun getPageTitle(position: Int): CharSequence? {
            return tabs[position].display
        }

        /**
         * The pager asks for a page only when no fragment exists yet at that position, so feedName
         * and the tab data are captured when the page is first made.
         */
        override fun getItem(position: Int): Fragment {
            // A default_feed tab passes its href through listApiUrl and sets no URL or banner
            // argument. A feed tab and any other type get identical arguments.
            return if (tabs[position].tabType == "default_feed") {
                GenericListFragment().apply {
                    isTabPage = true
                    listApiUrl = tabs[position].href
                    arguments = Bundle().apply {
                        putString("ARG_TAB_NAME", tabs[position].name)
                        putString("ARG_TAB_LABEL", tabs[position].display)
                        putString("ARG_FEED_NAME", feedName)
                    }
                }
            } else {
                if (tabs[position].tabType == "feed") {
                    GenericListFragment().apply {
                        isTabPage = true
                        arguments = Bundle().apply {
                            putString("ARG_URL", tabs[position].href)
                            putString("ARG_TAB_NAME", tabs[position].name)
                            putString("ARG_TAB_LABEL", tabs[position].display)
                            putBoolean("ARG_SHOW_FEATURE_BANNER", false)
                            putString("ARG_FEED_NAME", feedName)
                        }
                    }

                } else {
                    GenericListFragment().apply {
                        isTabPage = true
                        arguments = Bundle().apply {
                            putString("ARG_URL", tabs[position].href)
                            putString("ARG_TAB_NAME", tabs[position].name)
                            putString("ARG_TAB_LABEL", tabs[position].display)
                            putBoolean("ARG_SHOW_FEATURE_BANNER", false)
                            putString("ARG_FEED_NAME", feedName)
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Tracking runs only once menu items are loaded. The url is the first item's href, or null
        // when the list is empty.
        viewModel.menuItems.value?.let {
            loggingManagerHelper.analyticsHub.track(
                ScreenViewParams(
                    screenName = "categories_feed",
                    pageType = "feed",
                    url = if (it.isNotEmpty()) it[0].href else null,
                    label = termName
                )
            )
            // TabLayout reports -1 when no tab is selected, for example when the menu list is
            // empty.
            val currentIndex = binding.tablayout.selectedTabPosition
            logMenuItem(currentIndex)
        }
        activity?.let {
            HBUtil.applyDarkThemeOverlay(
                context = it,
                targetView = binding.tablayout,
                elevation = it.resources.getDimension(R.dimen.topbar_elevation)
            )
        }


    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reads the current value once rather than observing it. If the items are not loaded yet,
        // the spinner stays visible and no pager adapter is set.
        viewModel.menuItems.value?.let {
            binding.loadingCircleLayout.visibility = View.GONE

            binding.viewpager.adapter =
                TabPagerAdapter(
                    childFragmentManager,
                    it
                )

            binding.tablayout.setupWithViewPager(binding.viewpager)

            // Four or more tabs scroll sideways; up to three are laid out in fixed mode.
            if (it.size > 3) {
                binding.tablayout.tabMode = TabLayout.MODE_SCROLLABLE
            } else {
                binding.tablayout.tabMode = TabLayout.MODE_FIXED
            }

            configure(
                it,
                binding.tablayout,
                loggingManagerHelper.analyticsHub
            )
        }

        // Stored on the activity-scoped view model, where other fragments sharing it can read
        // them.
        viewModel.isRelatedEnabled =
            MobileConfigUtils.isRelatedEnabled(mobileConfigCacheManager, userConfigHelper.getContentRegion(), false)
        viewModel.relatedPageIndex =
            MobileConfigUtils.getRelatedPageIndex(
                mobileConfigCacheManager, userConfigHelper.getContentRegion(),
                false,
                userConfigHelper.contentLanguage
            )
        viewModel.relatedPageCount =
            MobileConfigUtils.getRelatedPageCount(
                mobileConfigCacheManager, userConfigHelper.getContentRegion(),
                false,
                userConfigHelper.contentLanguage
            )


        activity?.let {
            HBUtil.applyDarkThemeOverlay(
                context = it,
                targetView = binding.toolbar,
                elevation = resources.getDimension(R.dimen.topbar_elevation)
            )
            binding.toolbar.navigationIcon = it.getDrawable(R.drawable.ic_back)
            // The back arrow hands off to the activity's back handling.
            binding.toolbar.setNavigationOnClickListener { activity?.onBackPressed() }
        }

        // The title comes from the term's name, else the title, else the keyword. A term whose
        // name is null falls through to the title.
        viewModel.genericResponseLiveData.value?.let {
            it.term?.let { term ->
                term.name
            } ?: it.title ?: it.keyword
        }?.let {
            // Markup is stripped, so "A &amp; B" shows as "A & B".
            binding.toolbar.title = HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_LEGACY).toString()
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
