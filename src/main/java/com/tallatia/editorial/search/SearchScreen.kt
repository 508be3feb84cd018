/*
 * Runs the search page: a search box, a list of suggestion and recent-search rows held in
 * viewList, and a SearchListFragment that shows results. Typed text reaches the screen through a
 * SearchViewListener attached in onResumeFragments; changes are debounced into suggestion fetches,
 * and submits hand the query to the fragment. The suggestion container's visibility marks which
 * mode is on screen, and back handling, resume tracking and the listener all read or set it. The
 * RxBus and query subscriptions live in disposables from onResumeFragments until onStop clears
 * them.
 */
package com.tallatia.editorial.search

import android.app.SearchManager
import android.content.Intent
import android.content.SearchRecentSuggestionsProvider
import android.os.Build
import android.os.Bundle
import android.provider.SearchRecentSuggestions
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tallatia.editorial.RxBus
import com.zensatix.editorial.R
import com.zensatix.sdk.api.model.hbeditorial.HBMobileConfig
import com.zensatix.sdk.clients.ZensatixClient
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AdInterval
import unnamed.AnalyticsUserTracker
import unnamed.AppUtil
import unnamed.BaseActivity
import unnamed.BookmarkCache
import unnamed.ContentHelper
import unnamed.ContentRouter
import com.quarelix.android.common.eventLogging.EventLoggingClient
import unnamed.EventType
import unnamed.HeaderViewHolder
import unnamed.Language
import unnamed.MobileConfigCache
import unnamed.ParcelableEvent
import unnamed.Payload
import unnamed.ScreenViewParams
import unnamed.SearchListFragment
import unnamed.SearchScreenBinding
import unnamed.SearchSource
import unnamed.SearchSuggestionsUpdater
import unnamed.ShareEvent
import unnamed.SharePayloadEvent

class SearchScreen : BaseActivity() {
    lateinit var zensatixClient: ZensatixClient
    lateinit var bookmarkCache: BookmarkCache
    lateinit var mobileConfigCacheManager: MobileConfigCache
    lateinit var contentHelper: ContentHelper
    lateinit var loggingManagerHelper: AnalyticsUserTracker
    val viewModel: SearchScreenViewModel by viewModels()
    @Inject
    lateinit var eventLoggingClient: EventLoggingClient
    val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Set true by a submit and false by any text change; a debounced suggestion fetch that arrives
     * after a submit is dropped while this is true.
     */
    var searchSubmitted: Boolean = false
    /**
     * Read by the listener when a search is submitted and then reset to SEARCH_BOX, so a
     * suggestion tap marks only the one search it starts.
     */
    var searchSource: SearchSource = SearchSource.SEARCH_BOX
    lateinit var binding: SearchScreenBinding
    lateinit var currentFragment: Fragment
    /**
     * Rows of the suggestion list, shared by the adapter, the close buttons and the listener,
     * which clears it on submit.
     */
    val viewList = arrayListOf<Payload>()

    /** The content region's mobile config, which says whether events are logged. */
    val loggingSettings: HBMobileConfig
        get() = mobileConfigCacheManager.getFoundation()!!
            .getMobileConfigByRegion(Language.fromKey(userConfigHelper.getContentRegion()))

    fun trackSearchOpened() {
        loggingManagerHelper.analyticsHub.trackScreenView(ScreenViewParams("search_articles", "article", null, "Search"))
    }

    /**
     * Back works in steps: the first press only drops keyboard focus, a press while results are
     * shown brings the suggestions back, and only a press on the suggestions with no focus leaves
     * the screen.
     */
    override fun onBackPressed() {
        when {
            binding.searchView.hasFocus() -> {
                binding.searchView.clearFocus()
            }
            binding.trendingSearchContainer.visibility == View.GONE -> {
                binding.trendingSearchContainer.visibility = View.VISIBLE
                trackSearchOpened()
                viewModel.setShowingResults(false)
            }
            else -> {
                super.onBackPressed()
            }
        }
    }

    fun getScreenName(): String {
        return "SearchScreen"
    }

    /**
     * Starting state of the views: the suggestions in front of the results, with no overlay and no
     * suggestion loading circle.
     */
    fun setupViews() {
        binding.trendingSearchContainer.visibility = View.VISIBLE
        (binding.searchOverlay as View).visibility = View.GONE
        binding.suggestionLoadingLayout.visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before setupViews and every later step, which all reach views
        // through it.
        binding = SearchScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupViews()

        val suggestions = viewModel.searchSuggestions
        val updater = SearchSuggestionsUpdater(this)
        // Suggestions from the view model are pushed into the updater for as long as this
        // activity's lifecycle is active.
        suggestions.observe(this, updater)
        viewModel.setShowingResults(false)

        val searchView = binding.searchView
        searchView.queryHint = getString(R.string.search_hint)
        searchView.isIconified = false
        // Returning true keeps the default close from running, so closing only empties the text
        // and the box stays expanded.
        searchView.setOnCloseListener {
            searchView.isIconified = false
            searchView.setQuery("", false)
            true
        }

        binding.searchViewBackButton.setOnClickListener { onBackPressed() }

        val fragment = SearchListFragment()
        currentFragment = fragment

        supportFragmentManager.beginTransaction()
            .replace(R.id.searchResultFrameLayout, fragment)
            .commit()

        binding.trendingSearchRecyclerView.visibility = View.VISIBLE
        binding.trendingSearchRecyclerView.layoutManager = LinearLayoutManager(
            this, RecyclerView.VERTICAL, false
        )
        // The adapter reads viewList directly, so every change to that list needs a notify call on
        // this adapter.
        binding.trendingSearchRecyclerView.adapter = SearchResultsAdapter()

        if (AdInterval.enabled) {
            zensatixClient.token = userConfigHelper.getJwt()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A search intent is put into the box with submit set to true, which makes the SearchView
        // call the listener's onQueryTextSubmit; a missing query becomes an empty string.
        if (intent?.action == Intent.ACTION_SEARCH) {
            searchSource = SearchSource.SEARCH_BOX
            val query = intent?.getStringExtra(SearchManager.QUERY) ?: ""
            binding.searchView.setQuery(query, true)
        }
    }

    override fun onPause() {
        super.onPause()
        binding.searchView.clearFocus()
    }

    override fun onResumeFragments() {
        // Visible suggestions mean the search page is shown, so it is tracked as a screen view;
        // otherwise the results feed is tracked.
        if (binding.trendingSearchContainer.visibility == View.VISIBLE) {
            trackSearchOpened()
        } else {
            (currentFragment as SearchListFragment).trackFeedEvent(null)
        }
        super.onResumeFragments()
        AppUtil.resolveBackgroundTint(this, binding.searchViewContainer)
        // Recent query history for this suggestion authority is wiped on every resume.
        SearchRecentSuggestions(this,
            "com.zensatix.editorial.SuggestionProvider",
            SearchRecentSuggestionsProvider.DATABASE_MODE_QUERIES).clearHistory()

        intent?.extras?.let {
            if (it.containsKey("ARG_DROP")) {
                binding.searchViewContainer.elevation = 0f
            }
        }

        // onStop clears the composite, so its size is zero again and each return to the screen
        // subscribes once; a resume without a stop adds no second subscription.
        if (disposables.size() == 0) {
            disposables.addAll(
                RxBus.events
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : DisposableObserver<Any>() {
                        override fun onNext(event: Any) {
                            // Every bus event is cast to ParcelableEvent; only SHARE and
                            // SHARE_PAYLOAD are acted on, and errors end the subscription without
                            // any handling.
                            event as ParcelableEvent
                            when (event.eventType) {
                                EventType.SHARE -> {
                                    event as ShareEvent
                                    ContentRouter.share(this@SearchScreen, event.shareRequest)
                                }
                                EventType.SHARE_PAYLOAD -> {
                                    event as SharePayloadEvent
                                    onSharePayload(event)
                                }
                                else -> {}
                            }
                        }
                        override fun onComplete() {}
                        override fun onError(e: Throwable) {}
                    }),
                Observable.create<String> { emitter ->
                    binding.searchView.setOnQueryTextListener(SearchViewListener(this, emitter))
                }
                    .debounce(250, TimeUnit.MILLISECONDS)
                    .subscribe(Consumer { searchQuery: Any? ->
                        if (!searchSubmitted) {
                            viewModel.fetchSuggestions(searchQuery as String)
                        }
                    })
            )
        }
        binding.searchView.clearFocus()
    }

    fun onSharePayload(event: SharePayloadEvent) {
        loggingManagerHelper.analyticsHub.logEvent(event.payload)
    }

    override fun onStop() {
        super.onStop()
        binding.searchView.clearFocus()
        // clear disposes both subscriptions but leaves the composite usable, which the size check
        // in onResumeFragments relies on.
        disposables.clear()
    }

    inner class SearchResultsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int = viewList.size

        override fun getItemViewType(position: Int): Int = viewList[position].type

        /**
         * The type code from getItemViewType picks the holder and layout; any code not listed
         * falls back to a plain suggestion row.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return when (viewType) {
                4 -> HeaderViewHolder(inflater.inflate(
                    R.layout.item_search_suggestion_header, parent, false))
                9 -> SuggestionViewHolder(inflater.inflate(
                    R.layout.single_line_textview, parent, false))
                8 -> CloseButtonViewHolder(inflater.inflate(
                    R.layout.single_line_textview, parent, false))
                else -> SuggestionViewHolder(inflater.inflate(
                    R.layout.single_line_textview, parent, false))
            }
        }

        /**
         * The Payload subclass decides the holder cast, so each payload must have been given the
         * matching type code.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (val item = viewList[position]) {
                is Payload.Text -> {
                    val vh = holder as HeaderViewHolder
                    // Header text is upper-cased with Locale.ROOT unless AdInterval is enabled, so
                    // the casing does not change with the device language.
                    vh.headerTitle.text = if (AdInterval.enabled) item.text else item.text?.uppercase(Locale.ROOT)
                }
                is Payload.Url -> (holder as SuggestionViewHolder).bindSuggestion(item.url.orEmpty())
                is Payload.Data -> (holder as CloseButtonViewHolder).bindSuggestion(item.data)
            }
        }
    }

    open inner class SuggestionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val textView: TextView = view.findViewById(R.id.tv_basic)

        /**
         * Markup is removed only for display; a tap submits the raw suggestion string as the
         * query.
         */
        fun bindSuggestion(suggestion: String) {
            val text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(suggestion, Html.FROM_HTML_MODE_LEGACY).toString()
            } else {
                @Suppress("DEPRECATION")
                Html.fromHtml(suggestion).toString()
            }
            textView.text = text
            itemView.setOnClickListener {
                // The source is set before the submit so that the listener, which reads it during
                // the submit, logs this search as a quick search.
                searchSource = SearchSource.QUICK_SEARCH
                binding.searchView.setQuery(suggestion, true)
            }
        }
    }

    /**
     * A suggestion row with its close button shown, used for entries that can be deleted.
     */
    inner class CloseButtonViewHolder(view: View) : SuggestionViewHolder(view) {
        init {
            view.findViewById<ImageView>(R.id.closeButton).apply {
                visibility = View.VISIBLE
                setOnClickListener {
                    val text = textView.text.toString()
                    // The database delete runs on the IO dispatcher, while the list and the screen
                    // are updated at once on the main thread.
                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                        viewModel.searchDatabaseHelper.database.recentSearchDao.delete(text)
                    }
                    // The row text is read again here, so the entry removed matches the text handed
                    // to the delete above.
                    viewModel.recentSearches.value?.remove(textView.text.toString())
                    // The row is removed at its current adapter position, so positions stay right
                    // after earlier removals.
                    viewList.removeAt(bindingAdapterPosition)
                    // The header goes too when no recent searches remain.
                    if (viewModel.recentSearches.value.isNullOrEmpty()) {
                        // Index 0 is taken to be the header row.
                        viewList.removeAt(0)
                    }
                    binding.trendingSearchRecyclerView.adapter?.notifyDataSetChanged()
                    // Showing-results is set to true after a delete, as it is after a submitted
                    // search.
                    viewModel.setShowingResults(true)
                }
            }
        }
    }
}
