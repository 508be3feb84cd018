/*
 * Shows a brand's trading post items in a 12-span grid driven by TradingPostByBrandViewModel.
 * onCreate reads the tab arguments. onViewCreated wires the adapter, layout manager, spacing,
 * padding and scroll tracker, then observes stateLiveData to push items into the adapter and hide
 * the header. onResume logs a screen view and, while no data is loaded, shows the header and
 * requests the brand response. onDestroyView detaches the stored scroll listener.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.compose.ui.geometry.Rect
import androidx.recyclerview.widget.RecyclerView
import com.quarelix.android.common.views.CustomGridLayoutManager
import com.tallatia.editorial.pages.tradingPost.viewmodel.TradingPostByBrandViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class TradingPostByBrandFragment : BaseFragment() {
    companion object {
        const val DEFAULT_INDEX = 0

    }

    val viewModel: TradingPostByBrandViewModel by viewModels()
    lateinit var binding: TradingPostFeedBinding
    /**
     * Stored so onDestroyView can remove the listener added in onViewCreated. It stays null if
     * that setup never ran.
     */
    private var scrollListener: RecyclerView.OnScrollListener? = null

    @Inject
    lateinit var loggingManagerHelper: AnalyticsUserTracker

    /**
     * Gates the itemCount advance in the lastLoadedDrops observer and starts false.
     */
    private var canLoadMore = false

    private var tabName: String? = null
    private var tabLabel: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both values are null when the fragment has no arguments. They later tag the adapter, the
        // screen view and every forwarded log event.
        tabName = arguments?.getString("ARG_TAB_NAME")
        tabLabel = arguments?.getString("ARG_TAB_LABEL")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = TradingPostFeedBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        scrollListener?.let {
            binding.baseRecyclerView.recyclerView.removeOnScrollListener(it)
        }
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        loggingManagerHelper.analyticsHub.trackScreenView(
            ScreenViewParams("drops_list", "drops", arguments?.getString("ARG_URL"), tabLabel)
        )
        // Runs on every resume, so the request below fires only while data is null or empty.
        // Returning to a filled list keeps the existing state.
        val data = viewModel.stateLiveData.value?.data
        if (data.isNullOrEmpty()) {
            binding.toolbar.visibility = View.VISIBLE
            binding.headerTitle.visibility = View.VISIBLE

            val url = arguments?.getString("ARG_URL")
            // Inside this branch data is null or empty, so this resolves to 0 and brandName is set
            // from the URL, or an empty string when there is none.
            val currentItemsCount = viewModel.stateLiveData.value?.data?.size ?: 0

            if (currentItemsCount == 0) {
                viewModel.brandName = url ?: ""
            }
            // Takes the first non-empty of slug, URL and title, falling back to brandName. For
            // example, an empty slug with URL "a" yields "a" even when a title is set.
            var tradingPostName = when {
                viewModel.brandSlug.isNotEmpty() -> viewModel.brandSlug
                !url.isNullOrEmpty() -> url
                viewModel.brandTitle.isNotEmpty() -> viewModel.brandTitle
                else -> viewModel.brandName
            }

            // The result is handled by the callback, which receives the view model, the raw URL
            // and the chosen name.
            viewModel.zensatixClient.getTradingPostBrandResponse(tradingPostName)
                .enqueue(TradingPostBrandCallback(viewModel, url, tradingPostName))
        }

        // Advances itemCount by the size of each loaded batch while it is below receivedItemCount and
        // canLoadMore holds. For example, with itemCount 20, receivedItemCount 40 and a batch of 20, it
        // becomes 40 and later batches no longer move it.
        viewModel.lastLoadedDrops.removeObservers(viewLifecycleOwner)
        // Existing observers are removed first so repeated resumes do not stack duplicate
        // observers on the same owner.
        viewModel.lastLoadedDrops.observe(viewLifecycleOwner) {
            val index = viewModel.receivedItemCount.value
            if (index != null) {
                viewModel.itemCount.value?.let { sortValue ->
                    if (sortValue < index) {
                        if (canLoadMore && it != null) {
                            viewModel.itemCount.value = sortValue + it.size
                        }
                    }
                }
            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        AppUtil.applyBackgroundColor(view.context, binding.loadingCircle)

        // requireArguments throws when the fragment has no arguments. A missing key leaves the
        // title null.
        val toolbarTitle = requireArguments().getString("arg_tradingpost_toolbar_title")
        binding.toolbarTitle.text = toolbarTitle

        binding.backButton.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        val localFeedRecyclerView = binding.baseRecyclerView.recyclerView

        binding.swipeRefreshLayout.isEnabled = false

        val layoutSpanCount = 12
        val localFeedAdapter = TradingPostAdapter(sourceTag = tabName, loggingManager = loggingManagerHelper.analyticsHub)

        localFeedRecyclerView?.adapter = localFeedAdapter

        // Create a GridLayoutManager with a span count of 12
        val layoutManager = CustomGridLayoutManager(view.context, layoutSpanCount)

        // Let the adapter's items decide how many spans they take
        layoutManager.spanSizeLookup =
            ItemSpanSizeLookup(localFeedAdapter, view.context)

        localFeedRecyclerView.layoutManager = layoutManager

        val itemDecorator = GridItemSpacingDecoration()

        // Apply the margins to each item in the RecyclerView
        localFeedRecyclerView.addItemDecoration(itemDecorator)

        // The Rect holds floats, and toInt truncates them, so a margin of 12.7 becomes 12 pixels
        // of padding.
        val margins: Rect = localFeedAdapter.createMargins(requireContext())
        localFeedRecyclerView.setPadding(
            margins.left.toInt(), margins.top.toInt(), margins.right.toInt(), margins.bottom.toInt()
        )

        val layoutSwitchingView =
            GridScrollTracker(this, localFeedAdapter)
        // The same instance is kept in scrollListener so that exactly this tracker is removed in
        // onDestroyView.
        localFeedRecyclerView.addOnScrollListener(layoutSwitchingView)
        scrollListener = layoutSwitchingView

        // Every emission hides the toolbar and header, even one with empty data. Only onResume
        // shows them again.
        viewModel.stateLiveData.observe(viewLifecycleOwner) { state ->
            val currentAdapter = binding.baseRecyclerView.recyclerView.adapter
            currentAdapter?.let { adapter ->
                when (adapter) {
                    is TradingPostAdapter -> {
                        // Null loadedDrops is passed as an empty list. Any other adapter type is
                        // only told to redraw everything.
                        adapter.updateItems(
                            state.data, viewModel.loadedDrops.value ?: emptyList()
                        )
                    }

                    else -> {
                        adapter.notifyDataSetChanged()
                    }
                }
            }

            binding.toolbar.visibility = View.GONE
            binding.headerTitle.visibility = View.GONE
        }

        // flowWithLifecycle stops collecting below RESUMED and restarts on the next resume. Each
        // event is copied with url set to tabName and listName set to tabLabel before being handed
        // to the view model.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.getLoggingFlow().flowWithLifecycle(viewLifecycleOwner.lifecycle,
                Lifecycle.State.RESUMED).collect {
                viewModel.onLogEvent(it.copy(url = tabName, listName = tabLabel))
            }
        }
    }

}
