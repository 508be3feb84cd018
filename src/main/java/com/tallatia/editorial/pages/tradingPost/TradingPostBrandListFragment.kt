/*
 * Shows a trading post brand list in two RecyclerViews: a letter index built from the view model's
 * brandPositions keys, and a six-span grid of headers, dividers and brand links built from
 * itemsLiveData. onCreateView binds the child views by hand, and onViewCreated installs the
 * adapters and starts a load only when the view model holds no items. onResume subscribes to the
 * shared TradingPostEvents subjects and a debounced search stream. onStop clears those
 * subscriptions, so the next resume rebuilds them. Tapping a brand logs an event and posts a
 * push-fragment event instead of navigating itself.
 */
package com.tallatia.editorial.pages.tradingPost

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.quarelix.android.common.views.CustomGridLayoutManager
import com.quarelix.android.common.views.IndexableRecycleView
import com.tallatia.editorial.pages.tradingPost.viewmodel.TradingPostBrandListViewModel
import com.zensatix.editorial.R
import com.zensatix.sdk.api.model.hbeditorial.tradingPost.LinkWithSlug
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import unnamed.AnalyticsUserTracker
import unnamed.ArticleSpanSizeLookup
import unnamed.BrandListFilter
import androidx.lifecycle.Observer
import unnamed.DividerViewHolder
import unnamed.FirebaseAnalyticsEvent
import unnamed.BaseFragment
import unnamed.SearchQueryListener
import unnamed.SlugUtils
import unnamed.TradingPostByBrandFragment
import unnamed.TradingPostBinding
import unnamed.TradingPostResponseCallback
import unnamed.TradingPostScrollListener
import unnamed.hideKeyboard
import unnamed.putValue

@AndroidEntryPoint
class TradingPostBrandListFragment : BaseFragment() {
    /**
     * Holds the three subscriptions made in onResume. Its size also tells onResume whether they
     * are live, because onStop clears it back to zero.
     */
    private val disposables = CompositeDisposable()

    /**
     * Assigned only in onCreateView, so every later use assumes the view has been created.
     */
    lateinit var binding: TradingPostBinding

    private lateinit var url: String

    /**
     * Keeps view_brand_list from firing more than once per stay on the list. A brand tap resets
     * it, so coming back to the list logs the event again.
     */
    private var viewLogged = false
    val viewModel: TradingPostBrandListViewModel by viewModels()

    @Inject
    lateinit var loggingManagerHelper: AnalyticsUserTracker

    /**
     * Built in onCreate from the tab argument and shared by both analytics events.
     */
    lateinit var listName: String

    private val tag: String = TradingPostBrandListFragment::class.java.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing ARG_URL gives an empty string rather than an error. requireArguments itself
        // throws if the fragment has no arguments bundle.
        url = requireArguments().getString("ARG_URL", "")
        val tab = requireArguments().getString("ARG_TAB_NAME", "")

        // For a tab named Brands this yields "drops_tabs_Brands". An absent tab yields
        // "drops_tabs_".
        listName = String.format("drops%s%s", "_tabs_", tab)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.tradingpost_brandlist_fragment, container, false)

        // Every child view is required; the first missing one is reported
        var missingId = R.id.alphabetIndex
        // missingId moves ahead before each lookup, so a null result leaves it naming that view.
        // If searchView is absent, the nesting stops with missingId equal to R.id.searchView, and
        // that id reaches the exception.
        val alphabetIndex = ViewBindings.findChildViewById<TextView>(view, R.id.alphabetIndex)
        if (alphabetIndex != null) {
            missingId = R.id.alphabetOverlay
            val alphabetOverlay = ViewBindings.findChildViewById<FrameLayout>(view, R.id.alphabetOverlay)
            if (alphabetOverlay != null) {
                missingId = R.id.indexRecyclerView
                val indexRecyclerView =
                    ViewBindings.findChildViewById<IndexableRecycleView>(view, R.id.indexRecyclerView)
                if (indexRecyclerView != null) {
                    missingId = R.id.listRecycleView
                    val listRecycleView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.listRecycleView)
                    if (listRecycleView != null) {
                        missingId = R.id.searchIcon
                        val searchIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.searchIcon)
                        if (searchIcon != null) {
                            missingId = R.id.searchView
                            val searchView = ViewBindings.findChildViewById<SearchView>(view, R.id.searchView)
                            if (searchView != null) {
                                missingId = R.id.toolbar
                                val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar)
                                if (toolbar != null) {
                                    // The cast requires the inflated layout's root to be a
                                    // ConstraintLayout. Any other root type throws
                                    // ClassCastException here.
                                    val root = view as ConstraintLayout
                                    binding = TradingPostBinding(
                                        root,
                                        alphabetIndex,
                                        alphabetOverlay,
                                        indexRecyclerView,
                                        listRecycleView,
                                        searchIcon,
                                        searchView,
                                        toolbar
                                    )
                                    return root
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null. getResourceName turns the id into
        // its full resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onResume() {
        super.onResume()

        // Logs the brand list view once
        if (!viewLogged) {
            val analyticsHub = loggingManagerHelper.analyticsHub
            val bundle = Bundle()
            bundle.putValue("url", url)
            bundle.putValue("list_name", listName)
            bundle.putValue("label", "Brands")

            analyticsHub.logEvents(FirebaseAnalyticsEvent("view_brand_list", bundle))

            // Inside this branch viewLogged is false, so the toggle sets it to true.
            viewLogged = !viewLogged
        }

        // Subscriptions are built only while the container is empty. After onStop clears it, the
        // next resume subscribes again. A resume with no stop in between keeps the existing
        // subscriptions and does not add duplicates.
        if (disposables.size() == 0) {
            // Each position event scrolls the main list so the given item sits at the top with
            // zero offset. Delivery is moved to the main thread because the handler touches views.
            val positionDisposable = TradingPostEvents.positionSubject
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<TradingPostEvents.Event>() {
                    override fun onNext(t: TradingPostEvents.Event) {
                        // The cast requires the main list's layout manager to be a
                        // LinearLayoutManager. If it is not, this throws ClassCastException.
                        val layoutManager = (binding.listRecycleView.layoutManager as LinearLayoutManager)

                        layoutManager.scrollToPositionWithOffset(t.position, 0)
                    }

                    override fun onError(e: Throwable) {
                    }

                    override fun onComplete() {
                    }
                })

            val alphabetDisposable = TradingPostEvents.alphabetSubject
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableObserver<TradingPostEvents.ShowAlphabetEvent>() {
                    override fun onNext(t: TradingPostEvents.ShowAlphabetEvent) {
                        // A true flag shows the overlay with the event's letter. A false flag
                        // removes the overlay from layout with GONE.
                        if (t.showAlphabet) {
                            binding.alphabetOverlay.visibility = View.VISIBLE
                            binding.alphabetIndex.text = t.alphabet
                        } else {
                            binding.alphabetOverlay.visibility = View.GONE
                        }
                    }

                    override fun onError(e: Throwable) {
                    }

                    override fun onComplete() {}
                })

            // The field starts expanded because isIconified is false. The close listener returns
            // true, which consumes the close, so the field does not collapse back to an icon.
            binding.searchView
                .run {
                    queryHint = "Search Brands"
                    isIconified = false
                    setOnCloseListener {
                        true
                    }
                }

            // Debounce search input by 250 ms
            val searchDisposable = Observable.create<String> { emitter ->
                binding.searchView.setOnQueryTextListener(SearchQueryListener(this, emitter))
            }
                .debounce(250, TimeUnit.MILLISECONDS)
                .subscribe { BrandListFilter(this).invoke(it) }

            // Adding all three lets onStop dispose them together. The search stream has no
            // observeOn, so BrandListFilter gets each query on the debounce operator's scheduler,
            // which is RxJava's computation scheduler by default, not the main thread.
            disposables.addAll(positionDisposable, alphabetDisposable, searchDisposable)
        }

        // Runs on every resume, so returning to the screen does not bring the keyboard back even
        // though the search field is expanded.
        binding.searchView.clearFocus()
        hideKeyboard()
    }

    override fun onStop() {
        super.onStop()

        // clear disposes every subscription but leaves the container usable. It also resets the
        // size to zero, which the check in onResume relies on.
        disposables.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Every change redraws both lists in full without diffing. The index adapter reads
        // brandPositions, not the emitted list.
        viewModel.itemsLiveData.observe(viewLifecycleOwner, Observer {
            binding.indexRecyclerView.adapter?.notifyDataSetChanged()
            binding.listRecycleView.adapter?.notifyDataSetChanged()
        })

        // The toolbar's search button opens the trading post search
        binding.searchIcon.setOnClickListener {
            // If the fragment has no activity, the tap does nothing.
            activity?.let { startActivity(Intent(it, TradingPostSearchScreen::class.java)) }
        }

        // Index RecyclerView
        activity?.let { activity ->
            binding.indexRecyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            binding.indexRecyclerView.adapter = LetterAdapter()
        }

        // Main RecyclerView
        activity?.let { activity ->
            binding.listRecycleView.layoutManager =
                CustomGridLayoutManager(activity, 6).apply {
                    // The grid has six spans, and ArticleSpanSizeLookup decides how many of them
                    // each row takes.
                    spanSizeLookup = ArticleSpanSizeLookup(this@TradingPostBrandListFragment, activity)
                }
            binding.listRecycleView.adapter = BrandListAdapter()

            // Scroll listener only on the main RecyclerView
            binding.listRecycleView.addOnScrollListener(
                TradingPostScrollListener(this@TradingPostBrandListFragment)
            )
        }

        // The load happens only when the view model has no items. A recreated view reuses the list
        // the view model already holds. The callback gets the view model, and the LiveData
        // observer above redraws the lists.
        if (viewModel.itemsLiveData.value.isNullOrEmpty()) {
            val listUrl = requireArguments().getString("ARG_URL", "")
            // The !! throws NullPointerException if the view model's client is null.
            viewModel.client!!.getTradingPostResponse(listUrl)
                .enqueue(TradingPostResponseCallback(viewModel))
        }
    }

    /**
     * The adapter that serves the alphabet index list.
     */
    internal inner class LetterAdapter :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Gives outside code a handle on the enclosing fragment.
         */
        val fragment: TradingPostBrandListFragment get() = this@TradingPostBrandListFragment

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is LetterViewHolder && viewModel.brandPositions.isNotEmpty()) {
                // The label for a row is the key at that position in brandPositions' iteration
                // order. The item count comes from the same map, so labels and count stay in step.
                // The keys are copied into a new array on every bind.
                val text = viewModel.brandPositions.keys.toTypedArray()[position]
                holder.textView.text = text
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.tradingpost_brandlist_item_viewholder, parent, false)
            return LetterViewHolder(v)
        }

        override fun getItemCount(): Int {
            return viewModel.brandPositions.size
        }

        internal inner class LetterViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView) {
            val textView: TextView = itemView.findViewById(R.id.text)
        }
    }

    /**
     * The adapter that serves the [RecyclerView].
     */
    internal inner class BrandListAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int {
            // A null LiveData value counts as an empty list.
            return viewModel.itemsLiveData.value?.size ?: 0
        }

        override fun getItemViewType(position: Int): Int {
            // With no list, the type is -1, which onCreateViewHolder treats like any unknown type.
            return viewModel.itemsLiveData.value?.get(position)?.viewType ?: -1
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // Type 0 and any unmatched type, -1 included, get a link row. Type 4 gets a header,
            // and 17 gets a divider.
            return when (viewType) {
                0 -> {
                    val view = inflater.inflate(R.layout.single_line_textview, parent, false)
                    LinkViewHolder(view)
                }
                4 -> {
                    val view = inflater.inflate(R.layout.item_drop_header, parent, false)
                    HeaderViewHolder(view)
                }
                17 -> {
                    val view = inflater.inflate(R.layout.divider, parent, false)
                    DividerViewHolder(view)
                }
                else -> {
                    val view = inflater.inflate(R.layout.single_line_textview, parent, false)
                    LinkViewHolder(view)
                }
            }
        }

        /**
         * Divider holders match no branch and are left unbound.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder) {
                is LinkViewHolder -> {
                    val items = viewModel.itemsLiveData.value
                    if (items != null) {
                        // Every row that got a LinkViewHolder, including those with unknown types,
                        // must carry a LinkWithSlug. Any other object throws ClassCastException
                        // here.
                        val linkWithSlug = items[position].viewObject as LinkWithSlug
                        // Hides the divider that single_line_textview includes, since dividers
                        // come as their own rows.
                        holder.itemView.findViewById<View>(R.id.divider).visibility = View.GONE
                        holder.titleView.text = linkWithSlug.name
                        // Logs the pick and opens the brand's products
                        holder.itemView.setOnClickListener {
                            val bundle = Bundle()
                            bundle.putValue("list_name", listName)
                            bundle.putValue("ids", linkWithSlug.slug ?: "")
                            loggingManagerHelper.analyticsHub.logEvents(FirebaseAnalyticsEvent("select_brand", bundle))
                            // Reset so the list view is logged again when the user comes back.
                            viewLogged = false
                            // Navigation goes through the shared subject, and the event carries
                            // the target fragment class, the brand name, its URL and a list name.
                            // A null URL becomes an empty string. A null slug is normalized from
                            // an empty string, giving a list name that starts with "drops_list_".
                            TradingPostEvents.pushFragmentSubject.onNext(
                                TradingPostEvents.PushFragmentEvent(
                                    TradingPostByBrandFragment::class.java, null, null, linkWithSlug.name,
                                    linkWithSlug.url ?: "", "drops_list_" + SlugUtils.normalize(linkWithSlug.slug ?: ""),
                                    linkWithSlug.name
                                )
                            )
                        }
                    }
                }
                is HeaderViewHolder -> {
                    val items = viewModel.itemsLiveData.value
                    if (items != null) {
                        // Header rows carry their title as a plain String.
                        val header = items[position].viewObject as String
                        // Left and top padding equal general_layout_margin, and right and bottom
                        // are zero. They are set again on every bind because holders are recycled.
                        holder.headerView.setPadding(
                            holder.itemView.context.resources.getDimension(R.dimen.general_layout_margin).toInt(),
                            holder.itemView.context.resources.getDimension(R.dimen.general_layout_margin).toInt(),
                            0,
                            0
                        )
                        holder.headerView.isAllCaps = true
                        holder.headerView.text = header
                    }
                }
            }
        }

        internal inner class LinkViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView) {
            val titleView: TextView = itemView.findViewById(R.id.tv_basic)
        }

        internal inner class HeaderViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView) {
            val headerView: TextView = itemView.findViewById(R.id.header)
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
        const val ID = 0
    }
}
