/*
 * Shows a tab strip over a view pager whose pages are news feed fragments, one per menu item in
 * the shared view model's tabs. onCreateView inflates the layout and builds the binding,
 * onViewCreated fills the pager from the tabs, and onResume applies the theme overlay and logs a
 * screen view and the selected tab. Nothing here observes the tabs: they are read once when the
 * view is created and again on each resume. The binding's homeToolbarTitle is used as the tab
 * layout and homeToolbarTopRightIcon as the pager.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBindings
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.quarelix.android.common.views.NavigationRootFragment
import com.tallatia.editorial.generic.GenericResponseActivity
import com.tallatia.editorial.life.HBUtil
import com.tallatia.editorial.viewmodel.NewsFeedViewModel
import com.zensatix.editorial.R
import com.zensatix.sdk.api.model.hbeditorial.MenuItem
import unnamed.AnalyticsUserTracker as LoggingHelper

open class NewsFeedTabsFragment : BaseFragment() {
    // The view model is shared with the hosting activity or with the host fragment when one is found.
    val viewModel: NewsFeedViewModel by viewModels(ownerProducer = {
        if (activity != null && activity is GenericResponseActivity) {
            requireActivity()
        } else {
            // Otherwise the parent's child fragment tagged "hostfragment" owns it, or this
            // fragment itself when no such tag is found; requireParentFragment throws when there
            // is no parent fragment.
            requireParentFragment().childFragmentManager.findFragmentByTag("hostfragment") ?: this
        }
    })

    /**
     * Must be assigned before onViewCreated and onResume run, since both read analyticsHub from
     * it; reading it unset throws UninitializedPropertyAccessException.
     */
    lateinit var loggingManagerHelper: LoggingHelper

    /**
     * Assigned in onCreateView only after every required child view is found, so later lifecycle
     * methods can use it.
     */
    lateinit var binding: ArticleListCateTabbedLayoutBinding
    /**
     * Sent as the last screen view parameter in onResume; stays null unless something assigns it.
     */
    var categorySlug: String? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.article_list_cate_tabbed_layout, container, false)
        // missingId follows each lookup, so the exception below names the first view not found;
        // with no tab layout it reports R.id.tablayout.
        var missingId = R.id.drag_content_view
        val dragContentView = ViewBindings.findChildViewById<RelativeLayout>(view, missingId)
        if (dragContentView != null) {
            missingId = R.id.loadingCircleLayout
            val loadingCircleLayout = ViewBindings.findChildViewById<RelativeLayout>(view, missingId)
            if (loadingCircleLayout != null) {
                missingId = R.id.lylib_ui_loading_circle
                val loadingCircle = ViewBindings.findChildViewById<ProgressBar>(view, missingId)
                if (loadingCircle != null) {
                    missingId = R.id.tablayout
                    val tabLayout = ViewBindings.findChildViewById<TabLayout>(view, missingId)
                    if (tabLayout != null) {
                        missingId = R.id.viewpager
                        val viewPager = ViewBindings.findChildViewById<ViewPager>(view, missingId)
                        if (viewPager != null) {
                            // The inflated root must be a RelativeLayout, or this cast throws
                            // ClassCastException.
                            val root = view as RelativeLayout
                            binding = ArticleListCateTabbedLayoutBinding(root, dragContentView, loadingCircleLayout, loadingCircle, tabLayout, viewPager)
                            return root
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onResume() {
        super.onResume()

        // Copied to a local so the null check smart-casts it; while detached the theme overlay is
        // skipped.
        val activity = activity
        if (activity != null) {
            HBUtil.applyDarkThemeOverlay(activity, binding.homeToolbarTitle, activity.resources.getDimension(R.dimen.topbar_elevation))
        }

        // Logging only happens once tabs are loaded; the first tab's href is sent, or null for an
        // empty list.
        val menuItems = viewModel.tabs.value
        if (menuItems != null) {
            loggingManagerHelper.analyticsHub
                .logScreenView(ScreenViewParams("categories_feed", "feed",
                    if (!menuItems.isEmpty()) menuItems[0].href else null, categorySlug))

            // Passes the tab layout's currently selected position to logMenuItem.
            logMenuItem(binding.homeToolbarTitle.selectedTabPosition)
        }

        // Only a NavigationRootFragment parent gets its toolbar elevation set to zero.
        if (parentFragment is NavigationRootFragment) {
            (parentFragment as NavigationRootFragment).setToolbarElevation(0F)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val menuItems = viewModel.tabs.value

        if (menuItems != null) {
            val size = menuItems.size
            // The toolbar is hidden whenever tabs are present.
            binding.toolbar.setVisibility(View.GONE)

            // childFragmentManager is used because the pages are nested inside this fragment.
            binding.homeToolbarTopRightIcon.setAdapter(FeedTabsAdapter(childFragmentManager, menuItems))
            binding.homeToolbarTitle.setupWithViewPager(binding.homeToolbarTopRightIcon)
            // More than three tabs scroll and up to three are fixed: 4 tabs give MODE_SCROLLABLE,
            // 3 give MODE_FIXED.
            if (menuItems.size > 3) {
                binding.homeToolbarTitle.setTabMode(TabLayout.MODE_SCROLLABLE)
            } else {
                binding.homeToolbarTitle.setTabMode(TabLayout.MODE_FIXED)
            }

            // Runs after the adapter and tab mode are set, with the tabs, tab layout and analytics
            // hub.
            configure(menuItems, binding.homeToolbarTitle, loggingManagerHelper.analyticsHub)

        }
    }

    /**
     * Falls back to an empty string when the posts response, its term or the slug is null; every
     * page gets this as its section.
     */
    fun getTermSlug(): String = viewModel.postsResponse.value?.term?.slug ?: ""


    /**
     * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed; the others are
     * held at STARTED.
     */
    inner class FeedTabsAdapter(fm: FragmentManager, val tabs: ArrayList<MenuItem>) :
        FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getCount(): Int = tabs.size

        override fun getPageTitle(position: Int): CharSequence? = tabs[position].display

        /**
         * Each call builds a new embedded NewsFeedFragment with the term slug as section, the tab
         * name as subsection and display as term name; only the way the URL is passed differs by
         * tabType.
         */
        override fun getItem(i: Int): Fragment {
            val menuItem = tabs[i]

            val tabType = menuItem.tabType
            // "default_feed" sets the URL directly on listApiUrl and passes no arguments bundle.
            if (tabType == "default_feed") {

                val fragment = NewsFeedFragment()
                fragment.isEmbedded = true
                fragment.setSection(getTermSlug())
                fragment.setSubsection(tabs[i].name)
                fragment.setTermName(tabs[i].display)
                fragment.listApiUrl = tabs[i].href

                return fragment
            } else if (tabType == "feed") {
                val fragment = NewsFeedFragment()
                fragment.isEmbedded = true
                fragment.setSection(getTermSlug())
                fragment.setSubsection(tabs[i].name)
                fragment.setTermName(tabs[i].display)

                val args = Bundle()
                args.putString("ARG_URL", tabs[i].href)
                args.putBoolean("ARG_SHOW_FEATURE_BANNER", false)
                fragment.setArguments(args)

                return fragment
            } else {
                // Any other tabType passes only ARG_URL, leaving the banner flag unset.
                val fragment = NewsFeedFragment()
                fragment.isEmbedded = true
                fragment.setSection(getTermSlug())
                fragment.setSubsection(tabs[i].name)
                fragment.setTermName(tabs[i].display)

                val args = Bundle()
                args.putString("ARG_URL", tabs[i].href)
                fragment.setArguments(args)

                return fragment
            }

        }
    }

}
