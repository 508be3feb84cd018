/*
 * Shows the signed-in user's bookmarked articles as a paged list with one column. onAttach builds
 * the blog-id map and the comment cache, and onViewCreated sets up the RecyclerView. onResume then
 * chooses between a full reload and a first fetch, and subscribes to two app-wide event streams.
 * reloadPostResponse resets paging through initLoadingConfig and initFirstPageCall, then
 * getPostResponse enqueues either a clone of the stored first-page call or a call for nextPageUrl,
 * and callback appends the page or shows the empty label. The adapter binds one
 * ArticleItemViewHolder per article plus a trailing load-more row, and each row hands itself and
 * its article to the click listener classes.
 */
package com.tallatia.editorial.pages.bookmark

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.quarelix.android.common.articles.models.ArticleShareRequest
import com.quarelix.android.common.eventLogging.requests.models.Event
import com.quarelix.android.common.eventLogging.requests.models.EventSetRequest
import com.quarelix.android.common.events.ArticleShareEvent
import com.quarelix.android.common.events.BaseEvent
import com.quarelix.android.common.events.BookmarkRequestEvent
import com.quarelix.android.common.events.EventType
import com.quarelix.android.common.models.CommentCountCache
import com.quarelix.android.common.models.CommentEntry
import com.quarelix.android.common.ui.utils.DialogBuilder
import com.quarelix.android.common.views.BaseListFragment
import com.quarelix.android.common.models.VIEW_TYPE
import unnamed.Language
import com.quarelix.android.zensatix.regions.RegionOption
import com.quarelix.android.zensatix.utils.MobileConfigCacheManager
import com.quarelix.android.zensatix.utils.UserConfigHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.crashlytics.android.Crashlytics
import com.tallatia.disqus.api.ThreadDetails
import com.tallatia.disqus.application.DisqusClientV2
import com.tallatia.editorial.AppConfig
import com.tallatia.editorial.GeneralAppEventAction
import com.tallatia.editorial.R
import com.tallatia.editorial.YourFeedAction
import com.tallatia.editorial.life.HBUtil
import com.tallatia.editorial.pages.articlePage.SingleArticleActivity
import com.tallatia.editorial.pages.catelog.GeneralArticleListFragment
import com.tallatia.editorial.pages.settings.SettingsParentFragment
import com.zensatix.sdk.api.model.hbeditorial.ArticleData
import com.zensatix.sdk.api.model.hbeditorial.Link
import com.zensatix.sdk.api.model.hbeditorial.PostsResponse
import com.zensatix.sdk.api.model.hbeditorial.bookmark.BookmarkEntry
import com.zensatix.sdk.api.requests.zensatix.bookmark.BookmarkRequest
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import org.ocpsoft.prettytime.PrettyTime
import org.ocpsoft.prettytime.units.JustNow
import org.ocpsoft.prettytime.units.Minute
import org.ocpsoft.prettytime.units.Second
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File
import java.io.FileOutputStream
import java.text.DateFormat
import java.text.NumberFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale

class BookmarkedArticlesListFragmentV2 : BaseListFragment() {

    /**
     * Holds the two subscriptions added in onResume. Its size doubles as the flag that stops them
     * being added twice, and onDestroyView clears it so the next onResume subscribes again.
     */
    val disposable: CompositeDisposable = CompositeDisposable()
    var TAG = BookmarkedArticlesListFragmentV2::class.java.simpleName

    /**
     * Both lateinit fields are assigned in onAttach, so reading either one before attach throws
     * UninitializedPropertyAccessException.
     */
    lateinit var commentCountCache: CommentCountCache
    lateinit var disqusClientV2: DisqusClientV2

    /**
     * Maps a blog id to the mobile-config key it came from, and is filled in onAttach. setArticle
     * looks up an article's blogId here to get its RegionOption. When two entries share a blogId,
     * the later key overwrites the earlier one, and an entry with no blogId is stored under null.
     */
    var languageMap: MutableMap<Int?, String> = LinkedHashMap()
    var generalAppEventAction = GeneralAppEventAction.getInstance()
    var recyclerViewAdapter: BookmarkRecyclerViewAdapter? = null
    /**
     * Adapter position of the row whose bookmark button was tapped last. The BookmarkUpdated
     * handler rebinds only this row, so a second tap before the event arrives moves the refresh to
     * the newer row.
     */
    var bookmarkPosition: Int = 0

    //first page call; reloaded checks if feed reloaded once on resume
    var call: Call<PostsResponse>? = null
    var reloaded = false

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Inverts the config map: for each key, that entry's blogId becomes the map key and the
        // config key becomes the value. For example, an entry under key k with blogId 3 yields
        // languageMap[3] = k.
        val mobileConfigCacheManager = MobileConfigCacheManager.with(context)
        val foundation = mobileConfigCacheManager.mobileConfigSet
        val keySet = foundation.keys
        for (i in keySet.indices) {
            languageMap[foundation.get(keySet.toTypedArray()[i])?.blogId] = keySet.toTypedArray()[i]
        }

        // The cache needs a Context, so it is built here rather than at construction.
        // setupCommentsVisibility and the comment-count subscription both use it.
        commentCountCache = CommentCountCache(context)
        disqusClientV2 = DisqusClientV2.getInstance()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout is inflated only while baseFragmentView is still null, so a recreated view
        // returns the same inflated hierarchy.
        if (baseFragmentView == null) {
            baseFragmentView = inflater.inflate(R.layout.bookmarked_articles_list_fragment, container, false)
        }

        return baseFragmentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation and gives the RecyclerView a new layout manager, scroll
        // listener and adapter. An account change since the last load starts a full reload at
        // once.
        initBaseRecyclerView()
        if (YourFeedAction.getInstance().accountChanged) {
            reloadPostResponse()
        }
    }

    override fun onResume() {
        super.onResume()
        // userConfigHelper is refreshed on every resume so the authentication check below sees the
        // current sign-in state.
        activity?.let {
            userConfigHelper = UserConfigHelper.with(it)
        }
        // Loading and the screen-view hit happen only when the user is signed in and this page is
        // the visible one, per userVisibleHint.
        if (userConfigHelper.isAuthenticated && userVisibleHint) {

            //send screen view
            val settingsParentFragment = parentFragment
            if (settingsParentFragment != null && settingsParentFragment is SettingsParentFragment) {
                // The screen view is sent here only while no articles are loaded and the parent
                // has not taken over sending it. callback sets that parent flag to true after a
                // non-empty page and to false after an empty one.
                if (articleList.isEmpty() && !settingsParentFragment.shouldSendBookmarkScreenView) {
                    gaHelper.bookmarkScreenView(generalAppEventAction.bookmarkScreenViewUrl)
                }
            }

            //check if reload needed
            if (GeneralAppEventAction.getInstance().shouldReloadBookmark
                    && !YourFeedAction.getInstance().accountChanged
            ) {
                reloadPostResponse()
                reloaded = true
            } else if (articleList.isEmpty()
                    && requireView().findViewById<TextView>(R.id.no_saved_articles_label)?.visibility == View.GONE
                    && !reloaded
            ) {
                getPostResponse()
            }
        }
        // Both subscriptions are created together, so an empty composite means neither one exists.
        if (disposable.size() == 0) {
            // Events are observed on the main thread because both handlers touch views or UI-side
            // state.
            disposable.addAll(generalAppEventAction.baseEventObservable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : DisposableObserver<BaseEvent>() {
                        override fun onComplete() {

                        }

                        override fun onNext(t: BaseEvent) {
                            when (t.eventType) {
                                EventType.BookmarkUpdated -> {
                                    try {
                                        //updating bookmark state
                                        (requireView().findViewById<RecyclerView>(R.id.bookmarked_articles_recyclerview)?.adapter)?.notifyItemChanged(bookmarkPosition)
                                    } catch (ex: Exception) {
                                        Crashlytics.logException(ex)
                                    }
                                }
                                else -> {

                                }
                            }
                        }

                        override fun onError(e: Throwable) {

                        }

                    }))

            // getLatestCommentCount posts fetched counts to this subject, and they are written
            // into commentCountCache here so rows bound later can read them. Events whose
            // commentEntry is null are ignored.
            disposable.addAll(generalAppEventAction.commentCountCacheEventSubject.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : DisposableObserver<GeneralAppEventAction.UpdateCommentCountEvent>() {
                        override fun onComplete() {

                        }

                        override fun onNext(nextEvent: GeneralAppEventAction.UpdateCommentCountEvent) {
                            nextEvent.commentEntry?.let {
                                commentCountCache.addOrUpdateComment(it)
                            }
                        }

                        override fun onError(e: Throwable) {

                        }

                    }))
        }

        // Rebinds every row on each resume, so bookmark icons and comment counts reflect changes
        // made while the page was hidden.
        recyclerViewAdapter?.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        // Disposing both subscriptions here keeps events from reaching a destroyed view. The
        // composite stays usable, so the next onResume adds fresh subscriptions.
        disposable.clear()
        super.onDestroyView()
    }

    override fun initLoadingConfig() {
        super.initLoadingConfig()
        // The session is set before initFirstPageCall, so the call it builds is created with the
        // current user's session in place.
        zensatixClient.authenticationSession = UserConfigHelper.with(activity).authenticationSession

        // An empty nextPageUrl makes initFirstPageCall fall back to the config's bookmarks feed
        // for the selected region.
        nextPageUrl = ""
        initFirstPageCall()
    }

    protected fun hideAllProgressBar() {
        // Clearing isLoading also reopens the scroll listener's load-more check, so this is more
        // than a visual change.
        isLoading = false
        requireView().findViewById<RelativeLayout>(R.id.loadingCircleLayout)?.visibility = View.GONE
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.isRefreshing = false
    }

    fun initBaseRecyclerView() {
        // Six spans with every item spanning all six gives a single column. For example, positions
        // 0 and 5 both get span size 6 and so each fills a whole row.
        val gridLayoutManager = GridLayoutManager(activity, 6)
        val gridlayoutSpanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return 6
            }
        }
        gridLayoutManager.spanSizeLookup = gridlayoutSpanSizeLookup

        requireView().findViewById<RecyclerView>(R.id.bookmarked_articles_recyclerview)?.layoutManager = gridLayoutManager
        requireView().findViewById<RecyclerView>(R.id.bookmarked_articles_recyclerview)?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // Checked on every scroll event. getPostResponse sets isLoading to true, which
                // stops repeat triggers while a page is in flight.
                if (shouldStartLoadingMore()) {
                    getPostResponse()
                }
            }

            fun shouldStartLoadingMore(): Boolean {
                if (activity != null && requireView().findViewById<RecyclerView>(R.id.bookmarked_articles_recyclerview) != null) {
                    val layoutManager = requireView().findViewById<RecyclerView>(R.id.bookmarked_articles_recyclerview).layoutManager as GridLayoutManager
                    val totalItemCount = layoutManager.itemCount
                    val lastVisible = layoutManager.findLastCompletelyVisibleItemPosition()
                    // More loads only when nothing is loading, the last page had a next link, the
                    // list has rows, and the last row, the load-more footer, is fully visible. For
                    // example, 10 articles give itemCount 11, and loading starts once position 10
                    // is completely visible.
                    return !isLoading && canLoadMore && totalItemCount != 0 && totalItemCount - 1 == lastVisible
                }
                return false
            }
        })

        // A new adapter is made for each view, and onResume and callback reach it through
        // recyclerViewAdapter.
        recyclerViewAdapter = BookmarkRecyclerViewAdapter()
        requireView().findViewById<RecyclerView>(R.id.bookmarked_articles_recyclerview)?.adapter = recyclerViewAdapter
        recyclerViewAdapter?.notifyDataSetChanged()
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // Pull-to-refresh runs the same full reload as an account change or a requested
                // bookmark reload.
                reloadPostResponse()
            }
        })
    }

    /**
     * Order matters. The spinner shows and isLoading is set first, then initLoadingConfig clears
     * nextPageUrl and builds the first-page call, and only then does getPostResponse enqueue a
     * request.
     */
    override fun reloadPostResponse() {
        showProgressDialog()
        initLoadingConfig()
        getPostResponse()
    }

    fun showProgressDialog() {
        isLoading = true
        requireView().findViewById<RelativeLayout>(R.id.loadingCircleLayout)?.visibility = View.VISIBLE
    }

    override fun featuredBannerCount(): Int {
        // Reports that this list has no featured banner rows.
        return 0
    }

    fun initFirstPageCall() {
        // The request URL is kept as the bookmark screen-view URL and later passed to the parent
        // fragment in the callback.
        // With paging reset (no next page yet), the first page is the config's saved-articles feed.
        call = zensatixClient.getBookmarksCall(nextPageUrl?.ifEmpty { null } ?: MobileConfigCacheManager.with(activity)
            .mobileConfigSet.getMobileConfigByRegion(Language.fromKey(selectedRegion.key)).serviceEndpoints.bookmarksFeed)
        // Only the URL is read from the stored call here. getPostResponse enqueues clones of it,
        // so the same call serves every reload.
        call?.let {
            generalAppEventAction.bookmarkScreenViewUrl = it.request().url.toString()
        }
    }

    override fun getPostResponse() {

        // urlStr stays empty when no request is made, for example when nextPageUrl is null, and
        // that also skips the page-load tracking below.
        var urlStr = ""
        isLoading = true
        // Hiding the empty label up front is what onResume's first-fetch check relies on until a
        // response shows the label again.
        requireView().findViewById<TextView>(R.id.no_saved_articles_label)?.visibility = View.GONE
        // A signed-out user gets no request, yet isLoading stays true, so the scroll listener will
        // not trigger loads.
        if (userConfigHelper.isAuthenticated) {

            // Page 1 reuses the call built by initFirstPageCall. Later pages build a new call from
            // the next link that callback saved.
            if (currentPage == 1) {
                urlStr = call?.request()?.url.toString()
                // A Retrofit Call can be executed only once, so a clone is enqueued and the stored
                // call stays reusable for later reloads and for reading its URL.
                call?.clone()?.enqueue(callback)

            } else {
                nextPageUrl?.let {
                    zensatixClient.getBookmarksCall(it).enqueue(callback)
                    urlStr = it
                }
            }

            //tracks next page load
            if (activity != null && urlStr.isNotEmpty()) {
                gaHelper.trackLoadNextPage(urlStr)
            }
        }
    }

    /**
     * This is a getter, so each access creates a new Callback, and every request gets its own
     * instance. Each instance reads the fragment's state as it is when its response arrives.
     */
    val callback: Callback<PostsResponse>
        get() = object : Callback<PostsResponse> {
            override fun onResponse(call: Call<PostsResponse>?, response: Response<PostsResponse>) {
                // A response that arrives after the view is gone only clears isLoading, because
                // every step below needs requireView.
                if (view == null) {
                    isLoading = false
                    return
                }
                val settingsParentFragment = parentFragment
                if (settingsParentFragment != null && settingsParentFragment is SettingsParentFragment) {
                    settingsParentFragment.bookmarkScreenViewUrl = generalAppEventAction.bookmarkScreenViewUrl
                }
                // Both reload flags are cleared on any response, success or error, so the next
                // onResume does not reload again because of them.
                YourFeedAction.getInstance().accountChanged = false
                GeneralAppEventAction.getInstance().shouldReloadBookmark = false
                if (response.isSuccessful) {
                    hideAllProgressBar()
                    response.body()?.let {
                        // A non-empty article list appends a page. A missing or empty list, on any
                        // page, clears both lists and shows the empty label instead.
                        if (it.posts.articles != null && !it.posts.articles.isEmpty()) {

                            val parentFragment = parentFragment
                            if (parentFragment != null && parentFragment is SettingsParentFragment) {
                                parentFragment.shouldSendBookmarkScreenView = true
                            }

                            // canLoadMore follows whether a next link exists. Without one,
                            // nextPageUrl becomes empty, the scroll listener stops asking for
                            // pages and the footer spinner turns invisible on rebind.
                            canLoadMore = it.posts?.links?.next != null
                            nextPageUrl = it.posts?.links?.next?.url ?: ""
                            isLoading = false
                            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.isRefreshing = false
                            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.isEnabled = true
                            GeneralAppEventAction.getInstance().shouldReloadBookmark = false

                            requireView().findViewById<TextView>(R.id.no_saved_articles_label)?.visibility = View.GONE
                            requireView().findViewById<RecyclerView>(R.id.bookmarked_articles_recyclerview)?.visibility = View.VISIBLE
                            // This is read before addAll, so it is the article count before this
                            // page is added, which is the position of the load-more footer row.
                            val index = articleList.size
                            // pageTracker drops articles that are already listed, so posts can be
                            // shorter than the page or even empty.
                            val posts = pageTracker.filterOutExistingArticlesFromPostsObject(it.posts.articles)

                            articleList.addAll(posts)
                            // Advancing currentPage sends the next getPostResponse down the
                            // nextPageUrl path. The first page inserts posts.size + 1 rows because
                            // the footer appears with it: itemCount goes from 0 to size + 1, so 10
                            // new articles insert rows 0 to 10. Later pages insert posts.size rows
                            // at the old footer position, which pushes the footer to the end.
                            currentPage++
                            recyclerViewAdapter?.notifyItemRangeInserted(index, if (index == 0 && posts.isNotEmpty()) posts.size + 1 else posts.size)


                        } else {
                            requireView().findViewById<TextView>(R.id.no_saved_articles_label)?.visibility = View.VISIBLE

                            // Clearing both lists makes the adapter report zero rows. Refresh is
                            // then disabled, and only a later non-empty page turns it back on.
                            articleList.clear()
                            viewList.clear()
                            val parentFragment = parentFragment
                            if (parentFragment != null && parentFragment is SettingsParentFragment) {
                                parentFragment.shouldSendBookmarkScreenView = false
                            }

                            requireView().findViewById<RecyclerView>(R.id.bookmarked_articles_recyclerview)?.adapter?.notifyDataSetChanged()
                            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.isEnabled = false
                        }
                    }
                } else {
                    if (activity != null) {
                        // A 500 gets the server-error text, and any other code gets the
                        // connection-error text plus the code. Each is followed by the body's
                        // message field when it can be read. This branch leaves the spinners and
                        // isLoading as they were.
                        if (response.code() == 500) DialogBuilder.with(activity).showAlert(getString(R.string.server_error) + "\n\n" + errorMessage(response))
                        else DialogBuilder.with(activity).showAlert(getString(R.string.connection_error) + "\n\n" + response.code() + "\n" + errorMessage(response))
                    }

                }
            }

            override fun onFailure(call: Call<PostsResponse>?, t: Throwable?) {
                // The alert appears whenever an activity is attached, even if the view is already
                // gone.
                if (activity != null) {
                    DialogBuilder.with(activity).showAlert(getString(R.string.no_network_connection) + "\n\n " + t?.localizedMessage)
                }
                if (view == null) {
                    isLoading = false
                    return
                }
                // The empty label appears only if nothing has been loaded, so a failed later page
                // keeps the current list on screen.
                requireView().findViewById<TextView>(R.id.no_saved_articles_label)?.visibility = if (articleList.size > 0) View.GONE else View.VISIBLE
                hideAllProgressBar()
            }
        }

    private fun errorMessage(response: Response<PostsResponse>): String =
            try {
                // Reads the "message" field of a JSON error body. A missing body, non-JSON text or
                // a missing field all end in an empty string, which leaves the alert with just its
                // heading.
                JSONObject(response.errorBody()?.string() ?: "").get("message").toString()
            } catch (e: Exception) {
                ""
            }

    /** Hands the image's URI to [onImageWritten] once the downloaded image is written to its file. */
    fun getImageUri(imageUrl: String, onImageWritten: (Uri) -> Unit) {

        val context = context

        // Without a context the method does nothing, and onImageWritten is not called.
        if (context != null) {
            // The timestamp in the name gives each share its own file in the app's external
            // pictures directory.
            val file = File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "share_image" + System.currentTimeMillis() + ".png")

            val uri: Uri?
            try {
                // getUriForFile throws IllegalArgumentException when the file lies outside the
                // paths set up for that authority. The method then returns without loading
                // anything or calling back.
                uri = FileProvider.getUriForFile(context,
                        "com.zensatix.editorial.ZoomedImageActivity", file)
            } catch (e: IllegalArgumentException) {
                return
            }

            // Glide decodes the image as a Bitmap. Only the success callback is overridden, so a
            // failed load never calls onImageWritten.
            Glide.with(context).asBitmap().load(imageUrl)
                    .into(object : SimpleTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            //saves the loaded image into the shared file
                            FileOutputStream(file).use { stream ->
                                resource.compress(Bitmap.CompressFormat.PNG, 100, stream)
                            }
                            // The URI is handed over only after the stream is closed by use, so
                            // the receiver sees a complete file.
                            uri?.let(onImageWritten)
                        }
                    })
        }
    }

    /**
     * Picks the API key and the forum name from AppConfig.isZensatix(), then fetches the thread
     * named by the article's comment plugin id. The label is written only if its tag still equals
     * this article's id, because setArticle retags recycled rows and a late reply must not
     * overwrite another article's count.
     */
    fun getLatestCommentCount(article: ArticleData, numCommentsLabel: TextView?) {
        disqusClientV2.setApiKey(if (AppConfig.isZensatix()) {
            "YOUR_ZENSATIX_DISQUS_API_KEY"
        } else {
            "YOUR_HYPEBAE_DISQUS_API_KEY"
        })
        val id = article._embedded.commentPlugin.id
        disqusClientV2.getThreadDetail(id, if (AppConfig.isZensatix()) "zensatix" else "hypebae", object : Callback<ThreadDetails> {
            override fun onFailure(call: Call<ThreadDetails>?, t: Throwable?) {
                // A failed fetch shows 0 and reports nothing to the cache.
                if (numCommentsLabel?.tag == article.id) numCommentsLabel?.text = "0"
            }

            override fun onResponse(call: Call<ThreadDetails>?, response: Response<ThreadDetails>?) {
                val threadDetails = response?.body()
                // A missing body or threadResponse shows 0.
                if (numCommentsLabel?.tag == article.id) numCommentsLabel?.text = if (threadDetails?.threadResponse != null) threadDetails.threadResponse?.posts.toString() else "0"


                // Every response, even one without a body, is posted so the onResume subscriber
                // stores it in commentCountCache. A count that could not be read is passed on as
                // null.
                generalAppEventAction.commentCountCacheEventSubject.onNext(GeneralAppEventAction.UpdateCommentCountEvent(CommentEntry(article.id, 0L, if (threadDetails != null) threadDetails.threadResponse?.posts else null)))
            }
        })
    }

    companion object {

        @JvmStatic
        fun newInstance(): BookmarkedArticlesListFragmentV2 {
            return BookmarkedArticlesListFragmentV2()
        }
    }

    /**
     * Shows one row per article plus a final load-more row, and no rows at all when the list is
     * empty. callback's insert arithmetic and the scroll listener's end check both rely on the
     * footer being last.
     */
    inner class BookmarkRecyclerViewAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

            when (viewType) {
                VIEW_TYPE.NORMAL -> {
                    val v = LayoutInflater.from(parent.context).inflate(R.layout.item_newsfeed_compact, parent, false)
                    return ArticleItemViewHolder(v)
                }
                VIEW_TYPE.LOADING -> {
                    val loadMoreView = LayoutInflater.from(parent.context).inflate(R.layout.loadmore_layout, parent, false)
                    return LoadMoreItemViewHolder(loadMoreView)
                }
            }
            // A view type other than NORMAL or LOADING falls through to an article row.
            val v = LayoutInflater.from(parent.context).inflate(R.layout.item_newsfeed_compact, parent, false)
            return ArticleItemViewHolder(v)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder.itemViewType) {
                // Article positions map straight to articleList indexes because the only extra row
                // is the footer at the end.
                VIEW_TYPE.NORMAL -> if (articleList.size > 0) (holder as ArticleItemViewHolder).setArticle(articleList[position], position)
                VIEW_TYPE.LOADING -> {
                    val loadMoreViewHolder = holder as LoadMoreItemViewHolder
                    // The footer spinner shows while another page is expected. It becomes
                    // INVISIBLE, keeping its space, once the last page has loaded.
                    if (canLoadMore) {
                        loadMoreViewHolder.progressBar.visibility = View.VISIBLE
                    } else {
                        loadMoreViewHolder.progressBar.visibility = View.INVISIBLE
                    }
                }

            }
        }

        override fun getItemCount(): Int {
            // For example, 0 articles give 0 rows, and 7 articles give 8 rows with the footer at
            // position 7.
            return if (articleList.size == 0) {
                0
            } else {
                articleList.size + 1

            }
        }


        override fun getItemViewType(position: Int): Int {
            // The last position is the footer. An empty list has no positions, so this check is
            // not reached then.
            return if (position == itemCount - 1) VIEW_TYPE.LOADING else VIEW_TYPE.NORMAL
        }

    }

    /**
     * Binds one article row: title, time, category, thumbnail, hype badge, bookmark, share and
     * comment controls. The row holds no state beyond its views, so each bind resets everything it
     * shows.
     */
    inner class ArticleItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val thumbnailImageView: ImageView? = itemView.findViewById(R.id.thumbnail_image)
        private val titleLabel: TextView? = itemView.findViewById(R.id.article_title_label)
        private val timestampLabel: TextView? = itemView.findViewById(R.id.timeStampLabel)
        /**
         * categoryLabel, hypeIcon and hypeCount have non-null types, so the row layout must
         * contain these ids or creating the holder fails with a NullPointerException.
         */
        private val categoryLabel: TextView = itemView.findViewById(R.id.category_label)
        private val shareButton: ImageButton? = itemView.findViewById(R.id.share_button)
        private val bookmarkButton: ImageButton? = itemView.findViewById(R.id.bookmark_button)
        internal val numCommentsLabel: TextView? = itemView.findViewById(R.id.article_num_comments_label)
        /**
         * Exposes the enclosing fragment to code that holds only the row.
         */
        internal val fragment get() = this@BookmarkedArticlesListFragmentV2
        private val numCommentsIcon: ImageView? = itemView.findViewById(R.id.article_num_comments_icon)
        private val hypeIcon: AppCompatImageView = itemView.findViewById(R.id.hypeIcon)
        private val hypeCount: TextView = itemView.findViewById(R.id.hypeCount)

        fun setArticle(article: ArticleData, position: Int) {
            titleLabel?.text = article.title
            // The label is reset to 0 and tagged with this article's id before any count arrives.
            // A late reply for the article this recycled row showed before then sees a different
            // tag and is dropped.
            numCommentsLabel?.text = "0"
            numCommentsLabel?.tag = article.id
            if (isTablet) {
                titleLabel?.setLines(3)
            }

            if (activity != null && !AppConfig.isZensatix()) {
                titleLabel?.typeface = ResourcesCompat.getFont(activity!!, R.font.hypebae_josefinsans_semibold)
            }

            timestampLabel?.text = getFormattedTime(article.getDate())

            // A presented-by name replaces the category, in grey. Its click listener is cleared
            // because a recycled row may still carry one from a different article.
            if (article._embedded!!.presentedBy != null && !article._embedded!!.presentedBy.isNullOrEmpty()) {
                categoryLabel?.text = String.format("Presented by %s", article._embedded!!.presentedBy)
                activity?.let {
                    categoryLabel?.setTextColor(ContextCompat.getColor(it, R.color.zensatix_grey))
                }
                categoryLabel.setOnClickListener(null)
            } else {
                categoryLabel?.text = article.getCate()
                if (activity != null) {
                    if (AppConfig.isZensatix()) {
                        categoryLabel.setTextColor(ContextCompat.getColor(activity!!, R.color.zensatix_blue))
                    } else {
                        categoryLabel.setTextColor(ContextCompat.getColor(activity!!, R.color.hypebae_primary_pref))
                    }
                }

                // Otherwise the category text is colored per app and gets a CategoryClickListener
                // for this article.
                categoryLabel.setOnClickListener(CategoryClickListener(this, article))
            }

            thumbnailImageView?.let {
                // A missing thumbnail link loads an empty string instead. The placeholder drawable
                // is used both while loading and on error.
                glideRequestManager.load(article.get_links().thumbnail
                        ?: "")
                        .listener(object : RequestListener<Drawable> {
                            // Both listener methods return false, so Glide still sets the loaded
                            // image or the error drawable itself.
                            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                                return false
                            }

                            override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                                return false
                            }
                        })
                        .apply(RequestOptions()
                                .fitCenter()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(R.drawable.ic_teaser_placeholder)
                                .error(R.drawable.ic_teaser_placeholder))
                        .into(it)
            }

            // The hype badge shows only when the article has a hypes block, and setupHypes then
            // tints the icon and fills in the count.
            if (article._embedded!!.hypes != null) {
                hypeCount.visibility = View.VISIBLE
                hypeIcon.visibility = View.VISIBLE
                setupHypes(article)
            } else {
                hypeCount.visibility = View.GONE
                hypeIcon.visibility = View.GONE
            }

            // Bookmarking is offered only in the ZensaTix app. Elsewhere the button is hidden.
            if (AppConfig.isZensatix()) {
                // The icon reflects bookmarkCache at bind time. After a tap, the BookmarkUpdated
                // handler rebinds this row to refresh it.
                bookmarkButton?.setImageResource(if (bookmarkCache.exists(BookmarkEntry(article))) R.drawable.ic_bookmarks_active_black else R.drawable.ic_bookmark_outline)
                // The bound position reaches tappedBookmarkButton, which stores it in
                // bookmarkPosition.
                bookmarkButton?.setOnClickListener(BookmarkClickListener(this, article, position))
            } else {
                bookmarkButton?.visibility = View.GONE
            }

            //check if sharing is disabled
            if (article._embedded!!.isDisableSharing) {
                shareButton?.visibility = View.GONE
            } else {
                shareButton?.visibility = View.VISIBLE
                shareButton?.setOnClickListener(ShareClickListener(this, article))
            }
            // Every bind replaces the row's click listener, so a recycled row never opens the
            // article it showed before.
            itemView.setOnClickListener(ItemClickListener(this, article))

            //hide comments of east asian region articles
            val articleRegion = RegionOption.withKey(languageMap[article.blogId])
            var allowComment = false
            if (article.allowComment()) {
                // Comments show only if the article allows them, its region is not East Asian,
                // AppConfig.isZensatix() is true and a comment plugin exists.
                // getLatestCommentCount reads commentPlugin.id, so the plugin check matters.
                allowComment = !articleRegion.isEastAsianRegion && AppConfig.isZensatix() && article._embedded!!.commentPlugin != null
            }

            setupCommentsVisibility(allowComment, article, position)
        }

        /**
         * Logs the click, then opens the tag link. The last argument is true only when the
         * fragment has arguments that contain ARG_DROP.
         */
        fun tappedCategoryLabel(link: Link) {
            gaHelper.trackClickNewsFeedCategoryLabel(link.url)
            if (activity != null) {
                if (arguments != null) HBUtil.showTagWithLink(link.url, link.name, activity as Activity, arguments?.containsKey("ARG_DROP") == true)
                else HBUtil.showTagWithLink(link.url, link.name, activity as Activity, false)
            }
        }

        /**
         * Parses the timestamp with a numeric zone offset such as +0000, and an unparseable one is
         * logged and gives an empty string. At 24 hours or older it shows a medium date: in the
         * region's locale for France, French and Canadian French, and in English otherwise.
         * Younger posts get a short relative label.
         */
        fun getFormattedTime(postUpdatedTimeString: String): String {
            val prettyTime = PrettyTime()
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale("en", "US"))
            val date: Date
            try {
                date = sdf.parse(postUpdatedTimeString)
            } catch (e: ParseException) {
                Crashlytics.log(Log.ERROR, GeneralArticleListFragment.TAG, String.format("failed to parse date: %s", postUpdatedTimeString))
                Crashlytics.logException(e)
                return ""
            }

            // Elapsed time is in whole seconds, and 86400 is 24 hours. For example, a post 90000
            // seconds old shows a date rather than a relative label.
            val seconds = (Date().time - date.time) / 1000
            if (seconds >= 86400) {
                return if (Locale.FRANCE == selectedRegion.locale || Locale.FRENCH == selectedRegion.locale || Locale.CANADA_FRENCH == selectedRegion.locale) {
                    SimpleDateFormat.getDateInstance(DateFormat.MEDIUM, selectedRegion.locale).format(date)
                } else {
                    SimpleDateFormat.getDateInstance(DateFormat.MEDIUM, Locale.ENGLISH).format(date)
                }
            }
            // PrettyTime gives past times negative quantities, so each branch negates them. For
            // example, a post about three hours old gives -3 and shows "3 Hrs". Any unit other
            // than just-now, second or minute is labelled Hrs.
            val duration = prettyTime.approximateDuration(date)
            return when {
                duration.unit is JustNow -> String.format("Just now")
                duration.unit is Second -> String.format("%d s", -duration.quantity)
                duration.unit is Minute -> String.format("%d m", -duration.quantity)
                else -> String.format("%d Hrs", -duration.quantity)
            }
        }

        /**
         * Draws the hype icon into a new ARGB_8888 bitmap, tinted with the article's hype color in
         * SRC_IN mode, which keeps the icon's shape and replaces its color. Color.parseColor
         * throws IllegalArgumentException for an unparseable color. The count always uses US
         * grouping, so 12345 shows as 12,345.
         */
        private fun setupHypes(article: ArticleData) {
            if (context != null) {
                val hypeDrawable = ResourcesCompat.getDrawable(resources, R.drawable.ic_hypes_16, null)
                if (hypeDrawable != null) {
                    val bitmap = Bitmap.createBitmap(hypeDrawable.intrinsicWidth,
                            hypeDrawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(bitmap)
                    hypeDrawable.setColorFilter(Color.parseColor(article._embedded!!.hypes!!.color), PorterDuff.Mode.SRC_IN)
                    hypeDrawable.setBounds(0, 0, hypeDrawable.intrinsicWidth, hypeDrawable.intrinsicHeight)
                    hypeDrawable.draw(canvas)
                    hypeIcon.setImageBitmap(bitmap)
                }
            }
            hypeCount.text = NumberFormat.getNumberInstance(Locale.US).format(article._embedded!!.hypes!!.count)
        }

        /**
         * Links whose base URL linkHelper supports open SingleArticleActivity with the URL and
         * blog id, plus ARG_DROP when shouldShowRelatedNews is false. Other links go to
         * HBUtil.openOtherUri. Inside activity?.apply, this is the activity, so it starts the
         * activity and receives the result, not the fragment.
         */
        fun tappedItemView(article: ArticleData) {
            activity?.apply {
                if (linkHelper.isSupportedBaseUrl(Uri.parse(article._links.getSelf()))) {
                    Crashlytics.log(Log.DEBUG, GeneralArticleListFragment.TAG, String.format("dropItem title \"%s\" with link %s", article.getTitle(), article._links.getSelf()))
                    //ga action
                    gaHelper.trackClickArticle(article._links.getSelf())

                    //branching off to article with data
                    val intent = Intent(this, SingleArticleActivity::class.java)

                    val bundle = Bundle()
                    bundle.apply {
                        putString("arg_article_url", article._links.getSelf())
                        putInt("arg_article_blogid", article.blogId)
                        if (!shouldShowRelatedNews) {
                            putBoolean("ARG_DROP", true)
                        }
                    }
                    intent.putExtras(bundle)
                    startActivityForResult(intent, 9019)
                } else {
                    HBUtil.openOtherUri(article._links.getSelf(), this)
                }

                // Whichever way the link opened, a POST_VIEW event with the content region, the
                // current time and the post id is sent when eventLoggingClient exists.
                if (eventLoggingClient != null) {
                    val request = EventSetRequest()
                    request.addEvent(Event().apply {
                            regionCode = userConfigHelper.contentRegion
                            eventTime = Date()
                            eventType = "POST_VIEW"
                            postId = article.getId() })
                    eventLoggingClient.sendEvents(request, TappedItemCallback(this@ArticleItemViewHolder, article))
                }
            }
        }

        /**
         * when user tapped bookmark button
         * 1. requires article instance
         * 2. if not logged in -> tell user to log in first
         * 3. if logged in -> send bookmark request event and mark the position for update
         */

        fun tappedBookmarkButton(article: ArticleData?, position: Int) {
            if (article == null) return

            // A signed-out user gets a login prompt, where OK runs LoginRedirectCallback and
            // Cancel dismisses, and no request is published.
            if (activity != null && !userConfigHelper.isAuthenticated) {
                context?.let {
                    DialogBuilder.with(it)
                            .positiveButtonText(getString(R.string.ok)).positiveCallback(LoginRedirectCallback(requireActivity(), this)).negativeButtonText(getString(R.string.cancel)).negativeCallback(DismissDialogCallback()).showAlert(getString(R.string.login_prompt))
                }
                return
            }

            val request = BookmarkRequest()

            request.apply {
                blogId = article.blogId
                postId = article.getId()
            }

            val event = BookmarkRequestEvent(request)
            event.articleUrl = article._links.getSelf()
            // The bookmark request is not sent from here. It is published on
            // generalAppEventAction's base event stream, and onResume's subscriber later rebinds
            // bookmarkPosition when a BookmarkUpdated event arrives.
            generalAppEventAction.setBaseEvent(event)
            bookmarkPosition = position
        }

        /**
         * Sharing is published the same way, as an ArticleShareEvent carrying the title and the
         * self link. A null article does nothing.
         */
        fun tappedShareButton(article: ArticleData?) {
            if (article != null) {
                val request = ArticleShareRequest()
                request.title = article.getTitle()
                request.url = article._links.getSelf()

                generalAppEventAction.setBaseEvent(ArticleShareEvent(request))
            }
        }

        fun setupCommentsVisibility(allowComment: Boolean, article: ArticleData, position: Int) {
            if (allowComment) {
                // A cached count is shown unless the cache asks for a fresh one. Otherwise a network
                // fetch fills the label and reports the count back through
                // commentCountCacheEventSubject, which the onResume subscription writes into the cache.
                commentCountCache.isCommentCountExist(article.id, CommentVisibilityCallback(this, article))
            } else {
                // Both the comment icon and the label are hidden when the article may not show
                // comments.
                numCommentsIcon?.visibility = View.GONE
                numCommentsLabel?.visibility = View.GONE
            }
        }
    }

    /**
     * The footer row holds only the spinner that the adapter shows or hides from canLoadMore.
     */
    inner class LoadMoreItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val progressBar: ProgressBar = itemView.findViewById(R.id.progressbar_loadmore)
    }

}
