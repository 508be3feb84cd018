/*
 * Shows a trading post page as a six-column grid driven by the view model's state data. onResume
 * starts a load from the ARG_URL argument only while no data is held, and the swipe-refresh
 * gesture reloads it. The state observer hides the loading indicators and redraws the list once
 * non-empty data arrives. The inner adapter reads the current state value on every count, type and
 * bind call instead of holding its own list.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.quarelix.android.common.views.CustomGridLayoutManager
import com.tallatia.editorial.pages.tradingPost.viewmodel.TradingPostGenericActivityViewModel
import com.zensatix.editorial.R
import com.zensatix.sdk.api.model.hbeditorial.tradingPost.TradingPostData
import kotlinx.coroutines.launch

class TradingPostFragment : ZensatixFragment() {

    val viewModel: TradingPostGenericActivityViewModel by viewModels()

    /**
     * Assigned in onCreateView, so every member that touches it must run after the view is
     * created.
     */
    internal lateinit var binding: TradingPostHighlightsBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = TradingPostHighlightsBinding.inflate(inflater, container, false)

        return binding.root
    }


    override fun onResume() {
        super.onResume()
        // Guarding on empty data avoids a reload each time the fragment resumes. A missing state
        // value also counts as empty and triggers the load.
        if (viewModel.stateLiveData.value?.data.isNullOrEmpty()) {
            showLoading()
            viewModel.loadTradingPost(arguments?.getString("ARG_URL"))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.backButton.setOnClickListener { requireActivity().supportFragmentManager.popBackStack() }


        binding.shareButton.setOnClickListener {
            // Share reads the last response term. When it is absent, the url and title passed
            // along are null.
            lifecycleScope.launch {

                val term = viewModel.responseLiveData.value?.term
                startActivity(
                    AppUtil.getShareTextFromPlainTextIntent(
                        requireContext(),
                        "",
                        term?.links?.self?.url,
                        term?.title
                    )
                )
            }
        }

        // Defaults to an empty title when the argument is missing. With no arguments bundle at
        // all, the text is null.
        binding.toolbarTitle.text = arguments?.getString("arg_tradingpost_toolbar_title", "")
        binding.baseRecyclerView.recyclerView.adapter = TradingPostAdapter()


        // The layout manager is set only when a context is present. Span sizes come from
        // GridSpanSizeLookup.
        context?.let {
            binding.baseRecyclerView.recyclerView.layoutManager =
                CustomGridLayoutManager(it, 6).apply {
                    spanSizeLookup = GridSpanSizeLookup(this@TradingPostFragment, it)
                }
        }
        binding.swipeRefreshLayout.setOnRefreshListener {
            viewModel.loadTradingPost(arguments?.getString("ARG_URL"))
        }
        binding.baseRecyclerView.recyclerView.addItemDecoration(GridItemSpacingDecoration())

        view.context.let { it ->
            AppUtil.applyBackgroundColor(
                it,
                binding.toolbar,
                binding.toolbar.elevation
            )
        }

        // Only non-empty data clears the loading indicators and the refresh state and redraws the
        // list. Empty data leaves them as they are.
        viewModel.stateLiveData.observe(viewLifecycleOwner) {
            if (it.data.isNotEmpty()) {
                binding.loadingCircleLayout.visibility = View.GONE
                binding.loadingCircle.visibility = View.GONE
                binding.swipeRefreshLayout.isRefreshing = false
                binding.baseRecyclerView.recyclerView.adapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Only shows the indicators; the state observer is what hides them.
     */
    fun showLoading() {
        binding.loadingCircleLayout.visibility = View.VISIBLE
        binding.loadingCircle.visibility = View.VISIBLE
    }

    inner class TradingPostAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount(): Int {
            // A missing state counts as zero items.
            return viewModel.stateLiveData.value?.data?.size ?: 0
        }

        /**
         * Items without a view type, and positions read while the state is missing, map to -1,
         * which onCreateViewHolder sends to its else branch.
         */
        override fun getItemViewType(position: Int): Int =
            viewModel.stateLiveData.value?.data?.get(position)?.viewType ?: -1

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                // View type 0 and any unknown type share the product layout, 4 builds a highlight
                // holder and 2 a load-more holder.
                return when (viewType) {
                    0 -> TradingPostViewHolder3(
                        inflater.inflate(
                            R.layout.item_tradingpost_products,
                            parent,
                            false
                        )
                    )
                    4 -> HighlightViewHolder(
                        inflater.inflate(R.layout.item_tradingpost_highlights_feed_description, parent, false)
                    )
                    2 -> LoadMoreViewHolder(inflater.inflate(R.layout.loadmore_layout, parent, false))
                    else ->
                        TradingPostViewHolder3(inflater.inflate(R.layout.item_tradingpost_products, parent, false))
                }
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                // Binding casts each item's viewObject to the type its holder expects, so an
                // item's view type must match its payload. Load-more holders receive no data.
                viewModel.stateLiveData.value?.data?.let { responseAsList ->
                    when (holder) {
                        is TradingPostViewHolder3 -> holder.bindData(responseAsList[position].viewObject as TradingPostData)
                        is HighlightViewHolder -> holder.bind(
                            responseAsList[position].viewObject as Highlight
                        )
                    }
                }
            }
        }

    }
