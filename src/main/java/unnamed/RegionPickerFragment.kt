/*
 * Fragment that shows a vertical list of content regions and marks the saved region with a check
 * image. When the view is created, it starts from every Language value and drops any region the
 * cached mobile config disables, along with "tw" and "fr". Each region it keeps takes its display
 * name from the config. The inner adapter reads the saved region once, when it is constructed.
 * Tapping a row runs SetContentRegionEvent with the injected client, view model and preferences.
 */
package unnamed

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tallatia.editorial.pages.settings.YourfeedViewModel
import com.zensatix.editorial.R
import com.zensatix.sdk.clients.ZensatixClient
import javax.inject.Inject

class RegionPickerFragment : BaseFragment() {

    lateinit var binding: FragmentArticleBinding
    lateinit var regionListAdapter: RegionListAdapter

    @Inject
    lateinit var localeManager: LocaleManager

    @Inject
    lateinit var viewModel: YourfeedViewModel

    @Inject
    lateinit var apiClient: ZensatixClient

    @Inject
    lateinit var userConfigHelper: AuthPreferences

    @Inject
    lateinit var mobileConfigCacheManager: MobileConfigCache

    /**
     * True only while a host activity is attached and is neither finishing nor destroyed; when
     * false, onViewCreated leaves regionListAdapter unset.
     */
    val isActivityAlive: Boolean
        get() {
            val activity = activity
            return activity != null && !activity.isFinishing && !activity.isDestroyed
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // binding is lateinit, so onViewCreated relies on this assignment having run first.
        binding = FragmentArticleBinding.bind(inflater.inflate(R.layout.basic_recyclerview, container, false))
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume; a parent that is missing or does not implement
        // TopBarElevationListener gets no elevation call.
        parentFragment?.let {
            if (it is TopBarElevationListener) {
                it.setTopBarElevation(resources.getDimension(R.dimen.topbar_elevation))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isActivityAlive) {
            binding.recyclerView.setHasFixedSize(true)
            val layoutManager = LinearLayoutManager(activity)
            layoutManager.orientation = LinearLayoutManager.VERTICAL
            binding.recyclerView.layoutManager = layoutManager

            regionListAdapter = RegionListAdapter()
            // A mutable copy lets the iterator remove entries while the loop walks the list.
            val mutableRegions = Language.values().toMutableList()
            val iterator = mutableRegions.iterator()

            val mobileConfig = mobileConfigCacheManager.getFoundation();

            // Keep only regions enabled in the mobile config, except "tw" and "fr"
            while (iterator.hasNext()) {
                val region = iterator.next();
                // The !! throws if getFoundation returned null, so no list is built in that case.
                val microservice = mobileConfig!!.getMobileConfigByRegion(region);
                // For example, an enabled "tw" is still removed. The name is written onto the
                // Language value itself, so every other reader of that value sees it.
                if (microservice.isEnabled && region.key != "tw" && region.key != "fr") region.displayName = microservice.displayName;
                else { iterator.remove() }
            }

            // Must be set before the adapter is attached, because getItemCount reads the lateinit
            // listItems.
            regionListAdapter.listItems = mutableRegions
            binding.recyclerView.adapter = regionListAdapter

        }
    }

    inner class RegionListAdapter : RecyclerView.Adapter<RegionViewHolder>() {

        lateinit var listItems: List<Language>
        /**
         * The English default is overwritten straight away by init with the saved key.
         */
        var selectedRegion: Language = Language.English

        init {
            selectedRegion = Language.fromKey(userConfigHelper.getContentRegion())
        }

        override fun getItemCount(): Int {
            return listItems.size
        }

        override fun onBindViewHolder(holder: RegionViewHolder, position: Int) {
            holder.also {
                it.region = listItems[position]
                // The !! calls require both views to exist in region_list_item.
                it.label!!.text = it.region.displayName

                val selected = listItems[position] == selectedRegion
                // Only the row that equals selectedRegion shows the check. Rows are rebound when
                // recycled, so the view must be set to GONE explicitly for every other row.
                it.checkedImage!!.visibility = if (selected) View.VISIBLE else View.GONE

                // A new listener is attached on each bind. It reads the holder's region when
                // clicked, so a recycled holder reports the region it currently shows.
                it.itemView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View) {
                        // The Application is taken from the clicked view's context; selectedRegion
                        // is not changed here.
                        SetContentRegionEvent(this@RegionPickerFragment, (view.context.applicationContext as Application), it.region).execute(apiClient, viewModel, userConfigHelper)
                    }
                })
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RegionViewHolder {
            return RegionViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.region_list_item, parent, false))
        }
    }

    inner class RegionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The casts allow null, so these lookups fail only later, at the !! in onBindViewHolder.
         */
        var label: TextView?
        var checkedImage: ImageView?
        lateinit var region: Language

        init {
            label = view.findViewById(R.id.region_list_label) as TextView?
            checkedImage = view.findViewById(R.id.region_list_checked_image_view) as ImageView?
        }
    }

    companion object {
        /**
         * Holds the class's simple name.
         */
        val TAG: String = RegionPickerFragment::class.java.simpleName
    }
}
