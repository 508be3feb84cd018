/*
 * Hosts a tabbed search screen whose tabs come from the region-specific mobile config, with one
 * DropFeedFragment per tab. onAttach loads that config, and sets up event logging when the config
 * enables it. onCreateView binds the layout, then onViewCreated creates SearchPagerAdapter, whose
 * init reads both mobileConfig and binding, so it must run after both are set. The page listener,
 * onPause and onResume share the global ConfigFlags.enabledFlag: onPause sets it, each page
 * selection clears it, and onResume replays the selection for page 0 or when the flag is still
 * set.
 */
package unnamed

import com.quarelix.android.zensatix.drop.DropClient
import android.content.Context
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.SearchView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewbinding.ViewBindings
import androidx.viewpager.widget.ViewPager
import com.quarelix.android.common.eventLogging.EventLoggingClient
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.tallatia.editorial.life.HBUtil
import com.tallatia.editorial.search.DropSearchScreen
import com.zensatix.editorial.R
import com.zensatix.sdk.api.model.hbeditorial.HBMobileConfig
import com.zensatix.sdk.api.model.hbeditorial.MenuItem
import io.reactivex.disposables.CompositeDisposable
import java.util.UUID
import javax.inject.Inject

class DropSearchFragment : BaseFragment() {

    @Inject
    lateinit var mobileConfigCacheManager: MobileConfigCache

    lateinit var configHelper: AuthPreferences

    /**
     * Chosen for the content region in onAttach; SearchPagerAdapter's init reads its searchTabs,
     * so building the adapter earlier would throw UninitializedPropertyAccessException.
     */
    private lateinit var mobileConfig: HBMobileConfig
    /**
     * Index of the last selected tab, kept across pause and resume so onResume can replay that
     * selection; it stays 0 until a page is selected.
     */
    private var currentPage = 0
    /**
     * Set in onAttach; it picks the tab count above which tabs scroll: 6 on tablets, 3 otherwise.
     */
    private var isTablet = false


    /**
     * Assigned in onCreateView only after all three required child views are found.
     */
    private lateinit var binding: DropParentFragmentBinding
    private lateinit var pagerAdapter: SearchPagerAdapter

    /**
     * onPageSelected records the page and clears ConfigFlags.enabledFlag; onPause sets the flag back to true.
     */
    private val pageChangeListener = object : ViewPager.OnPageChangeListener {

        override fun onPageSelected(position: Int) {
            // Takes the pager's current item instead of the position argument, so the direct calls
            // from onResume store whatever the pager shows.
            currentPage = binding.incViewPager.viewPager.currentItem
            ConfigFlags.enabledFlag = false
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        override fun onPageScrollStateChanged(state: Int) {
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The graph injects nothing into this fragment, so both are set here, before they are read.
        configHelper = AuthPreferences(context, context.getString(R.string.systemName))
        mobileConfigCacheManager = MobileConfigCache(context)
        // The !! throws NullPointerException when the cache holds no foundation, so attaching
        // fails before any config is read.
        val foundation = mobileConfigCacheManager.getFoundation()!!
        mobileConfig = foundation.getMobileConfigByRegion(Language.fromKey(configHelper.getContentRegion()))
        if (mobileConfig.isLoggingEnabled) {
            val uuidKey = getString(R.string.key_uuid)
            val defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
            // Reuses the stored UUID; on first run a random one is the default, and the next write
            // saves it so later attaches reuse it.
            var sessionId = defaultSharedPreferences.getString(uuidKey, UUID.randomUUID().toString())
            val fcmToken = defaultSharedPreferences.getString("key_firebase_token", null)
            defaultSharedPreferences.edit().putString(uuidKey, sessionId).apply()
            val eventLoggingClient = EventLoggingClient("3.7.0")
            getString(R.string.systemName)
            // Prefers the FCM token, falls back to the session UUID, and uses an empty string only
            // if getString returned null.
            val deviceToken = fcmToken ?: (sessionId ?: "")
            // The platform string also records whether an FCM token was present.
            val platform = if (fcmToken == null) getString(R.string.platform_nofcm) else getString(R.string.platform)
            eventLoggingClient.setDeviceToken(deviceToken)
            eventLoggingClient.setJwt(configHelper.getJwt())
            eventLoggingClient.setPlatform(platform)
        }
        DropClient()
        isTablet = HBUtil.isTablet(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Binds the layout by hand: it checks the refine button, the view pager and the toolbar in
        // that order, and the first one missing ends in a NullPointerException that names its
        // resource ID.
        val root = inflater.inflate(R.layout.drop_parent_fragment, container, false)
        val dropRefineButton = ViewBindings.findChildViewById<View>(root, R.id.dropRefineButton) as FloatingActionButton?
        if (dropRefineButton != null) {
            val viewPagerView = ViewBindings.findChildViewById<View>(root, R.id.incViewPager)
            if (viewPagerView != null) {
                val viewPagerBinding = IncludedViewPagerBinding.bind(viewPagerView)
                val toolbarView = ViewBindings.findChildViewById<View>(root, R.id.toolbar)
                if (toolbarView != null) {
                    // The cast requires the layout's root view to be a CoordinatorLayout.
                    binding =
                        DropParentFragmentBinding(root as CoordinatorLayout, dropRefineButton, viewPagerBinding, HomeToolbarBinding.bind(toolbarView))
                    return root

                }
                throw NullPointerException("Missing required view with ID: " + (
                    root.resources.getResourceName(
                        R.id.toolbar
                    )
                ))
            }
            throw NullPointerException(
                "Missing required view with ID: " + (
                    root.resources.getResourceName(
                        R.id.incViewPager
                    )
                )
            )
        }
        throw NullPointerException(
            "Missing required view with ID: " + (
                root.resources.getResourceName(
                    R.id.dropRefineButton
                )
            )
        )
    }

    override fun onPause() {
        super.onPause()
        // Set on pause and cleared by the next page selection; onResume reads it to decide whether
        // to replay the selection of a page other than the first.
        ConfigFlags.enabledFlag = true
    }

    override fun onResume() {
        super.onResume()
        val activity = activity
        if (activity != null) {
            // Focus goes to the SearchView, is then cleared from the binding's search view, and
            // finally moves to the result frame layout.
            if (activity is DropSearchScreen) {
                activity.findViewById<SearchView>(R.id.searchView).requestFocus()
                activity.binding.searchView.clearFocus()
                (activity.binding.searchResultFrameLayout as FrameLayout).requestFocus()
            }
            HBUtil.applyDarkThemeOverlay(activity, binding.incViewPager.tablayout)
        }
        // Page 0 is always replayed; another page is replayed only while enabledFlag is still
        // true. Example: pausing on page 2 sets the flag, so the next resume replays page 2, which
        // clears the flag again.
        when (currentPage) {
            0 -> pageChangeListener.onPageSelected(currentPage)
            else -> if (ConfigFlags.enabledFlag) {
                pageChangeListener.onPageSelected(currentPage)
            }
        }
        if (ConfigFlags.verboseFlag) {
            ConfigFlags.verboseFlag = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The fragment hides its own toolbar and refine button.
        binding.toolbar.toolbar.visibility = View.GONE
        binding.dropRefineButton.hide()
        // The query argument is optional and is null when absent; each tab fragment gets its own
        // copy in getItem.
        val currentQueryStr = if (arguments != null && requireArguments().containsKey("arg_query")) {
            requireArguments().getString("arg_query")
        } else null
        view.requestFocus()
        // Must run after binding is set, because the adapter's init writes the tab layout's
        // tabMode; childFragmentManager makes the tab fragments children of this fragment.
        pagerAdapter = SearchPagerAdapter(childFragmentManager)
        binding.incViewPager.viewPager.adapter = pagerAdapter
        // Keeps one page on each side of the current tab alive.
        binding.incViewPager.viewPager.offscreenPageLimit = 1
        // setupWithViewPager builds the tabs from the adapter's page titles.
        binding.incViewPager.tablayout.setupWithViewPager(binding.incViewPager.viewPager)
        binding.incViewPager.viewPager.addOnPageChangeListener(pageChangeListener)
        binding.incViewPager.tablayout.setSelectedTabIndicatorColor(
            ContextCompat.getColor(activity as Context, R.color.black)
        )
    }

    /**
     * Builds one tab for each searchTabs entry, in config order, and chooses scrollable or fixed
     * tab mode from their number.
     */
    inner class SearchPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

        private val titleList: ArrayList<String> = ArrayList<String>()
        private val menuItems: ArrayList<MenuItem> = ArrayList<MenuItem>()

        init {
            mobileConfig.dropHomePageTabs.searchTabs.forEach { menuItem ->
                menuItems.add(menuItem)
                titleList.add(menuItem.display)
            }
            // count is getCount(), which the loop above has already filled. Example: 5 tabs scroll
            // on a phone because 5 exceeds 3, but stay fixed on a tablet, which allows up to 6.
            if (isTablet) {
                if (count > 6) {
                    binding.incViewPager.tablayout.tabMode = TabLayout.MODE_SCROLLABLE
                } else {
                    binding.incViewPager.tablayout.tabMode = TabLayout.MODE_FIXED
                }
            } else {
                if (count > 3) {
                    binding.incViewPager.tablayout.tabMode = TabLayout.MODE_SCROLLABLE
                } else {
                    binding.incViewPager.tablayout.tabMode = TabLayout.MODE_FIXED
                }
            }
        }


        override fun getCount(): Int {
            return menuItems.size
        }

        override fun getPageTitle(position: Int): CharSequence {
            return titleList[position]
        }

        /**
         * FragmentPagerAdapter calls this only when no fragment exists yet for the position, so
         * each call builds a fresh DropFeedFragment with its own arguments.
         */
        override fun getItem(position: Int): Fragment {
            val bundle = Bundle()
            // ARG_NO_SECTION is put only for the product_feed_no_section tab type, matched
            // ignoring case; for any other type the key is absent.
            if (menuItems[position].tabType.equals("product_feed_no_section", ignoreCase = true)) {
                bundle.putBoolean("ARG_NO_SECTION", true)
            }
            if (this@DropSearchFragment.arguments != null && this@DropSearchFragment.requireArguments()
                    .containsKey("arg_query")
            ) {
                bundle.putString(
                    "arg_query",
                    this@DropSearchFragment.requireArguments().getString("arg_query")
                )
            }
            bundle.putString("ARG_REQUEST_TYPE", menuItems[position].name)
            bundle.putString("ARG_URL", menuItems[position].href)
            // Tells the feed which tab index it fills.
            bundle.putInt("ARG_FEED_POSITION", position)
            val dropFeedFragment = DropFeedFragment()
            dropFeedFragment.arguments = bundle
            return dropFeedFragment

        }
    }

    init {
        CompositeDisposable()
        RefineFilterBus.getInstance()
    }

}
