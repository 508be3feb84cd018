/*
 * Shows a paginated list of drops in a six-column grid, fetching pages through DropClient and
 * appending them to dropList, which backs the inner DropAdapter. The first page comes from the
 * "ARG_URL" argument, and later pages come from nextUrl, taken from each response's next link.
 * dropsCallback merges every page: it strips the date headers it inserted earlier, appends the new
 * drops and then re-inserts the headers. The adapter shows one extra footer row after the list.
 * onAttach must run before the view is built, because it creates the tracker, client and config
 * that later calls read.
 */
package unnamed

import com.quarelix.android.zensatix.drop.DropClient
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.quarelix.android.common.views.CustomGridLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.quarelix.android.common.getNonNullString
import com.quarelix.android.common.views.RecyclerViewDecoration.DroplistItemDecoration
import com.quarelix.android.zensatix.drop.responses.models.DropsEmbedPayload
import com.tallatia.editorial.DropProductPageActivity
import com.tallatia.editorial.ga.Source1Label
import com.tallatia.editorial.ga.Source2Label
import com.tallatia.editorial.life.HBUtil
import com.tallatia.editorial.life.PaginatorTracker
import com.tallatia.editorial.search.SearchScreen
import com.zensatix.editorial.R
import com.zensatix.sdk.api.model.hbeditorial.Link
import com.zensatix.sdk.api.model.hbeditorial.HBMobileConfig
import com.zensatix.sdk.api.model.hbeditorial.LinkPages
import java.text.DateFormat
import java.util.Date
import org.joda.time.format.DateTimeFormat
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Subclasses can override fetchDrops, showRetryDialog and setDefaultParams, the open members.
 */
open class DropsFragment : BaseFragment() {

    /**
     * Assigned in onCreateView; any access before that throws.
     */
    lateinit var binding: ArticleListFragmentBinding

    /**
     * Created in onAttach and returned by getClient.
     */
    private lateinit var client: DropClient

    /**
     * Resolved in onAttach for the content region; the non-null assertion there throws if the
     * cache holds no foundation.
     */
    lateinit var mobileConfig: HBMobileConfig

    /**
     * Must be assigned before onAttach, which reads it.
     */
    lateinit var mobileConfigCacheManager: MobileConfigCache

    lateinit var glideRequestManager: RequestManager

    lateinit var refineFilterBus: RefineFilterBus

    lateinit var selectedRegion: Language

    /**
     * Must be assigned before onAttach, which reads the content region from it.
     */
    lateinit var userConfigHelper: AuthPreferences

    /**
     * Created in onViewCreated, so getAdapter throws if called earlier.
     */
    private lateinit var baseRecyclerViewAdapter: DropAdapter

    /**
     * Kept from the last bind of the footer row so hideLoading can hide its progress bar.
     */
    var loadMoreViewHolder: LoadMoreViewHolder? = null

    /**
     * Set only when a response carries link pages: true if it has a next link, false otherwise.
     */
    var hasNextPage = false

    /**
     * Cleared by hideLoading; read when the footer is bound to show or hide its progress bar.
     */
    var isLoading = false

    /**
     * Chooses the row layout, the item decoration and header padding.
     */
    var isTablet = false

    /**
     * Set in onAttach and updated from each configuration change.
     */
    var isLandscape = false

    /**
     * Created in onAttach, refreshed by resetDropList and locked while it filters each incoming
     * page.
     */
    lateinit var trackerPagerItem: PaginatorTracker

    /**
     * Holds both drops and header items; a header is a DropItem with no title and only
     * expectedReleaseDate set.
     */
    var dropList = ArrayList<DropItem>()

    /**
     * Page 1 means the next request uses "ARG_URL"; it grows by one after each page that had
     * items.
     */
    var page = 1

    /**
     * Becomes empty when the next link has no URL.
     */
    var nextUrl = ""

    var searchQuery: String? = ""

    var isFirstLoad = true

    /**
     * Checks whether activity is alive and attached to fragment
     *
     * @return True if activity is alive, otherwise false
     */
    val isActivityAlive: Boolean
        get() {
            // Responses that arrive after the activity is gone are dropped by this check.
            val activity: Activity? = activity
            return activity != null && !activity.isFinishing() && !activity.isDestroyed()
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        glideRequestManager = Glide.with(context)
        trackerPagerItem = PaginatorTracker()
        // The stored content-region key is mapped to a Language before it selects the config.
        selectedRegion = Language.fromKey(userConfigHelper.getContentRegion())
        mobileConfig =
            mobileConfigCacheManager.getFoundation()!!.getMobileConfigByRegion(selectedRegion)
        refineFilterBus = RefineFilterBus.getInstance()
        client = DropClient()

        isTablet = HBUtil.isTablet(context)
        isLandscape = HBUtil.isLandscape(context)

        // Runs after the tracker is created, since resetDropList refreshes it.
        resetDropList()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Rebinds every row so each view is laid out again for the new configuration.
        binding.incBaseRecyclerView.recyclerView.adapter?.notifyDataSetChanged()
        binding.incBaseRecyclerView.recyclerView.requestLayout()
        isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = ArticleListFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // On the search screen the full-screen loading indicator starts hidden.
        if (activity != null && activity is SearchScreen) {
            binding.loadingIndicator.visibility = View.GONE
        }

        baseRecyclerViewAdapter = DropAdapter()
        val layoutManager = CustomGridLayoutManager(activity, 6)
        layoutManager.spanSizeLookup = GridSpanSizeLookup2(this)
        // Item decoration is added only when the list view has none yet. The scroll
        // listener below is added on every call.
        if (binding.incBaseRecyclerView.recyclerView.itemDecorationCount == 0) {
            // Tablet spacing wins over the compact setting; a phone in the normal layout gets no
            // decoration.
            if (isTablet) {
                binding.incBaseRecyclerView.recyclerView.addItemDecoration(
                    DroplistItemDecoration(
                        resources.getDimension(R.dimen.article_item_spacing).toInt()
                    )
                )
            } else if (userConfigHelper.isCompactLayout()) {
                binding.incBaseRecyclerView.recyclerView.addItemDecoration(
                    DroplistItemDecoration(
                        resources.getDimension(R.dimen.drops_compact_item_decoration_space).toInt()
                    )
                )
            }

            isFirstLoad = false
        }
        binding.incBaseRecyclerView.recyclerView.addOnScrollListener(
            WrappedScrollListener(this, layoutManager)
        )
        // A pull starts the list again from its first page.
        binding.swipeRefreshLayout.setOnRefreshListener {
            // Resetting first puts page back to 1, so the fetch that follows requests "ARG_URL"
            // again.
            resetDropList()
            showContent()
            fetchDrops()
            binding.incBaseRecyclerView.recyclerView.adapter = null
        }
        binding.swipeRefreshLayout.setColorSchemeColors(
            ContextCompat.getColor(
                requireContext(),
                R.color.black
            )
        )
        binding.incBaseRecyclerView.recyclerView.layoutManager = layoutManager
        binding.incBaseRecyclerView.recyclerView.adapter = getAdapter()

        // A view recreated while the list still holds drops reuses them instead of fetching again.
        if (dropList.isEmpty()) fetchDrops()
    }

    fun getAdapter(): DropAdapter {
        return baseRecyclerViewAdapter
    }

    fun getClient(): DropClient {
        return client
    }

    /**
     * The compact setting wins over device type; for example a tablet in compact mode gets
     * item_drops_compact.
     */
    fun getItemLayoutResId(): Int {
        if (userConfigHelper.isCompactLayout()) {
            return R.layout.item_drops_compact
        } else if (isTablet == false) {
            return R.layout.item_drops
        }
        return R.layout.item_drops_tablet
    }

    fun showContent() {
        // Makes the loading circle and indicator visible.
        binding.loadingCircleLayout.visibility = View.VISIBLE
        binding.loadingIndicator.visibility = View.VISIBLE
    }

    /**
     * Clears isLoading and hides all three loading views: the circle, the footer's progress bar
     * and the refresh spinner.
     */
    fun hideLoading() {
        isLoading = false
        binding.loadingCircleLayout.visibility = View.GONE
        if (loadMoreViewHolder != null && loadMoreViewHolder!!.progressBar != null) {
            loadMoreViewHolder!!.progressBar.visibility = View.INVISIBLE
        }
        binding.swipeRefreshLayout.isRefreshing = false
    }

    open fun fetchDrops() {
        // Without arguments no request is made.
        if (arguments == null) {
            return
        }
        val activity: Activity? = activity
        if (activity != null) {
            val fetchLimit: Int = activity.resources.getInteger(R.integer.num_articles_to_fetch_per_request)
            // Page 1 reads "ARG_URL"; every later page uses the stored next link.
            val url: String? = if (this.page == 1) {
                arguments?.getString("ARG_URL")
            } else {
                nextUrl
            }
            // The non-null assertion throws if "ARG_URL" is missing on the first page.
            getClient().getDropsResponseByLink(url!!, fetchLimit, dropsCallback)
        }
    }

    /**
     * One shared callback serves every page request.
     */
    var dropsCallback: Callback<DropsResponse> = object : Callback<DropsResponse> {
        override fun onFailure(call: Call<DropsResponse>, t: Throwable) {
            // The retry dialog appears only when nothing has loaded yet; otherwise the shown list
            // stays and loading stops.
            if (dropList.isEmpty()) {
                showRetryDialog()
            } else {
                hideLoading()
            }
        }

        override fun onResponse(call: Call<DropsResponse>, response: Response<DropsResponse>) {
            if (!isActivityAlive) return

            val dropsResponse: DropsResponse? = response.body()
            if (response.isSuccessful && dropsResponse != null) {
                binding.noResultLayout.visibility = View.GONE
                // If a response has no link pages, hasNextPage and nextUrl keep their earlier
                // values.
                val linkPages: LinkPages? = dropsResponse.dropsObject.linkPages
                linkPages?.run {
                    if (this.getNext() != null) {
                        hasNextPage = true
                        nextUrl = this.getNext().getUrl() ?: ""
                    } else {
                        hasNextPage = false
                    }
                }
                val payload: DropsEmbedPayload? = dropsResponse.dropsObject?.dropsEmbedPayload
                payload?.run {
                    if (!payload.items.isEmpty()) {
                        // Measured before the list changes; it counts the footer row too, so 10
                        // drops give 11.
                        val currentSize: Int = getAdapter().itemCount
                        // Remove the date headers of the previous pages
                        val iterator: MutableIterator<DropItem> = dropList.iterator()
                        // Headers are rebuilt after the merge, so a date that spans two pages ends
                        // up with only one header.
                        while (iterator.hasNext()) {
                            val drop = iterator.next()
                            if (drop.title == null) {
                                iterator.remove()
                            }
                        }
                        val trackerItem: PaginatorTracker = trackerPagerItem
                        // Keep only drops whose id has not been shown yet
                        val filteredLists: ArrayList<DropItem> = synchronized(trackerItem) {
                            // The filter runs under the tracker's lock.
                            trackerItem.filterOutDropsObject(payload.items)
                        }
                        dropList.addAll(filteredLists)
                        if ((arguments != null)) {
                            if (!arguments!!.containsKey("ARG_NO_SECTION")) {
                                // Insert a header before each new expected release date
                                val headerIterator = dropList.listIterator()
                                // Starting from an empty date makes the first dated drop always
                                // get a header; dates A, A, B give header A, drop, drop, header B,
                                // drop.
                                var date: String = ""
                                while (headerIterator.hasNext()) {
                                    val drop = headerIterator.next()
                                    // Drops without an expected date get no header and leave the
                                    // current date unchanged.
                                    if (dropList.size != 0 && drop.expectedReleaseDate != null && drop.expectedReleaseDate != date) {
                                        val inserted = DropItem()
                                        inserted.expectedReleaseDate = drop.expectedReleaseDate
                                        // Stepping back and adding puts the header before the
                                        // drop; the next call to next() returns that same drop,
                                        // which now matches date, so it gets no second header.
                                        headerIterator.previous()
                                        headerIterator.add(inserted)
                                        date = drop.expectedReleaseDate!!
                                    }
                                }
                            }
                        }
                        val totalSize: Int = dropList.size
                        // With 10 drops plus the footer (currentSize 11) and 18 list items after
                        // the merge, 8 rows are reported from position 10; from an empty list of
                        // 5, 6 rows are reported from position 0, which includes the footer.
                        val itemsAdded = totalSize - currentSize + 1
                        // Reattaches the adapter if a refresh detached it.
                        if (binding.incBaseRecyclerView.recyclerView.adapter == null) {
                            binding.incBaseRecyclerView.recyclerView.adapter = getAdapter()
                        }
                        getAdapter().notifyItemRangeInserted(maxOf(currentSize - 1, 0), itemsAdded)
                        // The page count only grows when a page brings items.
                        page++
                        binding.noResultLayout.visibility = View.GONE
                        hideLoading()
                    } else if (payload.items.isEmpty() && dropList.isEmpty()) {
                        // No drops loaded at all
                        showRetryDialog()
                    }
                }
            } else {
                // A failed status or an empty body is reported before the same empty-list check as
                // onFailure.
                ApiErrorReporter.reportApiError(response, "getDropsResponseByLink")
                if (dropList.isEmpty()) {
                    showRetryDialog()
                } else {
                    hideLoading()
                }
            }
        }
    }

    open fun showRetryDialog() {
        // Shows nothing while the fragment has no context.
        getContext()?.let { context ->
            val dialogBuilder = CustomDialogBuilder(context)
            dialogBuilder.setPositiveLabel(R.string.retry)
            dialogBuilder.setOnPositiveListener(DialogDismissFunction(this@DropsFragment))
            dialogBuilder.showDialog("ERROR", resources.getString(R.string.web_request_failed))
        }
    }

    open fun setDefaultParams() {
        Source1Label.Feed.label
        Source2Label.DropFeed.label
        arguments.getNonNullString("ARG_URL")
    }

    fun resetDropList() {
        // Also clears the tracker so its filtering starts over.
        page = 1
        dropList.clear()
        trackerPagerItem.refresh()
    }

    inner class DropAdapter() :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemViewType(position: Int): Int {
            // The last position is always the footer; other positions past the list's end fall
            // back to the last list index.
            return when {
                dropList.size < 1 -> {
                    //No articles have loaded
                    TYPE_DROP
                }
                position == itemCount - 1 -> {
                    TYPE_LOADING
                }
                dropList[if (position < dropList.size) position else dropList.size - 1] == null -> {
                    1
                }
                dropList[if (position < dropList.size) position else dropList.size - 1].title == null -> {
                    TYPE_HEADER
                }
                else -> {
                    TYPE_DROP
                }
            }
        }

        override fun getItemCount(): Int {
            // An empty list shows no footer; otherwise there is one extra row, so 3 drops give 4
            // rows.
            return if (dropList.size == 0) 0 else dropList.size + 1
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater: LayoutInflater = LayoutInflater.from(parent.context)
            lateinit var viewHolder: RecyclerView.ViewHolder
            // Unknown view types fall back to a drop row.
            when (viewType) {

                TYPE_DROP -> {
                    val view = inflater.inflate(getItemLayoutResId(), parent, false)
                    viewHolder = DropViewHolder(view)
                }
                TYPE_LOADING -> {
                    val loadMoreView = inflater.inflate(R.layout.loadmore_layout, parent, false)
                    viewHolder = LoadMoreViewHolder(loadMoreView)
                }
                TYPE_HEADER -> {
                    val viewHeader = inflater.inflate(R.layout.item_drop_header, parent, false)
                    viewHolder = HeaderViewHolder(viewHeader)
                }
                else -> {
                    val view = inflater.inflate(getItemLayoutResId(), parent, false)
                    viewHolder = DropViewHolder(view)
                }
            }

            return viewHolder
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder.itemViewType) {
                TYPE_DROP -> {
                    val dropViewHolder = holder as DropViewHolder
                    if (dropList.size != 0) {
                        if (dropList[position] != null) {
                            val currentDrop = dropList[position]

                            dropViewHolder.titleLabel.text = currentDrop.title
                            // Parses the release date with its own offset and shows it as a long
                            // date in the device locale; a string that does not fit the pattern
                            // makes parseDateTime throw.
                            if (!TextUtils.isEmpty(currentDrop.dropProductReleaseDate.date)) {
                                val dateTime: Date = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ssZ")
                                    .withOffsetParsed()
                                    .parseDateTime(currentDrop.dropProductReleaseDate.date)
                                    .toDate()
                                dropViewHolder.releaseDateLabel.text =
                                    DateFormat.getDateInstance(DateFormat.LONG).format(dateTime)
                            } else {
                                // Without a parsed date, the expected-date text is shown as it is.
                                dropViewHolder.releaseDateLabel.text =
                                    currentDrop.expectedReleaseDate
                            }
                            val thumbnailImage: Link? = currentDrop.links.thumbnailUrl

                            if (thumbnailImage != null) {
                                // The same placeholder is shown while the image loads and when it
                                // fails.
                                glideRequestManager
                                    .asDrawable()
                                    .load(thumbnailImage.url ?: "")
                                    .listener(DropImageListener())
                                    .apply(
                                        RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                            .placeholder(
                                                resources.getDrawable(
                                                    R.drawable.ic_placeholder_3x2,
                                                    null
                                                )
                                            )
                                            .error(
                                                resources.getDrawable(
                                                    R.drawable.ic_placeholder_3x2, null
                                                )
                                            )
                                    )
                                    .into(dropViewHolder.thumbnailImage)
                            }

                            // A tap opens the drop's product page.
                            dropViewHolder.itemView.setOnClickListener {
                                // A tap after the fragment has detached does nothing.
                                val hostActivity = activity ?: return@setOnClickListener
                                val intent = Intent(hostActivity, DropProductPageActivity::class.java)
                                // The product page gets the drop's own URL and its blog id.
                                intent.putExtra("arg_article_url", currentDrop.links.self.url)
                                intent.putExtra("arg_article_blogid", currentDrop.blogId)
                                hostActivity.startActivity(intent)
                            }
                        }
                    }
                }

                TYPE_LOADING -> {
                    // Stored so hideLoading can later hide this footer's progress bar.
                    loadMoreViewHolder = holder as LoadMoreViewHolder
                    if (isLoading == true) loadMoreViewHolder!!.progressBar?.visibility =
                        View.VISIBLE
                    else loadMoreViewHolder!!.progressBar?.visibility =
                        View.GONE
                }
                TYPE_HEADER -> {
                    val headerViewHolder: HeaderViewHolder = holder as HeaderViewHolder
                    // A header shows the date string it was created with.
                    headerViewHolder.headerText.text = dropList[position].expectedReleaseDate
                }
            }
        }
    }

    /**
     * On tablets the divider is hidden when the layout has one.
     */
    inner class DropViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val thumbnailImage: ImageView = view.findViewById(R.id.thumbnail_image)
        val titleLabel: TextView = view.findViewById(R.id.article_title_label)
        val releaseDateLabel: TextView = view.findViewById(R.id.releaseDate)

        init {
            if (isTablet) {
                val divider = view.findViewById<View>(R.id.divider)
                divider?.visibility = View.GONE
            }
        }
    }

    /**
     * Tablet headers get the article spacing on the left, top and bottom; other headers get the
     * compact spacing on the left and top, and at the bottom only in compact layout.
     */
    inner class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val headerText: TextView = view.findViewById(R.id.header)

        init {
            val activity: Activity? = getActivity()
            if (activity != null) {
                if (isTablet) {
                    headerText.setPadding(
                        activity.resources.getDimension(R.dimen.article_item_spacing).toInt(),
                        activity.resources.getDimension(R.dimen.article_item_spacing).toInt(),
                        0,
                        activity.resources.getDimension(R.dimen.article_item_spacing).toInt()
                    )
                } else {
                    headerText.setPadding(
                        activity.resources.getDimension(R.dimen.drops_compact_item_decoration_space)
                            .toInt(),
                        activity.resources.getDimension(R.dimen.drops_compact_item_decoration_space)
                            .toInt(),
                        0,
                        if (userConfigHelper.isCompactLayout()) activity.resources.getDimension(R.dimen.drops_compact_item_decoration_space)
                            .toInt() else 0
                    )
                }
            }
        }
    }

    companion object {
        val TAG: String = DropsFragment::class.java.simpleName

        /**
         * View-type values shared by getItemViewType, onCreateViewHolder and onBindViewHolder.
         */
        const val TYPE_DROP: Int = 0
        const val TYPE_LOADING: Int = 2
        const val TYPE_HEADER: Int = 4
    }
}
