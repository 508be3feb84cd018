/*
 * Shows a paged grid of trading-post products, loaded through TradingPostProductsViewModel, whose
 * uiState list drives ProductsAdapter. Scrolling to the last row asks the view model for the next
 * page, and the scroll direction shows or hides the filter and clear-filter buttons. Selections
 * from the refine dialog, held in refineViewModel, become query parameters on the first-page URL
 * and are reloaded as a filtered list. Clearing them resets paging and reloads. A currency view
 * model owned by the parent fragment makes every row rebind when its selection changes.
 */
package unnamed

import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarelix.android.common.views.CustomGridLayoutManager
import com.tallatia.editorial.life.HBUtil
import com.tallatia.editorial.pages.tradingPost.viewmodel.TradingPostChooseCurrencyViewModel
import com.tallatia.editorial.pages.tradingPost.viewmodel.TradingPostRefineViewModel
import com.zensatix.editorial.R
import com.zensatix.sdk.api.model.hbeditorial.tradingPost.TradingPostData

class TradingPostProductsFragment : ZensatixFragment() {

    companion object {
        /**
         * View type that the adapter and the span lookup treat as a product tile; every other type
         * gets a full-width row.
         */
        const val PRODUCT_VIEW_TYPE = 0
    }

    private val tag = javaClass.simpleName

    private val productsViewModel: TradingPostProductsViewModel by viewModels()
    val refineViewModel: TradingPostRefineViewModel by viewModels()
    /**
     * Scoped to the parent fragment, so a currency chosen elsewhere under that parent is seen here
     * too.
     */
    private val currencyViewModel: TradingPostChooseCurrencyViewModel by
        viewModels(
            ownerProducer = { requireParentFragment() }
        )

    private val viewModel: TradingPostProductsViewModel
        get() = productsViewModel

    /**
     * Set in onCreateView, and every later use relies on that having run first.
     */
    private lateinit var binding: TradingPostProductsBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = TradingPostProductsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Loads only when no rows are held yet, so coming back to this fragment keeps the current
        // list and paging.
        if (viewModel.uiState.value?.data.isNullOrEmpty()) {
            showLoadingState()
            // The Shopping tab hands on its products URL.
            viewModel.loadFirstPage(arguments?.getString("ARG_URL") ?: "https://tradingpost.example/trading-post/products")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.content.recyclerView.adapter = ProductsAdapter()
        // The grid has 12 spans. Product tiles take 3 (four per row) on a landscape tablet, 4
        // (three per row) on a portrait tablet and 6 (two per row) on a phone, and any other row
        // takes all 12.
        binding.content.recyclerView.layoutManager = CustomGridLayoutManager(view.context, 12).apply {
            this.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    binding.content.recyclerView.adapter?.let {
                        if (it.getItemViewType(position) == PRODUCT_VIEW_TYPE) {
                            return if (HBUtil.isTablet(view.context)) if (HBUtil.isLandscape(view.context)) 3 else 4 else 6
                        }
                    }
                    return 12
                }
            }
        }
        binding.content.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val totalItemCount =
                    (binding.content.recyclerView.layoutManager as CustomGridLayoutManager).itemCount
                val lastVisibleItem =
                    (binding.content.recyclerView.layoutManager as CustomGridLayoutManager).findLastVisibleItemPosition()

                // Fires when the last adapter position is on screen, e.g. 20 items with 19 last
                // visible. The next check skips the request while a page is loading or when no
                // pages remain.
                if (totalItemCount != 0 && totalItemCount - 1 == lastVisibleItem) {
                    if (viewModel.hasMorePages && !viewModel.isLoading) {
                        viewModel.loadMore()
                    }
                }

                // A positive dy brings the buttons back and any other scroll hides them; the
                // clear-filter button is only shown while a filter is active.
                if (dy > 0) {
                    binding.filterButton.show()
                    if (viewModel.filtered) binding.floatingButton.show()
                } else {
                    hideFloatingButtons()
                }
            }
        })
        binding.content.recyclerView.addItemDecoration(GridItemSpacingDecoration())

        binding.swipeRefresh.setOnRefreshListener { viewModel.refresh() }

        viewModel.uiState.observe(viewLifecycleOwner, {
            binding.loadingView.visibility = View.GONE
            binding.swipeRefresh.isRefreshing = false
            // Hides both spinners on every update but redraws the list only when it holds rows.
            if (it.data.isNotEmpty()) {
                hideFloatingButtons()
                binding.content.recyclerView.adapter?.notifyDataSetChanged()
            }
        })

        refineViewModel.selectionsLiveData.observe(viewLifecycleOwner, {
            // A null selection means the filters were cleared, so paging restarts unfiltered with
            // the old rows dropped and the loader shown.
            if (it == null) {
                binding.floatingButton.visibility = View.GONE
                binding.loadingView.visibility = View.VISIBLE
                viewModel.filtered = false
                viewModel.resetPaging()
                showLoadingState()
                binding.content.recyclerView.adapter?.notifyDataSetChanged()
                viewModel.loadFirstPage("")
            } else {
                // Each selected key becomes a query parameter on the first-page URL holding an
                // array of quoted values. For example, size=[M] and colour=[red, blue] give
                // size=["M"] and colour=["red", "blue"], which appendQueryParameter then encodes.
                val builder = Uri.parse(viewModel.firstPageUrl).buildUpon()
                it.entries.map {
                    if (it.value.size == 1) builder.appendQueryParameter(it.key, "[\"${it.value.first()}\"]"
                    ) else
                        builder.appendQueryParameter(it.key, it.value.joinToString(
                        prefix = "[",
                        postfix = "]",
                        transform = { "\"$it\""}
                    ))

                }
                val url = builder.toString()
                binding.floatingButton.visibility = View.VISIBLE
                viewModel.filtered = true
                // Old rows are dropped and the loader shown before the filtered first page is
                // requested.
                viewModel.resetPaging()
                showLoadingState()
                binding.content.recyclerView.adapter?.notifyDataSetChanged()
                viewModel.loadFilteredPage(url)
            }
        })

        currencyViewModel.selectedCurrency.observe(viewLifecycleOwner, {
            // Rebinds every row whenever the parent's selected currency changes.
            binding.content.recyclerView.adapter?.notifyDataSetChanged()
        })

        activity?.apply {
            listOf(
                binding.filterButton,
                binding.floatingButton,
            ).forEach {
                // Each button's tint is resolved against the host activity.
                it.backgroundTintList = ColorStateList.valueOf(AppUtil.resolveBackgroundTint(this, it))
            }
        }

        // A new refine dialog on each tap, in this fragment's child
        // manager, sharing the refine view model with this fragment.
        binding.filterButton.setOnClickListener {
            TradingPostRefineDialog().show(childFragmentManager, null)
        }

        binding.floatingButton.setOnClickListener {
            // Setting the selections to null sends the observer above into its unfiltered reload.
            refineViewModel.resetFilters()
            refineViewModel.selectionsLiveData.value = null
        }
    }

    private fun showLoadingState(){
        binding.loadingView.visibility = View.VISIBLE
        binding.loadMoreView.visibility = View.VISIBLE
    }

    private fun hideFloatingButtons(){
        binding.filterButton.hide()
        // The clear-filter button is left alone when no filter is active, since the selections
        // observer keeps it gone then.
        if(viewModel.filtered) binding.floatingButton.hide()
    }

    /**
     * Reads rows straight from the view model's current uiState, so it must be notified after each
     * state change.
     */
    inner class ProductsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount(): Int =
            viewModel.uiState.value?.data?.size ?: 0

        // 2 is the load-more view type
        override fun getItemViewType(position: Int): Int =
            viewModel.uiState.value?.data?.get(position)?.viewType ?: 2


        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder) {
                is TradingPostViewHolder3 -> viewModel.uiState.value?.data?.let {
                    // Only product holders are bound; load-more rows take no data.
                    holder.bindData(it[position].viewObject as TradingPostData)
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater: LayoutInflater = LayoutInflater.from(parent.context)
            // Unknown view types fall back to the load-more layout, the same as type 2.
            return when (viewType) {
                PRODUCT_VIEW_TYPE -> TradingPostViewHolder3(
                    inflater.inflate(
                        R.layout.item_tradingpost_products,
                        parent,
                        false
                    )
                )
                2 -> LoadMoreViewHolder(
                    inflater.inflate(
                        R.layout.loadmore_layout,
                        parent,
                        false
                    )
                )
                else -> LoadMoreViewHolder(
                    inflater.inflate(
                        R.layout.loadmore_layout,
                        parent,
                        false
                    )
                )
            }
        }
    }
}
