/*
 * Shows a paged grid of trading-post drops that the user can narrow with refine filters or with a
 * picked date. The fragment keeps no list of its own: the adapter reads
 * dropsViewModel.dataLiveData on every call, so each new load is preceded by clearing the cache,
 * resetting paging and calling notifyDataSetChanged. Filter selections from refineViewModel become
 * query parameters on the view model's first page URL and go to loadDrops, while a null selection
 * sends the list back to loadPage. Feed choices arrive on an RxJava subject subscribed in onResume
 * and cleared in onStop, and scrolling drives load-more, visibility reporting and the floating
 * buttons.
 */
package com.tallatia.editorial.pages.tradingPost

import android.app.DatePickerDialog
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarelix.android.common.views.CustomGridLayoutManager
import com.tallatia.editorial.pages.tradingPost.viewmodel.TradingPostDropsViewModel
import com.tallatia.editorial.pages.tradingPost.viewmodel.TradingPostRefineViewModel
import com.zensatix.editorial.R
import com.zensatix.sdk.api.model.hbeditorial.tradingPost.TradingPostData
import com.zensatix.sdk.api.model.hbeditorial.tradingPost.TradingPostsObject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.launch
import unnamed.AnalyticsUserTracker
import unnamed.ArticleHeaderViewHolder
import unnamed.BaseFragment
import unnamed.ConfigViewHolder
import unnamed.DividerViewHolder
import unnamed.GridItemSpacingDecoration
import com.tallatia.editorial.life.HBUtil
import unnamed.AppUtil
import unnamed.LoadMoreViewHolder
import unnamed.ScreenBinding
import unnamed.TradingPostViewHolder
import unnamed.TradingPostViewHolder2
import unnamed.TradingPostRefineDialog

/*
Drops pages that includes filter and date picker
 */
class TradingPostDropsFragment : BaseFragment() {
    /**
     * Set in onCreateView; every view access goes through it, so touching it before onCreateView
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ScreenBinding
    /**
     * Both view models come from viewModels(), so they live in this fragment's own ViewModelStore
     * and keep their state across configuration changes.
     */
    private val dropsViewModel: TradingPostDropsViewModel by viewModels()
    private val refineViewModel: TradingPostRefineViewModel by viewModels()

    /**
     * Holds only the feed-choice subscription; onResume treats a size of zero as not subscribed,
     * and onStop clears it so the next resume subscribes again.
     */
    private val compositeDisposable = CompositeDisposable()

    private val logTag = TradingPostDropsFragment::class.java.simpleName
    private var tabTitle: String? = null
    private var tabKey: String? = null

    /**
     * Its analyticsHub is handed to TradingPostViewHolder on creation and to
     * TradingPostViewHolder2 on each bind.
     */
    @Inject
    lateinit var loggingManagerHelper: AnalyticsUserTracker

    /**
     * requireArguments throws if the fragment was created without an arguments Bundle.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With ARG_TAB_NAME "upcoming" this gives "drops_tabs_upcoming"; a missing name is
        // formatted as "null", giving "drops_tabs_null".
        tabKey = String.format(
            "drops%s%s",
            "_tabs_",
            requireArguments().getString(ARG_TAB_NAME))
        // Same argument with its first character upper-cased, e.g. "upcoming" becomes "Upcoming";
        // stays null when the argument is missing.
        tabTitle = requireArguments().getString(ARG_TAB_NAME)?.replaceFirstChar { it.uppercase(Locale.ROOT) }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Removing first keeps repeated resumes from stacking several observers on the same
        // LiveData for this view lifecycle.
        dropsViewModel.getItems().removeObservers(viewLifecycleOwner)
        dropsViewModel.getItems().observe(viewLifecycleOwner) { newData ->
            // Grow the item count by the new items while it is below the received item count
            val receivedItemCount = dropsViewModel.getReceivedItemCount().value ?: return@observe
            val count = dropsViewModel.getItemCount().value ?: return@observe
            // Counts up toward the received item count only while resumed. With receivedItemCount 40,
            // itemCount 20 and 10 new items, itemCount becomes 30; once it reaches 40, later
            // emissions leave it alone.
            if (count >= receivedItemCount || !isResumed) {
                return@observe
            }
            if (newData != null) {
                dropsViewModel.getItemCount().value = count + newData.size
            }
        }

        // Subscribing only when empty stops a second subscriber being added if onResume runs again
        // before onStop has cleared the container.
        if (compositeDisposable.size() == 0) {
            // Work is subscribed on the io scheduler but delivered on the main thread, so onNext
            // may touch views directly.
            compositeDisposable.addAll(
                TradingPostEvents.chooseFeedSubject
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : DisposableObserver<TradingPostEvents.ChooseFeedEvent>() {
                        override fun onNext(feedEvent: TradingPostEvents.ChooseFeedEvent) {
                            // A detached fragment has no activity, and the date dialog below needs
                            // it as its context, so the event is dropped.
                            val context = activity ?: return
                            when (feedEvent.feedType) {
                                "drop_product_feed" -> {
                                    // The cached items are dropped and the adapter refreshed
                                    // before loadPage, so the grid shows empty rather than stale
                                    // drops while the new feed loads.
                                    binding.loadingView.visibility = View.VISIBLE
                                    dropsViewModel.clearCache()
                                    binding.incBaseRecyclerView.recyclerView.adapter?.notifyDataSetChanged()

                                    dropsViewModel.loadPage(feedEvent.endPoint.href)
                                }
                                // Use a calendar to choose the feed date
                                "drop_product_feed_by_day" -> {
                                    val endpoint = feedEvent.endPoint
                                    // Stores the picked date in the view model before loadDrops,
                                    // so the next dialog opens on it; month is zero-based, as in
                                    // Calendar.MONTH.
                                    val dateSetListener = DatePickerDialog.OnDateSetListener { _, year, month, day ->
                                        dropsViewModel.selectedYear = year
                                        dropsViewModel.selectedMonth = month
                                        dropsViewModel.selectedDay = day
                                        dropsViewModel.loadDrops(endpoint.href)
                                    }
                                    val calendar = Calendar.getInstance()
                                    val year = calendar.get(Calendar.YEAR)
                                    val month = calendar.get(Calendar.MONTH)
                                    val day = calendar.get(Calendar.DAY_OF_MONTH)
                                    // A stored value of -1 means no date has been picked yet, so
                                    // that field falls back to today; otherwise the dialog reopens
                                    // on the last picked date.
                                    val dialog = DatePickerDialog(context,
                                        R.style.datePicker, dateSetListener,
                                        if (dropsViewModel.selectedYear == -1) year else dropsViewModel.selectedYear,
                                        if (dropsViewModel.selectedMonth == -1) month else dropsViewModel.selectedMonth,
                                        if (dropsViewModel.selectedDay == -1) day else dropsViewModel.selectedDay
                                    )
                                    dialog.show()
                                }
                                else -> {
                                    // ignore
                                }
                            }
                        }

                        override fun onError(e: Throwable) {}

                        override fun onComplete() {}
                    })
            )
        }
    }

    /**
     * clear disposes the subscription but leaves the container usable, which the size check in
     * onResume relies on to subscribe again.
     */
    override fun onStop() {
        super.onStop()
        compositeDisposable.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Add top padding to the list
        binding.incBaseRecyclerView.recyclerView.setPadding(
            0, resources.getDimension(R.dimen.general_layout_margin).toInt(),
            0, binding.incBaseRecyclerView.recyclerView.paddingBottom
        )
        // The delegated view model is read once into a local that the listeners below capture.
        val dropsViewModel = dropsViewModel
        dropsViewModel.dataLiveData.observe(viewLifecycleOwner) {
            val data = it.data
            // The empty view appears only while hasPendingRefresh is set by a filter selection; an
            // empty unfiltered result just hides the list, and this branch never hides the empty
            // view again.
            if (data.isNullOrEmpty()) {
                if (dropsViewModel.hasPendingRefresh) {
                    binding.emptyView.visibility = View.VISIBLE
                }
                binding.incBaseRecyclerView.recyclerView.visibility = View.GONE
            } else {
                binding.emptyView.visibility = View.GONE
                binding.incBaseRecyclerView.recyclerView.visibility = View.VISIBLE
                binding.incBaseRecyclerView.recyclerView.adapter?.notifyDataSetChanged()
            }
            // Every emission, empty or not, ends the loading view and the swipe spinner and hides
            // the floating buttons.
            binding.loadingView.visibility = View.GONE
            binding.swipeRefresh.isRefreshing = false
            hideFloatingButtons()
        }
        // True only when data exists and is an empty list; a null value or null data gives false,
        // so the initial request at the end of this method is skipped.
        val inititalLoad = dropsViewModel.dataLiveData.value?.data?.isEmpty() == true

        // A missing "is_upcoming" argument reads as false.
        refineViewModel.isUpcoming = requireArguments().getBoolean("is_upcoming")

        refineViewModel.selectionsLiveData.observe(viewLifecycleOwner) {
            // A null selection means filters were cleared: the date button hides,
            // hasPendingRefresh drops to false and the unfiltered list reloads from loadPage with
            // an empty URL.
            if (it == null) {
                binding.dateButton.visibility = View.GONE
                binding.loadingView.visibility = View.VISIBLE
                dropsViewModel.hasPendingRefresh = false
                dropsViewModel.clearCache()
                dropsViewModel.reset()
                showLoadingState()
                binding.incBaseRecyclerView.recyclerView.adapter?.notifyDataSetChanged()
                dropsViewModel.loadPage("")
            } else {
                val feedUrl = dropsViewModel.firstPageUrl
                val uriBuilder = Uri.parse(feedUrl).buildUpon()
                // append the selected filters as query params
                uriBuilder.apply {
                    // Example: {"brand": ["a"], "size": ["9", "10"]} appends brand=a and
                    // size=["9","10"], which Uri.Builder then percent-encodes; an empty value list
                    // falls into the else branch and gives [].
                    it.entries.map { entry ->
                        if (entry.value.size == 1) {
                            appendQueryParameter(entry.key, entry.value.first())
                        } else {
                            appendQueryParameter(entry.key, entry.value.joinToString(prefix = "[", postfix = "]") { value -> "\"$value\"" })
                        }
                    }
                }
                val uri = uriBuilder.toString()
                // The date button is shown only while filters are active; the show and hide calls
                // elsewhere check hasPendingRefresh for the same reason.
                binding.dateButton.visibility = View.VISIBLE
                dropsViewModel.hasPendingRefresh = true
                dropsViewModel.clearCache()
                dropsViewModel.reset()
                showLoadingState()
                binding.incBaseRecyclerView.recyclerView.adapter?.notifyDataSetChanged()
                dropsViewModel.loadDrops(uri)
            }
        }

        // Initialize and attach adapter
        val adapter = DropsAdapter()
        binding.incBaseRecyclerView.recyclerView.adapter = adapter
        // A 12-column grid: type 18 takes 3 columns on a landscape tablet (4 per row), 4 on a
        // portrait tablet (3 per row) and 6 elsewhere (2 per row); every other type fills the row.
        val lm = CustomGridLayoutManager(view.context, 12)
        lm.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return when (binding.incBaseRecyclerView.recyclerView.adapter?.getItemViewType(position)) {
                    4 -> 12
                    18 -> if (HBUtil.isTablet(view.context)) if (HBUtil.isLandscape(view.context)) 3 else 4 else 6
                    else -> 12
                }
            }
        }
        binding.incBaseRecyclerView.recyclerView.layoutManager = lm
        binding.incBaseRecyclerView.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val manager = (binding.incBaseRecyclerView.recyclerView.layoutManager as CustomGridLayoutManager)
                val itemCount = manager.itemCount
                // An empty adapter skips load-more; requiring hasMore and not isLoading keeps the
                // many scroll callbacks from queuing duplicate requests while one is in flight.
                if (itemCount != 0) {
                    // Load more when the last item is visible
                    val lastItemPos = manager.findLastVisibleItemPosition()
                    if (itemCount - 1 == lastItemPos && dropsViewModel.hasMore && !dropsViewModel.isLoading) {
                        dropsViewModel.loadMore()
                    }
                }

                val layoutManager = binding.incBaseRecyclerView.recyclerView.layoutManager as GridLayoutManager?
                val firstVisibleItemPos = layoutManager!!.findFirstVisibleItemPosition()
                val viewAdapter = binding.incBaseRecyclerView.recyclerView.adapter
                if (viewAdapter != null) {
                    val tradingPostAdapter = viewAdapter as DropsAdapter
                    // When nothing is visible the position is -1, which getItemViewType maps to
                    // -1, and the item is passed as null.
                    dropsViewModel.onItemVisible(
                        firstVisibleItemPos,
                        tradingPostAdapter.getItemViewType(firstVisibleItemPos),
                        if (firstVisibleItemPos >= 0 && firstVisibleItemPos < tradingPostAdapter.itemCount) {
                            dropsViewModel.dataLiveData.value?.data?.get(firstVisibleItemPos)
                        } else {
                            null
                        }
                    )
                }
                // Any scroll with dy of zero or less, including purely horizontal scrolls, hides
                // the buttons.
                if (dy > 0) {
                    binding.filterButton.show()
                    if (dropsViewModel.hasPendingRefresh) binding.dateButton.show()
                } else {
                    hideFloatingButtons()
                }
            }
        })
        binding.incBaseRecyclerView.recyclerView.addItemDecoration(GridItemSpacingDecoration())
        // Handle swipe refresh
        // With a filter on, the filtered list is asked again; without, the
        // list is emptied and its first page loaded
        binding.swipeRefresh.setOnRefreshListener {
            binding.loadingView.visibility = View.VISIBLE
            if (!dropsViewModel.hasPendingRefresh) {
                dropsViewModel.clearCache()
                binding.incBaseRecyclerView.recyclerView.adapter?.notifyDataSetChanged()
                dropsViewModel.loadPage("")
            } else {
                dropsViewModel.loadDrops("")
            }
            dropsViewModel.reset()
        }

        // Tint the floating buttons
        activity?.let { activity ->
            listOf(binding.filterButton, binding.dateButton).map {
                // Each button gets a solid tint resolved by AppUtil.resolveBackgroundTint for that
                // button; map is used only for its side effect.
                it.setBackgroundTintList(ColorStateList.valueOf(AppUtil.resolveBackgroundTint(activity, it)))
            }
        }

        // A new refine dialog on each tap, in this fragment's child
        // manager
        binding.filterButton.setOnClickListener {
            // Passing null as the tag lets several dialogs be added if the button is tapped again
            // before one appears.
            TradingPostRefineDialog().show(childFragmentManager, null)
        }
        // The filters reset, then the selection cleared
        binding.dateButton.setOnClickListener {
            // Setting selections to null triggers the null branch of the selection observer, which
            // hides this button and reloads the unfiltered list.
            refineViewModel.resetFilters()
            refineViewModel.selectionsLiveData.value = null
        }

        // Queue initial page request
        if (inititalLoad && !dropsViewModel.hasPendingRefresh) {
            showLoadingState()
            dropsViewModel.loadPage(requireArguments().getString(ARG_URL, ""))
        }

        // Events are collected only while the view is RESUMED, restarting on each resume, and each
        // is copied with tabKey as listName and tabTitle as label before onLogEvent.
        viewLifecycleOwner.lifecycleScope.launch {
            dropsViewModel.getLoggingFlow()
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED)
                .collect {
                    dropsViewModel.onLogEvent(
                        it.copy(
                            listName = tabKey,
                            label = tabTitle)
                    )
                }
        }
    }

    /**
     * Only shows views; the loading view is hidden again by the dataLiveData observer once a
     * result arrives.
     */
    fun showLoadingState() {
        binding.loadingView.visibility = View.VISIBLE
        binding.contentView.visibility = View.VISIBLE
    }

    /**
     * The filter button is always hidden; the date button only while hasPendingRefresh, since it
     * is gone without a filter.
     */
    fun hideFloatingButtons() {
        binding.filterButton.hide()
        if (dropsViewModel.hasPendingRefresh) {
            binding.dateButton.hide()
        }
    }

    /**
     * Count, types and items are read from dataLiveData on each call, so any change to the view
     * model's list must be followed by a notify on this adapter.
     */
    private inner class DropsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount(): Int {
            return dropsViewModel.dataLiveData.value?.data?.size ?: 0
        }

        /**
         * Out-of-range positions give -1, and a missing list, item or viewType gives 2;
         * onCreateViewHolder sends both to its load-more branch.
         */
        override fun getItemViewType(position: Int): Int {
            val items = dropsViewModel.dataLiveData.value?.data
            return if (position < 0 || position >= itemCount) {
                -1
            } else items?.get(position)?.viewType ?: 2
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // A missing item leaves the holder unbound.
            val item = dropsViewModel.dataLiveData.value?.data?.get(position) ?: return
            when (holder) {
                is TradingPostViewHolder -> {
                    // The holder's product list is replaced, not appended to, so a recycled holder
                    // never keeps products from its previous row; null items give an empty list.
                    holder.divider.visibility = View.GONE
                    val featuredObject = item.viewObject as TradingPostsObject
                    val featuredItems = featuredObject.items
                    holder.products.clear()
                    holder.products.addAll(featuredItems ?: emptyList())
                    holder.sourceTag = tabKey
                    holder.recyclerView.adapter?.notifyDataSetChanged()
                }
                is ConfigViewHolder -> {
                    val index = item.viewObject as Int?
                    holder.boundPosition = index ?: 0
                    throw NullPointerException()
                }
                is ArticleHeaderViewHolder -> {
                    val headerText = item.viewObject as String?
                    holder.header.text = headerText
                }
                is TradingPostViewHolder2 -> {
                    // The post may be null and is passed through as is, together with the adapter
                    // position and tabKey for tracking.
                    val data = item.viewObject as TradingPostData?
                    holder.bindPost(data, position, loggingManagerHelper.analyticsHub, tabKey)
                }
            }
        }

        /**
         * Maps each view type to its layout and holder; any type not listed, including -1 and 2,
         * gets the load-more row.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val holder: RecyclerView.ViewHolder
            val inflater = LayoutInflater.from(parent.context)
            when (viewType) {
                18 -> {
                    val view = inflater.inflate(R.layout.item_tradingpost_upcoming_drops, parent, false)
                    holder = TradingPostViewHolder2(view)
                }
                15 -> {
                    val view = inflater.inflate(R.layout.base_recyclerview_container, parent, false)
                    ConfigViewHolder(view)
                    throw NullPointerException()
                }
                12 -> {
                    val view = inflater.inflate(R.layout.feature_section_viewholder, parent, false)
                    holder = TradingPostViewHolder(view, loggingManagerHelper.analyticsHub)
                }
                19 -> {
                    val view = inflater.inflate(R.layout.item_drop_header, parent, false)
                    holder = ArticleHeaderViewHolder(view)
                }
                // Type 17 rows take the full width, as the span lookup gives every type but 18 all
                // 12 columns.
                17 -> {
                    val dividerView = inflater.inflate(R.layout.divider, parent, false)
                    holder = DividerViewHolder(dividerView)
                }
                else -> {
                    val loadingView = inflater.inflate(R.layout.loadmore_layout, parent, false)
                    holder = LoadMoreViewHolder(loadingView)
                }
            }
            return holder
        }
    }

    /**
     * Argument keys read in onCreate for the tab name and in onViewCreated for the first page URL.
     */
    companion object {
        const val ARG_TAB_NAME = "ARG_TAB_NAME"
        const val ARG_URL = "ARG_URL"
    }
}
