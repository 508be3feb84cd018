/*
 * Lists the enabled content regions in a RecyclerView and applies a new region when a row is
 * tapped. onAttach fetches the config cache and analytics helper, and onViewCreated then builds
 * the list if the host activity is still alive. The adapter checks the row that matches the stored
 * content region. Tapping a different row moves the push topic subscriptions, saves the region,
 * switches the default and resource locale, moves the checkmark, raises app-wide change flags and
 * pops the parent's child back stack. The adapter and view holder are inner classes, so they use
 * the fragment's activity, resources and adapter field directly.
 */
package com.tallatia.editorial.pages.settings

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarelix.android.common.views.NavigationRootFragment
import com.quarelix.android.zensatix.regions.RegionOption
import com.quarelix.android.zensatix.utils.LanguageHelper
import com.quarelix.android.zensatix.utils.MobileConfigCacheManager
import com.quarelix.android.zensatix.utils.UserConfigHelper
import com.crashlytics.android.Crashlytics
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import com.tallatia.editorial.GeneralAppEventAction
import com.tallatia.editorial.R
import com.tallatia.editorial.YourFeedAction
import com.tallatia.editorial.ga.GAHelper
import com.tallatia.editorial.life.LifeCycleApp
import java.util.Arrays
import java.util.Locale
import unnamed.Language

class RegionListNavigationFragment : Fragment() {
    /**
     * Assigned in onAttach, which runs before onViewCreated, so it is ready when the region list
     * is first read.
     */
    lateinit var mobileConfigCacheManager: MobileConfigCacheManager
    /**
     * Assigned in initRegionListAdapter; tappedListItem calls it, and that can only happen after
     * the adapter has bound rows.
     */
    lateinit var regionListAdapter: RegionListAdapter
    lateinit var gaHelper: GAHelper

    /**
     * Builds a new list from every RegionOption value on each read. Each region must have a config
     * entry, or the !! throws a NullPointerException. displayName is written onto the RegionOption
     * objects themselves, so any other code holding those objects also sees the configured name.
     */
    protected val regionListWithUpdatedDisplayName: List<RegionOption>
        get() {
            // Copied into an ArrayList because the list from Arrays.asList has a fixed size, and
            // iterator.remove on it would throw UnsupportedOperationException.
            val regionList = ArrayList(Arrays.asList(*RegionOption.values()))
            val mobileConfig = mobileConfigCacheManager.mobileConfigSet
            val iterator = regionList.iterator()
            // Keep only enabled regions other than "tw", using their configured display names
            while (iterator.hasNext()) {
                val regionOption = iterator.next()
                val hbMobileConfig = mobileConfig.getMobileConfigByRegion(Language.fromKey(regionOption.key))!!
                if (!hbMobileConfig.isEnabled || regionOption.key == "tw") {
                    iterator.remove()
                } else {
                    regionOption.displayName = hbMobileConfig.displayName
                }
            }
            return regionList
        }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.basic_recyclerview, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // Skips building the list when the fragment is detached or its activity is finishing or
        // destroyed.
        if (activityIsActive()) {
            initRegionListView()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        mobileConfigCacheManager = MobileConfigCacheManager.with(context)
        // Assumes the application object is a LifeCycleApp; any other application class makes this
        // cast throw.
        gaHelper =  (context.applicationContext as LifeCycleApp).gaHelper


    }

    override fun onResume() {
        super.onResume()

        val parent = parentFragment
        // parentFragment is null when this fragment sits directly in an activity, so the toolbar
        // elevation is only set under a NavigationRootFragment parent.
        if (parent != null && parent is NavigationRootFragment) {
            val root = parent as NavigationRootFragment
            root.setToolbarElevation(resources.getDimension(R.dimen.topbar_elevation))
        }
    }

    protected fun initRegionListView() {
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.basicRecyclerView)
        // Tells RecyclerView that item changes do not change its own size, so it can skip a full
        // layout pass.
        recyclerView?.setHasFixedSize(true)

        initRegionListViewLayoutManager()
        initRegionListAdapter()
    }

    protected fun initRegionListViewLayoutManager() {
        val linearLayoutManager = LinearLayoutManager(activity)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.basicRecyclerView)
        recyclerView?.layoutManager = linearLayoutManager
    }

    protected fun initRegionListAdapter() {
        regionListAdapter = RegionListAdapter()
        regionListAdapter.listItems = regionListWithUpdatedDisplayName
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.basicRecyclerView)
        recyclerView?.adapter = regionListAdapter
    }

    /**
     * Returns false when there is no activity or it is finishing or destroyed; both the view setup
     * and tap handling depend on this check.
     */
    protected fun activityIsActive(): Boolean {
        val activity = activity
        return activity != null && !activity.isFinishing && !activity.isDestroyed
    }

    inner class RegionListAdapter : RecyclerView.Adapter<LanguageListItemViewHolder>() {
        lateinit var listItems: List<RegionOption>
        /**
         * The English default only lasts until init, which replaces it with the stored region.
         */
        internal var selectedRegion: RegionOption = RegionOption.English

        init {
            selectedRegion = RegionOption.withKey(UserConfigHelper.with(activity).contentRegion)
        }

        fun setSelectedRegion(region: RegionOption) {
            this.selectedRegion = region
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageListItemViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.region_list_item,
                parent, false)
            return LanguageListItemViewHolder(view)
        }

        override fun onBindViewHolder(viewHolder: LanguageListItemViewHolder, position: Int) {
            viewHolder.setRegion(listItems[position])
            // Compares by equality, so at most one row shows the checkmark. If the stored region
            // was filtered out, for example "tw", no row is checked.
            viewHolder.setLanguageChecked(listItems[position] == selectedRegion)
            // The listener is set again on each bind because holders are recycled. The click reads
            // the holder's current region field, not the one from an earlier bind.
            viewHolder.setOnclick()
        }

        override fun getItemCount(): Int {
            return listItems.size
        }
    }

    inner class LanguageListItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Set on every bind by setRegion; tappedListItem and updateFirebaseSubscription read it as
         * the tapped region.
         */
        internal lateinit var region: RegionOption
        var regionLabel: TextView? = null
        var checkedImageView: ImageView? = null

        init {
            regionLabel = itemView.findViewById(R.id.region_list_label)
            checkedImageView = itemView.findViewById(R.id.region_list_checked_image_view)
        }

        fun setRegion(region: RegionOption) {
            this.region = region
            regionLabel!!.text = region.displayName
        }

        fun setLanguageChecked(isChecked: Boolean) {
            checkedImageView!!.visibility = if (isChecked) View.VISIBLE else View.GONE
        }

        fun setOnclick() {
            itemView.setOnClickListener { tappedListItem() }
        }

        fun tappedListItem() {
            val currentlySelectedRegion = RegionOption.withKey(UserConfigHelper.with(activity)
                .contentRegion)
            // Tapping the row that is already selected does nothing, and so does a tap after the
            // fragment has been detached.
            if (isAdded && activityIsActive() && region != currentlySelectedRegion) {
                // Must run before setContentRegion, because it reads the stored region as the old
                // key. Reversing the order would unsubscribe from the new region's topics instead
                // of the old ones.
                updateFirebaseSubscription()
                val userConfigHelper = UserConfigHelper.with(activity)
                userConfigHelper.setContentRegion(region.key)
                userConfigHelper.updateApiClientContentRegion()
                val helper = LanguageHelper.with(activity)
                helper.loadDefaultLocaleConfig().defaultLocale = region.locale

                // Changes the process-wide default Locale, not just this screen's.
                Locale.setDefault(region.locale)
                val configuration = resources.configuration
                val updatedConfiguration = Configuration(configuration)
                // setLocale is used from API 24 (N) onward; older versions assign the locale field
                // directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    updatedConfiguration.setLocale(region.locale)
                } else {
                    updatedConfiguration.locale = region.locale
                }
                resources.updateConfiguration(updatedConfiguration, resources.displayMetrics)
                // The new selection is stored first so that the full rebind below moves the
                // checkmark to the tapped row.
                regionListAdapter.setSelectedRegion(region)
                try {
                    regionListAdapter.notifyDataSetChanged()
                } catch (e: Exception) {
                    // A rebind failure is logged and reported, and the tap handling continues past
                    // it.
                    Log.e(TAG, String.format("exception caught upon notifyDataSetChanged= %s", e))
                    Crashlytics.logException(e)
                }

                val generalAppEventAction = GeneralAppEventAction.getInstance()
                // Raises the language-changed flag and event on the shared GeneralAppEventAction
                // instance, and marks accountChanged on the shared YourFeedAction instance.
                generalAppEventAction.languageChanged = true
                generalAppEventAction.setGeneralEvent(GeneralAppEventAction.Event.languageChanged)
                val yourFeedAction = YourFeedAction.getInstance()
                yourFeedAction.accountChanged = true
                gaHelper.trackLanguagePick()

                val parent = parentFragment
                // Closes this screen if it is on the parent's child back stack; nothing happens
                // when there is no parent.
                parent?.childFragmentManager?.popBackStack()
            }
        }

        protected fun updateFirebaseSubscription() {

            val messaging = FirebaseMessaging.getInstance()
            // Still holds the previous region here, since tappedListItem only saves the new key
            // after this method returns.
            val currentRegionKey = UserConfigHelper.with(activity).contentRegion
            val newRegionKey = region.key
            // Each region has two topics: "zensatix-android-<key>" and "zensatix-all-<key>". For
            // example, switching from "us" to "jp" leaves both "-us" topics and joins both "-jp"
            // topics.
            messaging.unsubscribeFromTopic(String.format("zensatix-android-%s", currentRegionKey))
            messaging.unsubscribeFromTopic(String.format("zensatix-all-%s", currentRegionKey))
            messaging.subscribeToTopic(String.format("zensatix-android-%s", newRegionKey))
            messaging.subscribeToTopic(String.format("zensatix-all-%s", newRegionKey))

            val activity = activity
            if (activity != null) {
                // Records the new region key as an analytics user property, but only while an
                // activity is attached.
                FirebaseAnalytics.getInstance(activity).setUserProperty("in_app_viewing_language", newRegionKey)
            }
        }
    }

    companion object {

        /**
         * Log tag used when the rebind in tappedListItem fails.
         */
        private val TAG = RegionListNavigationFragment::class.java.simpleName

        /**
         * Creates the fragment with no arguments; all state comes from config caches once it is
         * attached.
         */
        @JvmStatic fun newInstance(): RegionListNavigationFragment {
            return RegionListNavigationFragment()
        }
    }
}
