/*
 * Shows a grid of trading post items from a view model shared with the host activity. onCreate
 * reads tabName, tabLabel and url from the arguments, and onCreateView looks up five child views
 * and builds the binding or throws. onViewCreated then wires the toolbar, back button,
 * RecyclerView and observers that use that binding. The inner adapter keeps no list; it reads
 * stateLiveData on each call, and every state update triggers notifyDataSetChanged. onResume logs
 * a screen view and advances shownItemCountLiveData as item lists arrive, while logging events are
 * collected only while resumed and relabeled with the tab name and label.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.quarelix.android.common.views.CustomGridLayoutManager
import com.tallatia.editorial.pages.tradingPost.TradingPostEvents
import com.tallatia.editorial.pages.tradingPost.viewmodel.TradingPostGenericActivityViewModel
import com.zensatix.editorial.R
import com.zensatix.sdk.api.model.hbeditorial.tradingPost.TradingPostData
import kotlinx.coroutines.launch

class TradingPostGenericFragment : BaseFragment() {

    companion object {
        const val INITIAL_INDEX = 0
    }

    /**
     * Scoped to the host activity, so every fragment of that activity that uses activityViewModels
     * gets this same instance and its LiveData.
     */
    val viewModel: TradingPostGenericActivityViewModel by activityViewModels()
    /**
     * Must be set before onResume and before any TradingPostViewHolder2 is bound, since both read
     * analyticsHub from it; reading a lateinit property before it is set throws.
     */
    lateinit var loggingManagerHelper: AnalyticsUserTracker
    /**
     * Assigned in onCreateView, which the fragment lifecycle runs before onViewCreated reads it.
     */
    lateinit var binding: TradingPostGenericBinding

    /**
     * These three stay null when there are no arguments or a key is absent; url and tabLabel go
     * into the screen view, and tabName and tabLabel replace fields on logging events.
     */
    var tabName: String? = null
    var tabLabel: String? = null
    var url: String? = null
    /**
     * Read from the view model on every access, so it always reflects the current hasNextPage
     * rather than a cached value.
     */
    val canLoadMore: Boolean
        get() = viewModel.hasNextPage

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.apply {
            tabName = getString("ARG_TAB_NAME")
            tabLabel = getString("ARG_TAB_LABEL")
            url = getString("ARG_URL")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false, because the fragment manager attaches the returned
        // view to the container itself.
        val rootView = inflater.inflate(R.layout.tradingpost_generic_fragment, container, false)
        // Tracks the view being looked up so that a missing one can be reported
        var missingId = R.id.backButton
        val backButton = ViewBindings.findChildViewById<ImageView>(rootView, R.id.backButton)
        if (backButton != null) {
            missingId = R.id.genericRecycleView
            val genericRecycleView =
                ViewBindings.findChildViewById<RecyclerView>(rootView, R.id.genericRecycleView)
            if (genericRecycleView != null) {
                missingId = R.id.shareButton
                val shareButton = ViewBindings.findChildViewById<ImageView>(rootView, R.id.shareButton)
                if (shareButton != null) {
                    missingId = R.id.toolbar
                    val toolbar = ViewBindings.findChildViewById<Toolbar>(rootView, R.id.toolbar)
                    if (toolbar != null) {
                        missingId = R.id.toolbarTitle
                        val toolbarTitle =
                            ViewBindings.findChildViewById<TextView>(rootView, R.id.toolbarTitle)
                        if (toolbarTitle != null) {
                            // The root is cast directly, so a layout whose root is not a
                            // ConstraintLayout throws ClassCastException here instead of the
                            // missing-view error below.
                            val layout = rootView as ConstraintLayout
                            binding = TradingPostGenericBinding(
                                layout,
                                backButton,
                                genericRecycleView,
                                shareButton,
                                toolbar,
                                toolbarTitle
                            )
                            return layout
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; missingId then holds that view's ID, so a
        // missing toolbar, for example, reports the resource name of R.id.toolbar.
        throw NullPointerException(
            "Missing required view with ID: " + rootView.resources.getResourceName(missingId)
        )
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first; url and tabLabel may be null if no arguments
        // were passed.
        loggingManagerHelper.analyticsHub.trackScreenView(ScreenViewParams("drops_list", "drops", url, tabLabel))

        // shownItemCountLiveData advances only when it and itemCountLiveData both hold values,
        // the index is below the count, and canLoadMore is true. For example, index 20 with a
        // delivered list of 10 becomes 30.
        viewModel.itemsLiveData.removeObservers(viewLifecycleOwner)
        // The observers from earlier resumes are cleared just above, so repeated resumes leave one
        // observer instead of stacking several that would each add the same list size.
        viewModel.itemsLiveData.observe(viewLifecycleOwner) {
            viewModel.itemCountLiveData.value?.let { maxCount ->
                val currIndex = viewModel.shownItemCountLiveData.value
                if (currIndex != null) {
                    if (currIndex < maxCount && canLoadMore) {
                        // A null delivered list leaves the count unchanged.
                        it?.let {
                            currIndex.plus(it.size).let { newIndex ->
                                viewModel.shownItemCountLiveData.value = newIndex
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = view.context

        AppUtil.resolveBackgroundTint(context, binding.toolbar)

        // Back press is handed to the activity; once the fragment is detached, activity is null
        // and the click does nothing.
        binding.backButton.setOnClickListener { activity?.onBackPressed() }

        // An empty sectionType leaves whatever title the layout already shows.
        if (viewModel.sectionType.isNotEmpty()) {
            binding.toolbarTitle.text = viewModel.sectionType
        }

        // Set before the state observer below so that its notifyDataSetChanged calls reach this
        // adapter.
        binding.genericRecycleView.adapter = TradingPostAdapter()
        // The layout manager, span size lookup and scroll listener are set only when activity is
        // non-null; the lookup and the listener are both given this fragment.
        activity?.let { activity ->
            binding.genericRecycleView.layoutManager = CustomGridLayoutManager(
                this.context,
                12,
            ).apply {
                spanSizeLookup = CustomSpanSizeLookup(this@TradingPostGenericFragment, activity)
            }
            binding.genericRecycleView.addOnScrollListener(CustomScrollListener(this))
        }
        binding.genericRecycleView.addItemDecoration(
            GridItemSpacingDecoration(),
        )

        // On each state update, the adapter is told that its data set changed.
        viewModel.stateLiveData.observe(viewLifecycleOwner) { result ->
            viewModel.logTag
            binding.genericRecycleView.adapter?.itemCount
            result.data.size
            binding.genericRecycleView.adapter?.let {
                it.notifyDataSetChanged()
            }
        }
        
        // Launched in the view's lifecycle scope, so it is cancelled when the view is destroyed;
        // flowWithLifecycle collects only while RESUMED and restarts collection on each later
        // resume.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.getLoggingFlow()
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED)
                .collect {

                    // Each event is copied with its url field set to tabName and its label to
                    // tabLabel before being passed back to the view model.
                    viewModel.onLogEvent(
                        it.copy(
                            url = tabName,
                            label = tabLabel
                        )
                    )
                }
        }
    }

    /**
     * Being an inner class, it reaches the fragment's viewModel, loggingManagerHelper and tabName
     * directly and holds a reference to the fragment.
     */
    inner class TradingPostAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * A missing state or null data gives zero items.
         */
        override fun getItemCount() = viewModel.stateLiveData.value?.data?.size ?: 0

        override fun getItemViewType(position: Int): Int {
            // A null state, data, item or viewType falls back to 2, which onCreateViewHolder maps
            // to the load-more layout.
            return viewModel.stateLiveData.value?.data?.get(position)?.viewType
                ?: 2
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Dispatches on the holder's class and casts viewObject to what that holder takes, so
            // a mismatched viewObject throws ClassCastException; holders of other classes, and a
            // null state, bind nothing.
            viewModel.stateLiveData.value?.data?.let { data ->
                when (holder) {
                    is TradingPostViewHolder3 ->
                        holder.bindData(data[position].viewObject as TradingPostData)
                    is TradingPostViewHolder2 ->
                        holder.bindPost(data[position].viewObject as TradingPostData?, position,
                        loggingManagerHelper.analyticsHub, tabName)
                    is ArticleHeaderViewHolder -> holder.header.text = data[position].viewObject as String?
                    is HighlightViewHolder -> holder.bind(data[position].viewObject as Highlight)
                    is HighlightsFeedViewHolder -> {
                        val post = data[position].viewObject as TradingPostData
                        // Any null link in the thumbnail chain gives a null URL; the same 3x2
                        // drawable serves as placeholder while loading and on error, and disk
                        // caching is left to Glide's automatic strategy.
                        holder.requestManager.load(post.embedPayload?.thumbnail?.mediumDetail?.sizes?.largeSize?.sourceUrl)
                            .apply(
                                RequestOptions()
                                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                                    .placeholder(
                                        holder.itemView.context.resources.getDrawable(
                                            R.drawable.ic_placeholder_3x2,
                                            null
                                        )
                                    )
                                    .error(
                                        holder.itemView.context.resources.getDrawable(
                                            R.drawable.ic_placeholder_3x2,
                                            null
                                        )
                                    )
                            )
                            .into(holder.imageView)
                        holder.titleView.text = post.title
                        holder.itemView.setOnClickListener {
                            // Pushes an event for this post with the fixed label "Highlights"; a
                            // null description or self URL is replaced by an empty string.
                            TradingPostEvents.pushFragmentSubject.onNext(
                                TradingPostEvents.PushFragmentEvent(
                                    TradingPostFragment::class.java,
                                    post.title,
                                    post.description ?: "",
                                    "Highlights",
                                    post.links.self.url ?: ""
                                )
                            )
                        }
                    }
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // Each listed view type inflates its own layout and holder; any other value, including
            // a viewType from the data that matches none of these, gets the feature section
            // layout.
            return when (viewType) {
                0 -> {
                    val v = inflater.inflate(R.layout.item_tradingpost_products, parent, false)
                    TradingPostViewHolder3(v)
                }
                18 -> {
                    val v = inflater.inflate(R.layout.item_tradingpost_upcoming_drops, parent, false)
                    TradingPostViewHolder2(v)
                }
                19 -> {
                    val v = inflater.inflate(R.layout.item_drop_header, parent, false)
                    ArticleHeaderViewHolder(v)
                }
                14 -> {
                    val v =
                        inflater.inflate(R.layout.item_tradingpost_highlights_feed, parent, false)
                    HighlightsFeedViewHolder(v)
                }
                4 -> {
                    val v =
                        inflater.inflate(
                            R.layout.item_tradingpost_highlights_feed_description,
                            parent,
                            false
                        )
                    HighlightViewHolder(v)
                }
                2 -> {
                    val v = inflater.inflate(R.layout.loadmore_layout, parent, false)
                    LoadMoreViewHolder(v)
                }
                17 -> {
                    val v = inflater.inflate(R.layout.divider, parent, false)
                    DividerViewHolder(v)
                }
                else -> {
                    val v = inflater.inflate(R.layout.feature_section_viewholder, parent, false)
                    FeatureSectionViewHolder(v)
                }
            }
        }
    }
}
