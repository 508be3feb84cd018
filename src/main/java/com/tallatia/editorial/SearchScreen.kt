/*
 * An activity that shows a search box above a search-results fragment and, when
 * AppConfig.isZensaTix is set, a list of search suggestions. Each text change is pushed into an
 * RxJava stream and debounced by 250 ms. The debounced step shows or hides the suggestion
 * container and may request suggestions; their callback replaces suggestionList, which
 * SuggestionAdapter reads. Keyboard submits, ACTION_SEARCH intents and taps on a suggestion all go
 * through submitSearchToFragment, which sets the submitToSearch and thisQuery flags that the
 * debounced step and the focus listener read. Share and bookmark events from a shared event stream
 * are handled from onResumeFragments until onStop.
 */
package com.tallatia.editorial

import android.app.SearchManager
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.preference.PreferenceManager
import android.provider.SearchRecentSuggestions
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.quarelix.android.common.eventLogging.EventLoggingClient
import com.quarelix.android.common.events.ArticleShareEvent
import com.quarelix.android.common.events.BaseEvent
import com.quarelix.android.common.events.BookmarkRequestEvent
import com.quarelix.android.common.events.EventType
import com.google.firebase.analytics.FirebaseAnalytics
import com.tallatia.editorial.life.HBUtil
import com.tallatia.editorial.pages.catelog.DropParentFragment
import com.tallatia.editorial.pages.catelog.SearchListFragment
import com.zensatix.sdk.api.model.hbeditorial.SearchSuggestionResponse

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import java.util.UUID
import java.util.concurrent.TimeUnit


import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SearchScreen : BaseActivity() {

    /**
     * Assigned in setupSearchResultFragment; submitSearchToFragment casts it to
     * SearchListFragment, so it must hold that type before any query is submitted.
     */
    private lateinit var currentFragment: Fragment
    private var eventLoggingClient: EventLoggingClient? = null
    /**
     * Set to true by submitSearchToFragment and back to false by every text change; the debounced
     * consumer uses it to tell a submitted query from ongoing typing.
     */
    private var submitToSearch: Boolean = false
    /**
     * The last submitted query; while it is null or empty, losing focus shows the trending
     * container again.
     */
    private var thisQuery: String? = null
    /**
     * Holds only the event-stream subscription; it is cleared in onStop and refilled in
     * onResumeFragments only when empty, so at most one subscription is active.
     */
    private val disposable = CompositeDisposable()
    /**
     * Read by position in SuggestionAdapter; a successful suggestion response replaces it.
     */
    private var suggestionList = ArrayList<String>()
    /**
     * The debounced text-change pipeline, which lives until onDestroy rather than being cleared
     * with the event subscription.
     */
    private var queryDisposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.search_screen_activity)
        initActivityOrientation()
        setupSearchView()
        setupSearchResultFragment()
        if (mobileConfig.isLoggingEnabled) {
            // Uses the stored UUID or a fresh random one, then writes it back on the next lines so
            // later launches reuse the same id.
            val deviceUUID =
                PreferenceManager.getDefaultSharedPreferences(this).getString(getString(R.string.key_uuid), UUID.randomUUID().toString())
            val deviceToken =
                PreferenceManager.getDefaultSharedPreferences(this).getString("key_firebase_token", "")
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString(getString(R.string.key_uuid), deviceUUID).apply()

            eventLoggingClient = EventLoggingClient("3.1.7").also {
                it.setSystemName(
                    if (AppConfig.isZensaTix) {
                        getString(R.string.zensatix_systemName)
                    } else {
                        getString(R.string.hypebae_systemName)
                    })
                it.setLogLevel(HttpLoggingInterceptor.Level.HEADERS)
                // A missing preference returns the default, so the UUID is used when
                // the stored token is null or empty.
                it.setDeviceToken(deviceToken?.takeIf { t -> t.isNotEmpty() } ?: deviceUUID ?: "")
                it.setJwt(userConfigHelper.authenticationSession?.jsonWebToken)
                // The no-FCM platform string is chosen exactly when the device token is null or
                // empty, which is also when the UUID stands in as the device token.
                it.setPlatform(if (deviceToken.isNullOrEmpty()) {
                    getString(R.string.platform_nofcm)
                } else {
                    getString(R.string.platform)
                })
            }
        }

        // Gives zensatixClient the session held by userConfigHelper before any suggestion request
        // is made.
        if (AppConfig.isZensaTix) {
            zensatixClient.authenticationSession = this@SearchScreen.userConfigHelper.authenticationSession
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Only search intents are handled, and their query extra is passed on even when it is
        // null.
        if (intent?.action == Intent.ACTION_SEARCH) {
            submitSearchToFragment(intent?.getStringExtra(SearchManager.QUERY))
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Bookmarks are reloaded only for signed-in ZensaTix users.
            1010 -> {

                if (AppConfig.isZensaTix && userConfigHelper.isAuthenticated) {
                    this@SearchScreen.loadBookmarks()
                }
            }
        }
    }

    /**
     * Each time fragments resume, the recent-suggestion history is cleared and the theme overlay
     * is applied to the search container.
     */
    override fun onResumeFragments() {
        super.onResumeFragments()
        HBUtil.applyDarkThemeOverlay(this, findViewById<RelativeLayout>(R.id.searchViewContainer))
        SearchRecentSuggestions(this, SuggestionProvider.AUTHORITY, SuggestionProvider.MODE).clearHistory()
        if (intent?.extras?.containsKey("ARG_DROP") == true) {
            findViewById<RelativeLayout>(R.id.searchViewContainer).elevation = 0f
        }

        // After onStop clears the composite, size is 0 and the subscription is made again; a
        // second resume without a stop skips it.
        if (disposable.size() == 0) {
            disposable.add(
                GeneralAppEventAction.getInstance().baseEventObservable
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : DisposableObserver<BaseEvent>() {
                        override fun onComplete() {
                        }

                        override fun onError(e: Throwable) {
                        }

                        // The casts rely on each eventType matching its event class; any other
                        // event type is ignored.
                        override fun onNext(event: BaseEvent) {
                            when (event?.eventType) {
                                EventType.ArticleShareRequested -> {
                                    showShareArticleDialog((event as ArticleShareEvent).shareRequest)
                                }
                                EventType.BookmarkRequested -> {
                                    toggleBookmark(event as BookmarkRequestEvent)
                                }
                                else -> {}
                            }
                        }
                    })

            )
        }

        findViewById<SearchView>(R.id.searchView).clearFocus()
    }

    override fun onPause() {
        super.onPause()
        findViewById<SearchView>(R.id.searchView).clearFocus()
    }

    override fun onStop() {
        super.onStop()
        findViewById<SearchView>(R.id.searchView).clearFocus()
        disposable.clear()
    }

    override fun onDestroy() {
        queryDisposable?.dispose()
        super.onDestroy()
    }

    fun setupSearchView() {
        findViewById<SearchView>(R.id.searchView).onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(view: View?, focus: Boolean) {
                // Only focus loss is handled, e.g. with thisQuery "shoe" the container stays
                // hidden, and with no submitted query it reappears.
                if (!focus) {
                    if (thisQuery.isNullOrEmpty()) {
                        findViewById<RelativeLayout>(R.id.trendingSearchContainer)?.visibility = View.VISIBLE
                    } else {
                        findViewById<RelativeLayout>(R.id.trendingSearchContainer)?.visibility = View.GONE
                    }
                }
            }
        }

        // Opens the search field expanded rather than as an icon.
        findViewById<SearchView>(R.id.searchView).isIconified = false
        if (AppConfig.isZensaTix) {
            findViewById<SearchView>(R.id.searchView).queryHint = getString(R.string.search_zensatix)
        } else {
            findViewById<SearchView>(R.id.searchView).queryHint = getString(R.string.search_hypebae)
        }

        // The listener emits each non-null text change, and debounce passes on only the last one
        // after 250 ms without a change. For example, typing "shoe" quickly and pressing submit
        // within 250 ms sets submitToSearch to true, so the single "shoe" emission hides the
        // container and fetches no suggestions.
        queryDisposable = Observable.create<String> { subscriber ->
            findViewById<SearchView>(R.id.searchView).setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                // Analytics depend on the hosted fragment type; returning true marks the submit as
                // handled by this listener.
                override fun onQueryTextSubmit(query: String?): Boolean {
                    query?.let {
                        if (currentFragment is SearchListFragment) {
                            gaHelper.trackKeywordSearchTyped(query)
                        } else if (currentFragment is DropParentFragment) {
                            gaHelper.trackDropKeywordSearchTyped(query)
                        }
                    }
                    submitSearchToFragment(query)
                    return true
                }

                override fun onQueryTextChange(newText: String?): Boolean {
                    submitToSearch = false
                    newText?.let {
                        subscriber.onNext(newText)
                    }
                    return true
                }
            })

        }.debounce(250, TimeUnit.MILLISECONDS).subscribe(object : Consumer<String> {
            // debounce delivers on RxJava's computation scheduler by default, so the view changes
            // are posted with runOnUiThread while the network call is made from here.
            override fun accept(query: String) {
                runOnUiThread(object : Runnable {
                    override fun run() {
                        if (submitToSearch) {
                            findViewById<SearchView>(R.id.searchView).clearFocus()
                            findViewById<RelativeLayout>(R.id.trendingSearchContainer)?.visibility = View.GONE
                        } else {
                            findViewById<RelativeLayout>(R.id.trendingSearchContainer)?.visibility = View.VISIBLE
                        }
                    }
                })

                // Suggestions are fetched only while typing and only for ZensaTix. The same
                // callback fills the list that holds trending suggestions.
                if (!submitToSearch && AppConfig.isZensaTix) {
                    zensatixClient.getSearchSuggestions(mobileConfig.serviceEndpoints.searchSuggestionUrl, query, getCallback())
                }
            }
        })
        findViewById<View>(R.id.searchViewBackButton).setOnClickListener { onBackPressed() }
    }

    /**
     * The results fragment is created with an empty Bundle and becomes currentFragment before any
     * query can be submitted.
     */
    fun setupSearchResultFragment() {
        val args = Bundle()
        val fragment = SearchListFragment.newInstance(args)
        gaHelper.regularSearchScreenView()
        gaHelper.trackShowSearchView()
        currentFragment = fragment
        supportFragmentManager.beginTransaction().add(com.zensatix.editorial.R.id.searchResultFrameLayout, fragment).commitAllowingStateLoss()

        if (AppConfig.isZensaTix) {
            setupTrendingSearchRecyclerView()
        }
    }

    /**
     * The list is shown and bound to SuggestionAdapter first, so the callback's
     * notifyDataSetChanged has an adapter to refresh.
     */
    fun setupTrendingSearchRecyclerView() {
        findViewById<RecyclerView>(R.id.trendingSearchRecyclerView)?.visibility = View.VISIBLE

        findViewById<RecyclerView>(R.id.trendingSearchRecyclerView)?.layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.trendingSearchRecyclerView)?.adapter = SuggestionAdapter()

        // No query given: the endpoint returns the trending suggestions
        zensatixClient.getSearchSuggestions(mobileConfig.serviceEndpoints.searchSuggestionUrl, callback = getCallback())

        findViewById<RecyclerView>(R.id.trendingSearchRecyclerView)?.adapter?.notifyDataSetChanged()

    }

    /**
     * Each call returns a new callback. A successful response clears suggestionList and then
     * replaces it with the body's suggestions, so a null body leaves the list empty. A failure
     * only logs and keeps the previous list, and both paths refresh the adapter.
     */
    fun getCallback(): Callback<SearchSuggestionResponse> {

        return object : Callback<SearchSuggestionResponse> {
            override fun onFailure(call: Call<SearchSuggestionResponse>?, t: Throwable?) {
                Log.d(TAG, "failed to get search suggestion= $t")
            }

            override fun onResponse(call: Call<SearchSuggestionResponse>?, response: Response<SearchSuggestionResponse>?) {
                if (response != null && response.isSuccessful) {
                    suggestionList.clear()
                    response.body()?.let {
                        suggestionList = it.suggestions
                    }
                }
                findViewById<RecyclerView>(R.id.trendingSearchRecyclerView)?.adapter?.notifyDataSetChanged()
            }

        }
    }

    /**
     * Sets submitToSearch before the search starts, so a debounced text change that is still
     * pending treats the text as submitted.
     */
    fun submitSearchToFragment(query: String?) {
        submitToSearch = true
        thisQuery = query
        (currentFragment as SearchListFragment).triggerSearch(query)
        // A null query is logged with an empty search_term, together with the user's content
        // region.
        FirebaseAnalytics.getInstance(this).logEvent(
            "search", Bundle().apply {
                putString("search_term", query ?: "")
                putString("region_id", userConfigHelper.contentRegion)
            }
        )
        // Hides the trending container, removes focus from the search box and hides the overlay,
        // so only the results remain visible.
        findViewById<RelativeLayout?>(R.id.trendingSearchContainer)?.visibility = View.GONE
        findViewById<SearchView>(R.id.searchView).clearFocus()
        findViewById<View>(R.id.searchOverlay).visibility = View.GONE
    }

    /**
     * ARG_DROP_SEARCH is a public key; the check in onResumeFragments uses the separate key
     * "ARG_DROP".
     */
    companion object {
        val ARG_DROP_SEARCH = "ARG_DROP_SEARCH"
        private const val TAG = "SearchScreen"
    }


    /**
     * Reads suggestionList when it binds, so after the list is replaced, notifyDataSetChanged
     * shows the new items.
     */
    inner class SuggestionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return SuggestionItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.single_line_textview, parent, false))
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as SuggestionItemViewHolder).setSuggestion(suggestionList[position])
        }

        override fun getItemCount(): Int = suggestionList.size
    }

    inner class SuggestionItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Nullable because findViewById returns null when the inflated layout has no tv_basic
         * view.
         */
        val textView: TextView?

        init {
            textView = itemView.findViewById(R.id.tv_basic)
        }

        fun setSuggestion(suggestionString: String) {

            // HTML markup in the suggestion is removed, e.g. "<b>shoe</b>s" becomes "shoes"; API
            // 24 and above use the flagged overload.
            val strSuggestion = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(suggestionString, Html.FROM_HTML_MODE_LEGACY).toString()
            } else {
                Html.fromHtml(suggestionString).toString()
            }

            textView?.text = strSuggestion
            // An empty search box means a trending suggestion was tapped, so it is tracked as a
            // default suggestion. setQuery runs before submitSearchToFragment because its text
            // change resets submitToSearch to false, and the submit then sets it back to true;
            // passing false to setQuery keeps onQueryTextSubmit from submitting a second time.
            itemView.setOnClickListener {
                if (findViewById<SearchView>(R.id.searchView).query.isNullOrEmpty()) {
                    gaHelper.trackKeyWordSearchSuggestedDefault(strSuggestion)
                } else {
                    gaHelper.trackKeywordSearchSuggested(strSuggestion)
                }
                findViewById<SearchView>(R.id.searchView).setQuery(strSuggestion, false)
                submitSearchToFragment(strSuggestion)
                findViewById<SearchView>(R.id.searchView).clearFocus()
                findViewById<RelativeLayout?>(R.id.trendingSearchContainer)?.visibility = View.GONE
            }
        }
    }
}
