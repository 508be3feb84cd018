/*
 * Turns a region's mobile config into a clickable recycler list. onAttach resolves mobileConfig
 * from the cache and the user's content region, onCreateView builds the binding, and onViewCreated
 * attaches CategoryAdapter, which reads mobileConfig.categories on every count and bind. The
 * lateinit collaborators must be assigned before onAttach runs, or it throws. Row clicks act only
 * when the parent fragment is a TopBarElevationListener, whose child container then receives the
 * feed.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.tallatia.editorial.EventBus
import com.zensatix.editorial.R
import com.zensatix.sdk.api.model.hbeditorial.Foundation
import com.zensatix.sdk.api.model.hbeditorial.HBMobileConfig
import com.zensatix.sdk.api.model.hbeditorial.MenuItem
import com.quarelix.android.zensatix.utils.UserConfigHelper
import unnamed.AnalyticsUserTracker as LoggingHelper
import unnamed.FragmentArticleBinding as BasicRecyclerBinding

/**
 * Lists the categories of the region's mobile config; tapping a row opens the category's feed in
 * the parent's container.
 */
class CategoryListFragment() : BaseFragment() {

    /**
     * Set once per attach; the adapter reads its categories list directly, so that list's size is
     * the row count.
     */
    lateinit var mobileConfig: HBMobileConfig
    lateinit var loggingManagerHelper: LoggingHelper
    lateinit var mobileConfigCacheManager: MobileConfigCache
    lateinit var binding: FragmentCategoryListBinding
    lateinit var configHelper: UserConfigHelper

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // getFoundation may return null, and the !! below then throws a NullPointerException
        // during attach.
        val foundation: Foundation? = mobileConfigCacheManager.getFoundation()
        // The region key from configHelper decides which config this list shows.
        mobileConfig = foundation!!.getMobileConfigByRegion(Language.fromKey(configHelper.contentRegion))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View = inflater.inflate(R.layout.category_list_fragment, container, false)
        // The list lives in an included layout; a missing include fails here with its resource
        // name instead of later in onViewCreated.
        val incBasicRecyclerView: View? = ViewBindings.findChildViewById<View>(view, R.id.incBasicRecyclerView)
        if (incBasicRecyclerView == null) {
            throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(R.id.incBasicRecyclerView)))
        }
        val recyclerBinding = BasicRecyclerBinding.bind(incBasicRecyclerView)

        // The inflated root must be a FrameLayout, or this cast throws.
        binding = FragmentCategoryListBinding(view as FrameLayout, recyclerBinding)
        return view
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, so coming back from a feed counts as another screen view.
        loggingManagerHelper.analyticsHub.trackScreenView(ScreenViewParams("categories", "categories", null, "Sections"))

        // A row click zeroes the parent's elevation before opening a feed; resuming sets the top
        // bar elevation again from the dimension resource.
        if (parentFragment is TopBarElevationListener) {
            (parentFragment as TopBarElevationListener).setTopBarElevation(resources.getDimension(R.dimen.topbar_elevation))
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        val categoryAdapter = CategoryAdapter()
        val manager = LinearLayoutManager(getActivity())
        // Zero padding overrides whatever padding the shared recycler layout sets.
        binding.recyclerBinding.recyclerView.setPadding(0, 0, 0, 0)
        binding.recyclerBinding.recyclerView.setLayoutManager(manager)
        binding.recyclerBinding.recyclerView.setAdapter(categoryAdapter)
        val adapter = binding.recyclerBinding.recyclerView.getAdapter()
        if (adapter != null) {
            adapter.notifyDataSetChanged()
        }
        binding.recyclerBinding.recyclerView.setNestedScrollingEnabled(true)
    }


    /**
     * Looks up the title view once per inflated row, so each bind reuses it.
     */
    class CategoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView: TextView

        companion object {
            const val defaultViewType: Int = 0
        }

        init {
            titleView = view.findViewById(R.id.ls_cate_title)
        }
    }

    inner class CategoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Read on every layout pass, so the count follows the current mobileConfig.
         */
        override fun getItemCount(): Int {
            return mobileConfig.categories.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // This cast holds because onCreateViewHolder creates only CategoryViewHolder, whatever
            // the view type.
            val viewHolder = holder as CategoryViewHolder
            // The cast throws if the categories list holds anything other than a MenuItem.
            val menuItem = mobileConfig.categories[position] as MenuItem
            viewHolder.titleView.text = menuItem.display
            val activity = getActivity()
            // Custom font and caps are applied only while attached and when the plain style flag
            // is off.
            if (activity != null && !AdInterval.isPlainStyle) {
                viewHolder.titleView.typeface = ResourcesCompat.getFont(activity, R.font.archivo_semi_expanded_bold)
                viewHolder.titleView.isAllCaps = true
            }
            // The category's feed in the parent's container, with its name as the title
            viewHolder.itemView.setOnClickListener {
                // The category name goes out as an HTML event before the feed fragment is built.
                EventBus.emitHtml(EventBus.HtmlText().apply { htmlText = menuItem.display })
                val newsFeedFragment = NewsFeedFragment()
                newsFeedFragment.arguments = bundleOf("ARG_URL" to menuItem.href, "arg_title" to menuItem.display)
                val parent = parentFragment
                // If the parent is not this listener type, a click emits the event but opens
                // nothing.
                if (parent is TopBarElevationListener) {
                    // A null display or href is logged as an empty string.
                    loggingManagerHelper.analyticsHub.logEvent(FirebaseAnalyticsEvent("menu_navigation", bundleOf("area" to "categories_list",
                        "selection" to (menuItem.display ?: ""), "url" to (menuItem.href ?: ""))))
                    parent.setElevation(0.0f)
                    // Replacing the container and adding to the back stack lets Back return to
                    // this list; the parent's binding must be a ContainerBinding, or the cast
                    // throws.
                    parent.childFragmentManager.beginTransaction()
                        .replace((parent.bindingHolder.binding as ContainerBinding).container.id, newsFeedFragment, "hostfragment")
                        .addToBackStack("hostfragment")
                        .commit()
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val viewItem = inflater.inflate(R.layout.item_cate, parent, false)
            return CategoryViewHolder(viewItem)
        }
    }
}
