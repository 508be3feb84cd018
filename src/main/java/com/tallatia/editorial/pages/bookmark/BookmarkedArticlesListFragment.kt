/*
 * Shows the signed-in user's bookmarked articles as a paged grid, turning each fetched page into
 * article rows, optional ad rows and one trailing loading row. Paging starts in
 * reloadPostResponse: initLoadingConfig resets paging and builds the first-page call through
 * initFirstPageCall, then getPostResponse enqueues either a clone of that call or a call for
 * nextPageUrl. callback appends results to articleList and viewList, and
 * BookmarkRecyclerViewAdapter renders viewList. Bookmark and share taps are not carried out here;
 * they are posted as events to the shared GeneralAppEventAction, and onResume subscribes to that
 * object so a BookmarkUpdated event reloads the list. Comment counts come from commentCountCache
 * or, when missing, from disqusClientV2, and each fetched count is sent back through the same
 * event object to be written into the cache.
 */
package com.tallatia.editorial.pages.bookmark

import com.quarelix.android.zensatix.utils.MobileConfigCacheManager
import unnamed.Language
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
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
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity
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
import com.quarelix.android.common.models.ItemViewObject
import com.quarelix.android.common.models.VIEW_TYPE
import com.quarelix.android.common.views.AdViewItemHolder
import com.quarelix.android.common.views.BaseListFragment
import com.quarelix.android.common.views.CustomDialog
import com.quarelix.android.common.views.RecyclerViewDecoration.GeneralItemDecorationTablet
import com.quarelix.android.zensatix.regions.RegionOption
import com.quarelix.android.zensatix.utils.UserConfigHelper
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.crashlytics.android.Crashlytics
import com.google.android.gms.ads.doubleclick.PublisherAdView
import com.tallatia.disqus.api.ThreadDetails
import com.tallatia.disqus.application.DisqusClientV2
import com.tallatia.editorial.AppConfig
import com.tallatia.editorial.GeneralAppEventAction
import com.tallatia.editorial.R
import com.tallatia.editorial.ga.FirebaseAnalyticsBundle
import com.tallatia.editorial.ga.Source1Label
import com.tallatia.editorial.ga.Source2Label
import com.tallatia.editorial.life.HBUtil
import com.tallatia.editorial.pages.articlePage.ArticleActivity
import com.zensatix.sdk.api.model.hbeditorial.AdTargetingListObject
import com.zensatix.sdk.api.model.hbeditorial.ArticleData
import com.zensatix.sdk.api.model.hbeditorial.Link
import com.zensatix.sdk.api.model.hbeditorial.PostsResponse
import com.zensatix.sdk.api.model.hbeditorial.bookmark.BookmarkEntry
import com.zensatix.sdk.api.requests.zensatix.bookmark.BookmarkRequest

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import java.text.DateFormat
import java.text.NumberFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import okhttp3.logging.HttpLoggingInterceptor

import org.json.JSONException
import org.json.JSONObject
import org.ocpsoft.prettytime.PrettyTime
import org.ocpsoft.prettytime.units.JustNow
import org.ocpsoft.prettytime.units.Minute
import org.ocpsoft.prettytime.units.Second

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Paging is steered by articleList, viewList, currentPage, nextPageUrl, canLoadMore and isLoading.
 * articleList holds the fetched articles, and viewList holds the rows built from them, including
 * ad and loading rows.
 */
class BookmarkedArticlesListFragment : BaseListFragment() {

    /**
     * Set in onAttach from the shared instance and used only by getLatestCommentCount to fetch a
     * thread's comment count.
     */
    lateinit var disqusClientV2: DisqusClientV2

    /**
     * Built in onAttach with the attached context, so it must not be read before attach. Rows read
     * counts from it, and the comment-count subscription in onResume writes to it.
     */
    lateinit var commentCountCache: CommentCountCache

    /**
     * Becomes true once onResume has triggered a reload. After that, onResume no longer starts its
     * fallback fetch for an empty list.
     */
    var reloaded = false

    /**
     * Handed as is to every ad row holder created in onCreateViewHolder.
     */
    var listAdView: PublisherAdView? = null

    /**
     * First-page request built by initFirstPageCall. getPostResponse enqueues a clone of it,
     * because a Retrofit call can be executed only once.
     */
    var call: Call<PostsResponse>? = null

    /**
     * Created in initBaseRecyclerView, so it is null until the view exists; callers reach it
     * through ?. for that reason.
     */
    var recyclerViewAdapter: BookmarkRecyclerViewAdapter? = null

    /**
     * Shared singleton that carries bookmark, share and comment-count events, and also holds
     * shared state such as bookmarkScreenViewUrl and shouldReloadBookmark.
     */
    var generalAppEventAction: GeneralAppEventAction = GeneralAppEventAction.getInstance()

    /**
     * Holds the two event subscriptions made in onResume. onResume subscribes only while this is
     * empty, and onDestroy clears it, which lets it be filled again.
     */
    val disposable = CompositeDisposable()

    /**
     * Tag for Log and Crashlytics messages, taken from the runtime class name.
     */
    var TAG = javaClass.simpleName

    /**
     * Row of the last bookmark tap.
     */
    var bookmarkPosition = 0

    /**
     * Whether ad rows are mixed into the list. It is set from each successful non-empty response
     * and read by putAdViewToList.
     */
    var shouldShowFeedAd = false

    /**
     * Assigned from the first page's response only when ads are shown. Ad rows build their ad
     * request from it when they are bound.
     */
    lateinit var adTargetingListObject: AdTargetingListObject

    /**
     * initBaseRecyclerView runs on every onViewCreated, while onCreateView hands back the same
     * kept view. This flag keeps the spacing decoration from being added to the same RecyclerView
     * more than once.
     */
    var shouldAddItemDecoration = true



    /**
     * Renders viewList row by row; the view type stored in each ItemViewObject picks both the
     * holder and how it is bound.
     */
    inner class BookmarkRecyclerViewAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val itemViewType = holder.itemViewType
            if (itemViewType == VIEW_TYPE.NORMAL) {
                val newsFeedItemViewHolder = holder as ArticleItemViewHolder
                // The cast is nullable, so a row whose object is not ArticleData binds nothing.
                // The position is passed on for the bookmark tap.
                newsFeedItemViewHolder.setArticle(viewList[position].viewObject as? ArticleData, position)
            } else if (itemViewType == VIEW_TYPE.LOADING) {
                val loadMoreItemViewHolder = holder as LoadMoreItemViewHolder
                // The spinner shows only while more pages remain. At the end of the list the row
                // stays in place, but its bar is hidden while keeping its space.
                if (canLoadMore) {
                    loadMoreItemViewHolder.progressBar.visibility = View.VISIBLE
                } else {
                    loadMoreItemViewHolder.progressBar.visibility = View.INVISIBLE
                }
            } else if (itemViewType == VIEW_TYPE.ADVIEW && activity != null) {
                (holder as AdViewItemHolder).setAdView(activity!!, adTargetingListObject.toAdRequest())
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return if (viewType == VIEW_TYPE.NORMAL) {
                // Tablets get their own item layout. Views missing from a layout come back as null
                // in ArticleItemViewHolder and are skipped.
                ArticleItemViewHolder(LayoutInflater.from(parent.context).inflate(if (isTablet) R.layout.item_newsfeed_tab else R.layout.item_newsfeed_compact, parent, false))
            } else if (viewType == VIEW_TYPE.LOADING) {
                LoadMoreItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.loadmore_layout, parent, false))
            } else if (viewType == VIEW_TYPE.ADVIEW) {
                AdViewItemHolder(LayoutInflater.from(parent.context).inflate(R.layout.adholder_300x250, parent, false), listAdView, false)
            } else {
                // Any other view type, such as FIRST_POSITION or PAGE_BREAK, falls back to a
                // compact article holder; onBindViewHolder binds nothing for those types.
                ArticleItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_newsfeed_compact, parent, false))
            }

        }

        override fun getItemCount(): Int {
            // Reports no rows while articleList is empty, even if viewList still holds rows, so
            // the list stays blank until articles arrive.
            return if (articleList.size == 0) 0 else viewList.size
        }

        override fun getItemViewType(position: Int): Int {
            return viewList[position].viewType
        }
    }

    /**
     * Binds one article row and handles its taps. Every view is looked up as nullable, so one
     * holder class serves both the tablet and the compact layout.
     */
    inner class ArticleItemViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

        internal val numCommentsLabel: TextView? = itemView.findViewById(R.id.article_num_comments_label)
        private val titleLabel: TextView? = itemView.findViewById(R.id.article_title_label)
        private val timestampLabel: TextView? = itemView.findViewById(R.id.timeStampLabel)
        private val categoryLabel: TextView? = itemView.findViewById(R.id.category_label)
        private val thumbnailImageView: ImageView? = itemView.findViewById(R.id.thumbnail_image)
        private val shareButton: ImageButton? = itemView.findViewById(R.id.share_button)
        private val bookmarkButton: ImageButton? = itemView.findViewById(R.id.bookmark_button)
        private val numCommentsIcon: ImageView? = itemView.findViewById(R.id.article_num_comments_icon)
        private val hypeIcon: AppCompatImageView? = itemView.findViewById(R.id.hypeIcon)
        private val hypeCount: TextView? = itemView.findViewById(R.id.hypeCount)


        /**
         * Runs on every bind, including rebinds of recycled holders, so each field is set again
         * here.
         */
        fun setArticle(article: ArticleData?, position: Int) {
            if (article == null) {
                return
            }

            titleLabel?.text = article.title
            // The count label is reset to 0 and tagged with the article id before any async count
            // lookup. This keeps a recycled row from showing the previous article's count, and it
            // lets late replies check the tag.
            numCommentsLabel?.text = "0"
            numCommentsLabel?.tag = article.id
            // Tablet rows give titles three lines.
            if (isTablet) {
                titleLabel?.setLines(3)
            }

            if (activity != null) {
                // The custom title font is applied only when AppConfig.isZensatix() is false.
                if (!AppConfig.isZensatix()) {
                    titleLabel?.typeface = ResourcesCompat.getFont(activity!!, R.font.hypebae_josefinsans_semibold)
                }
            }

            //set the published timestamp
            val postUpdatedTime = article.date
            // Posts under a day old show a short relative age, and older posts show a date; see
            // getFormattedTime.
            timestampLabel?.text = getFormattedTime(postUpdatedTime)

            //set category or presented by text
            if (!article._embedded.presentedBy.isNullOrEmpty()) {
                // A presentedBy name takes precedence over the category. It is shown in grey and
                // gets no click listener in this branch.
                categoryLabel?.text = String.format("Presented by %s", article._embedded.presentedBy)
                if (activity != null) {
                    categoryLabel?.setTextColor(ContextCompat.getColor(activity!!, R.color.zensatix_grey))
                }
            } else {
                categoryLabel?.text = article.cate
                if (activity != null) {
                    if (AppConfig.isZensatix()) {
                        categoryLabel?.setTextColor(ContextCompat.getColor(activity!!, R.color.categoryLinkColor))
                    } else {
                        categoryLabel?.setTextColor(ContextCompat.getColor(activity!!, R.color.hypebae_primary_pref))
                    }
                }
                // Only the category text is tappable here; the tap opens the article's first
                // category link.
                categoryLabel?.setOnClickListener(CategoryLabelClickListener(article))
            }


            //set teaser thumbnail
            if (thumbnailImageView != null) {
                // The placeholder is also the error image, so a failed thumbnail looks the same as
                // one still loading. DiskCacheStrategy.ALL keeps both the fetched data and the
                // transformed image on disk.
                glideRequestManager
                        .load(article._links.thumbnail ?: "")
                        .listener(object : RequestListener<Drawable> {
                            // let Glide show the error placeholder itself
                            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                                return false
                            }

                            override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                                // Returning false lets Glide set the loaded image on the view
                                // itself.
                                return false
                            }
                        })
                        .apply(RequestOptions()
                                .fitCenter()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(R.drawable.ic_teaser_placeholder)
                                .error(R.drawable.ic_teaser_placeholder))
                        .into(thumbnailImageView)
            }

            //set the hype icon and count
            if (article._embedded.hypes == null || article._embedded.hypes!!.color.isNullOrEmpty()) {
                // Rows without hype data or without a hype color hide both the icon and the count.
                hypeCount?.visibility = View.GONE
                hypeIcon?.visibility = View.GONE
            } else {
                setupHypes(article)
            }

            if (AppConfig.isZensatix()) {
                if (bookmarkButton != null) {
                    // The icon reflects whether bookmarkCache holds an entry built from this
                    // article. The full rebind at the end of onResume refreshes it after changes.
                    val isBookmarked = bookmarkCache.exists(BookmarkEntry(article))
                    Log.d(TAG, "is bookmark exist= $isBookmarked")
                    val iconRes = if (isBookmarked) R.drawable.ic_bookmarks_active_black else R.drawable.ic_bookmark_outline
                    bookmarkButton.setImageResource(iconRes)
                }
                bookmarkButton?.setOnClickListener(BookmarkButtonClickListener(article, position))
            } else {
                // When AppConfig.isZensatix() is false, bookmarking is not offered on the row.
                bookmarkButton?.visibility = View.GONE
            }

            // Articles that disable sharing hide the share button and get no share listener.
            if (article._embedded.isDisableSharing) {
                shareButton?.visibility = View.GONE
            } else {
                shareButton?.setOnClickListener(ShareButtonClickListener(article))
            }

            // A tap anywhere else on the row opens the article; see tappedItemView.
            itemView.setOnClickListener(ItemViewClickListener(article))

            // Comment counts show only in the ZensaTix app, outside East Asian regions, for
            // articles with a comment plugin that allow comments.
            val regionKey = AppConfig.languageMap[article.blogId]
            // regionKey is passed to RegionOption.withKey as it is, including when blogId has no
            // entry in AppConfig.languageMap.
            val canUseNumComments = !RegionOption.withKey(regionKey).isEastAsianRegion && AppConfig.isZensatix() && article._embedded.commentPlugin != null
            setupCommentsVisibility(canUseNumComments && article.allowComment(), article, position)
        }

        /**
         * Turns a post timestamp into row text. A post 3 hours old gives diff 10800 seconds, which
         * is under the 86400 of a day, so PrettyTime's hour duration is used and the text reads 3
         * Hrs. A post 25 hours old gives 90000 seconds and is shown as a medium-style date.
         */
        fun getFormattedTime(postUpdatedTimeString: String): String {
            val prettyTime = PrettyTime()
            // The pattern expects seconds and an RFC 822 offset such as +0000. The US locale keeps
            // parsing independent of the device language.
            val simpleFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", java.util.Locale("en", "US"))
            val postUpdatedTime: Date
            try {
                postUpdatedTime = simpleFormat.parse(postUpdatedTimeString)

                val currentTime = Date()
                // Age in whole seconds. A timestamp in the future gives a negative value and takes
                // the relative branch.
                val diff = (currentTime.time - postUpdatedTime.time) / 1000
                if (diff >= 60 * 60 * 24) {
                    // selectedRegion must be set here, or the !! throws.
                    val locale = selectedRegion!!.locale
                    // French locales format the date in the region's own locale; every other
                    // region gets English month names.
                    val dateFormat: DateFormat? = if (locale == Locale.FRANCE || locale == Locale.FRENCH || locale == Locale.CANADA_FRENCH)
                        DateFormat.getDateInstance(DateFormat.MEDIUM, selectedRegion!!.locale)
                    else
                        DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.ENGLISH)

                    return dateFormat!!.format(postUpdatedTime)
                } else {
                    val timeAgoString: String
                    // For a past post PrettyTime returns a negative quantity, so each branch
                    // negates it; for example, a 5-minute-old post shows as 5 m.
                    val duration = prettyTime.approximateDuration(postUpdatedTime)
                    if (duration.unit is JustNow) {
                        timeAgoString = String.format("Just now")
                    } else if (duration.unit is Second) {
                        timeAgoString = String.format("%d %s", -duration.quantity, "s")
                    } else if (duration.unit is Minute) {
                        timeAgoString = String.format("%d %s", -duration.quantity, "m")
                    } else {
                        // Every unit other than just-now, seconds and minutes is written with Hrs.
                        timeAgoString = String.format("%d %s", -duration.quantity, "Hrs")
                    }
                    return timeAgoString
                }
            } catch (e: ParseException) {
                // Unparseable input is logged to Crashlytics and leaves the timestamp blank
                // instead of failing the bind.
                Crashlytics.log(Log.ERROR, TAG, String.format("failed to parse date: %s", postUpdatedTimeString))
                Crashlytics.logException(e)
                return ""
            }
        }

        /**
         * Tints the hype icon with the article's color by drawing the drawable into a new bitmap.
         * It then shows the count with US digit grouping, so 12345 reads 12,345.
         */
        private fun setupHypes(article: ArticleData) {
            // Without a context the icon keeps whatever image it had, but the count below is still
            // written.
            if (context != null) {
                val drawable = ResourcesCompat.getDrawable(resources, R.drawable.ic_hypes_16, null)

                if (drawable != null) {
                    // The bitmap is sized to the drawable's intrinsic size, so the drawable must
                    // report positive dimensions.
                    val bitmap = Bitmap.createBitmap(drawable.intrinsicWidth,
                            drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(bitmap)

                    // SRC_IN keeps the icon's shape and replaces its color. Color.parseColor
                    // throws IllegalArgumentException for a color string it cannot read.
                    drawable.setColorFilter(Color.parseColor(article._embedded.hypes!!.color), PorterDuff.Mode.SRC_IN)
                    drawable.setBounds(0, 0, drawable.intrinsicWidth,
                            drawable.intrinsicHeight)
                    drawable.draw(canvas)
                    hypeIcon?.setImageBitmap(bitmap)
                }
            }

            // hypes is non-null here, because setArticle calls this only after checking it.
            hypeCount?.text = NumberFormat.getNumberInstance(Locale.US).format(article._embedded.hypes!!.count.toLong())
        }

        internal inner class ItemViewClickListener(val article: ArticleData) : View.OnClickListener {

            override fun onClick(v: View) {
                tappedItemView(article)
            }
        }

        /**
         * Opens the article in ArticleActivity when linkHelper supports its URL, and otherwise
         * hands the URL to HBUtil.openOtherUri. Either way a POST_VIEW event is logged. Nothing
         * happens when the fragment is detached.
         */
        fun tappedItemView(article: ArticleData) {
            activity?.let {
                val uri = Uri.parse(article._links.getSelf())

                if (linkHelper.isSupportedBaseUrl(uri)) {
                    gaHelper.trackClickArticle(article._links.getSelf())

                    val articleIntent = Intent(it, ArticleActivity::class.java)

                    // These shared labels mark the next article view as opened from the bookmark
                    // feed, with the first-page URL as the third source.
                    FirebaseAnalyticsBundle.source1 = Source1Label.Feed.label
                    FirebaseAnalyticsBundle.source2 = Source2Label.BookmarkFeed.label
                    FirebaseAnalyticsBundle.source3 = generalAppEventAction.bookmarkScreenViewUrl

                    val bundle = Bundle()
                    bundle.putString("arg_article_url", article._links.getSelf())
                    bundle.putInt("arg_article_blogid", article.blogId)
                    // ARG_DROP is added only when related news should not be shown.
                    if (!shouldShowRelatedNews) {
                        bundle.putBoolean("ARG_DROP", true)
                    }

                    articleIntent.putExtras(bundle)

                    it.startActivity(articleIntent)
                } else {
                    HBUtil.openOtherUri(article._links.getSelf(), it)
                }

                //send view post event
                val eventSetRequest = EventSetRequest()
                // The view event is sent for both in-app and external opens, tagged with the
                // user's content region.
                val postViewEvent = Event()
                postViewEvent.regionCode = userConfigHelper.contentRegion
                postViewEvent.eventType = "POST_VIEW"
                postViewEvent.eventTime = Date()
                postViewEvent.postId = article.id
                eventSetRequest.addEvent(postViewEvent)

                // ItemLoggingCallback ignores the outcome, so a failed event send has no effect on
                // the screen.
                eventLoggingClient.sendEvents(eventSetRequest, ItemLoggingCallback(article))
            }

        }

        internal inner class CategoryLabelClickListener(private val article: ArticleData) : View.OnClickListener {
            override fun onClick(v: View) {
                // Only the first category link is used; an article with no categories ignores the
                // tap.
                article._links.categories?.firstOrNull()?.let { tappedCategoryLabel(it) }
            }
        }

        /**
         * Fire-and-forget callback: both success and failure of the view event are ignored.
         */
        internal inner class ItemLoggingCallback<T>(val articleData: ArticleData) : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
            }
        }

        /**
         * Tracks the tap, then opens the tag page, passing along whether this fragment's arguments
         * contain ARG_DROP.
         */
        fun tappedCategoryLabel(link: Link) {
            gaHelper.trackClickNewsFeedCategoryLabel(link.url)
            if (activity != null) {
                if (arguments != null) {
                    HBUtil.showTagWithLink(link.url, link.name, activity as FragmentActivity, arguments!!.containsKey("ARG_DROP"))
                } else {
                    HBUtil.showTagWithLink(link.url, link.name, activity as FragmentActivity, false)
                }
            }
        }

        internal inner class BookmarkButtonClickListener(val article: ArticleData?, val position: Int) : View.OnClickListener {
            override fun onClick(v: View) {
                tappedBookmarkButton(article, position)
            }
        }

        /**
         * Signed-out users with an attached activity get a login prompt. Otherwise a bookmark
         * request is posted to generalAppEventAction instead of being sent from here, and the row
         * position is kept in bookmarkPosition.
         */
        fun tappedBookmarkButton(article: ArticleData?, position: Int) {
            if (article == null) {
                return
            }
            val fragmentActivity = activity

            if (fragmentActivity != null && !userConfigHelper.isAuthenticated) {
                CustomDialog(fragmentActivity)
                        .setPositiveAction { }
                        .show(message = getString(R.string.login_prompt))
            } else {
                // post a bookmark request event
                val bookmarkRequest = BookmarkRequest()
                bookmarkRequest.blogId = article.blogId
                bookmarkRequest.postId = article.id
                val bookmarkEvent = BookmarkRequestEvent(bookmarkRequest)
                bookmarkEvent.articleUrl = article._links.getSelf()
                generalAppEventAction.setBaseEvent(bookmarkEvent)
                bookmarkPosition = position

            }
        }

        internal inner class ShareButtonClickListener(val article: ArticleData?) : View.OnClickListener {
            override fun onClick(v: View) {
                tappedShareButton(article)
            }
        }

        /**
         * Builds a share request from the title and self link and posts it as an event; a null
         * article does nothing.
         */
        fun tappedShareButton(article: ArticleData?) {
            if (article != null) {
                val shareRequest = ArticleShareRequest()
                shareRequest.title = article.title
                shareRequest.url = article._links.getSelf()
                val shareEvent = ArticleShareEvent(shareRequest)
                generalAppEventAction.setBaseEvent(shareEvent)
            }
        }

        /**
         * When comments apply, the cache is checked asynchronously and both views are shown. A
         * cached count is displayed, or getLatestCommentCount fetches one and the row's tag guards
         * the late write. When comments do not apply, both views are hidden.
         */
        fun setupCommentsVisibility(allowComment: Boolean, article: ArticleData, position: Int) {
            if (allowComment) {
                commentCountCache.isCommentCountExist(article.id) { exists ->
                    numCommentsIcon?.visibility = View.VISIBLE
                    numCommentsLabel?.visibility = View.VISIBLE
                    if (exists) {
                        // A cache hit with no entries or with a null count shows 0.
                        commentCountCache.getCommentCountById(article.id) { numCommentsLabel?.text = String.format("%d", it.firstOrNull()?.commentCount ?: 0) }
                    } else {
                        getLatestCommentCount(article, numCommentsLabel)
                    }
                }
            } else {
                numCommentsIcon?.visibility = View.GONE
                numCommentsLabel?.visibility = View.GONE
            }
        }

    }    //end of viewholder

    /**
     * Holder for the trailing loading row; onBindViewHolder toggles its bar from canLoadMore.
     */
    inner class LoadMoreItemViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val progressBar: ProgressBar = itemView.findViewById(R.id.progressbar_loadmore)
    }

    /**
     * Both dependencies are set here, before any view exists, so rows can use them as soon as they
     * bind.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        commentCountCache = CommentCountCache(context)
        disqusClientV2 = DisqusClientV2.getInstance()
    }

    /**
     * Resets paging for a fresh first page. The request token comes from the current sign-in
     * session, and nextPageUrl is cleared before initFirstPageCall so that call falls back to the
     * configured bookmarks feed.
     */
    override fun initLoadingConfig() {
        super.initLoadingConfig()
        // The base tells only a list of another id that the rows are gone; this list is told here.
        recyclerViewAdapter?.notifyDataSetChanged()

        val userConfigHelper = UserConfigHelper.with(activity)
        // A missing session leaves the token null.
        zensatixClient.token = userConfigHelper.authenticationSession?.jsonWebToken
        nextPageUrl = ""
        initFirstPageCall()
    }

    /**
     * The inflated view is kept in baseFragmentView and reused when the view is recreated. It is
     * detached from its old parent first, because a view cannot be added to a second parent.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (baseFragmentView == null) {
            baseFragmentView = inflater.inflate(R.layout.bookmarked_articles_list_fragment, container, false)
        } else {
            (baseFragmentView?.parent as? ViewGroup)?.removeView(baseFragmentView)
        }
        return baseFragmentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout manager, listeners and adapter are set up again each time the view is
        // created.
        initBaseRecyclerView()
    }

    /**
     * On each resume this refreshes the user config, tracks the screen, fetches or reloads when
     * needed, subscribes to events once, and then rebinds all rows.
     */
    override fun onResume() {
        super.onResume()
        Log.d(TAG, "lifecycle, onresume; bookmarkedarticlelist")
        // get userconfig helper to check if the user login or not
        if(activity != null) {
            // Taken again on each resume, so a sign-in or sign-out made elsewhere is seen.
            userConfigHelper = UserConfigHelper.with(activity as FragmentActivity)
        }
        if (userConfigHelper.isAuthenticated) {
            gaHelper.bookmarkScreenView(generalAppEventAction.bookmarkScreenViewUrl)
            // The tab-select event is tracked once each time the flag is set, and the flag is
            // cleared right after.
            if(generalAppEventAction.settingsParentScrollStateChanged) {
                gaHelper.trackMoreTabSelect(generalAppEventAction.bookmarkScreenViewUrl)
                generalAppEventAction.settingsParentScrollStateChanged = false
            }
            // A pending reload flag takes priority. callback.onResponse clears it once any
            // response comes back.
            if (GeneralAppEventAction.getInstance().shouldReloadBookmark) {
                reloadPostResponse()
                reloaded = true
            } else if (articleList.isEmpty() && requireView().findViewById<TextView>(R.id.no_saved_articles_label) != null && requireView().findViewById<TextView>(R.id.no_saved_articles_label).visibility == View.GONE && !reloaded) {
                // Fetches only when nothing is loaded, the empty label is hidden and no reload has
                // run, so returning to an already filled screen does not fetch again.
                getPostResponse()
            }
        }

        // size() is 0 on the first resume and again after onDestroy's clear, so the subscriptions
        // are not added twice while the fragment lives.
        if (disposable.size() == 0) {
            disposable.addAll(
                generalAppEventAction!!.baseEventObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(object : DisposableObserver<BaseEvent>() {
                        override fun onNext(event: BaseEvent) {
                            when (event.eventType) {
                                EventType.BookmarkUpdated -> {
                                    try {
                                        // The list is asked again, so its callback takes a removed
                                        // article's row out. requireView throws when the view is
                                        // gone, so the error is logged instead.
                                        reloadPostResponse()
                                    }
                                    catch (e: Exception) {
                                        Crashlytics.logException(e)
                                    }
                                }
                                else -> {}
                            }
                        }

                        override fun onError(e: Throwable) {
                        }

                        override fun onComplete() {
                        }
                    })

                , generalAppEventAction!!.commentCountCacheEventSubject.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(object : DisposableObserver<GeneralAppEventAction.UpdateCommentCountEvent>() {
                    // Writes each fetched comment count into the cache and drops events without an
                    // entry. getLatestCommentCount is one source of these events.
                    override fun onNext(t: GeneralAppEventAction.UpdateCommentCountEvent) {
                        val commentEntry = t.commentEntry
                        if (commentEntry != null) {
                            commentCountCache.addOrUpdateComment(commentEntry)
                        }
                    }

                    // Errors and completion on this stream are ignored.
                    override fun onError(e: Throwable) {}
                    override fun onComplete() {}

                })
            )
        }

        // Rebinds every row, which refreshes bookmark icons and comment counts when the user
        // returns.
        recyclerViewAdapter?.notifyDataSetChanged()
    }

    override fun onDestroy() {
        // clear disposes both subscriptions but leaves the container usable, which matches the
        // size check in onResume.
        disposable.clear()
        super.onDestroy()
    }

    /**
     * The order matters. The spinner shows and isLoading blocks scroll paging, then paging state
     * and the first-page call are rebuilt, and only then is the request sent.
     */
    override fun reloadPostResponse() {
        showProgressDialog()
        initLoadingConfig()
        getPostResponse()
    }

    /**
     * requireView throws when the view is gone, which is why the BookmarkUpdated handler catches
     * exceptions around the reload.
     */
    fun showProgressDialog() {
        isLoading = true
        requireView().findViewById<RelativeLayout>(R.id.loadingCircleLayout)?.visibility = View.VISIBLE
    }

    /**
     * Uses view?, so it leaves the UI alone once the view is gone, but it still resets isLoading.
     */
    protected fun hideAllProgressBar() {
        isLoading = false
        view?.findViewById<RelativeLayout>(R.id.loadingCircleLayout)?.visibility = View.GONE
        view?.findViewById<SwipeRefreshLayout?>(R.id.swipeRefreshLayout)?.isRefreshing = false
    }

    /**
     * Six spans let rows share a width. Article rows take 2 spans on landscape tablets (three per
     * line), 3 on portrait tablets (two per line) and all 6 on phones.
     */
    fun initBaseRecyclerView() {
        val gridLayoutManager = GridLayoutManager(activity, 6)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Before the adapter exists the type is null, and the span falls through to 1.
                val viewType = recyclerViewAdapter?.getItemViewType(position)
                // FIRST_POSITION and NORMAL rows get the article width; LOADING, ADVIEW and
                // PAGE_BREAK rows span all 6; any other type spans 1.
                return if (viewType == null || viewType != VIEW_TYPE.FIRST_POSITION) {
                    if (viewType == null || viewType != VIEW_TYPE.NORMAL) {
                        if (viewType == null || viewType != VIEW_TYPE.LOADING) {
                            if (viewType == null || viewType != VIEW_TYPE.ADVIEW) {
                                if (viewType == null || viewType != VIEW_TYPE.PAGE_BREAK) {
                                    1
                                } else 6
                            } else 6
                        } else 6
                    } else if (isTablet) {
                        if (isLandscape) {
                            2
                        } else  {
                            3
                        }
                    } else 6
                }  else if (isTablet) {
                    if (isLandscape) {
                        2
                    } else  {
                        3
                    }
                } else 6
            }
        }
        requireView().findViewById<RecyclerView>(R.id.bookmarked_articles_recyclerview)?.layoutManager = gridLayoutManager
        requireView().findViewById<RecyclerView>(R.id.bookmarked_articles_recyclerview)?.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Each scroll re-checks whether the bottom was reached and, if so, asks for
                    // the next page.
                    if (shouldStartLoadingMore()) {
                        getPostResponse()
                    }
                }

                internal fun shouldStartLoadingMore(): Boolean {
                    if (activity != null && requireView().findViewById<RecyclerView>(R.id.bookmarked_articles_recyclerview) != null) {
                        val view = requireView().findViewById<RecyclerView>(R.id.bookmarked_articles_recyclerview)
                        val manager = view.layoutManager as GridLayoutManager
                        val totalItemCount = manager.itemCount
                        val lastVisibleItem = manager.findLastCompletelyVisibleItemPosition()

                        // Loads when idle, when more pages exist, when the list has rows and when
                        // the last row is fully visible; with 17 rows, that means position 16 is
                        // completely on screen. isLoading keeps repeated scroll events from
                        // sending the same request twice.
                        return !isLoading && canLoadMore && totalItemCount != 0 && totalItemCount - 1 == lastVisibleItem
                    }
                    return false
                }
            })
        if(shouldAddItemDecoration) {
            requireView().findViewById<RecyclerView>(R.id.bookmarked_articles_recyclerview).addItemDecoration(GeneralItemDecorationTablet(
                    if (isTablet) {
                        // Spacing is the item spacing on tablets and the general margin on phones;
                        // featuredBannerCount is 0 here.
                        resources.getDimension(R.dimen.article_item_spacing).toInt()
                    } else {
                        resources.getDimension(R.dimen.general_layout_margin).toInt()
                    }, featuredBannerCount()))
            shouldAddItemDecoration = false
        }
        // A new adapter over the same viewList is attached each time the view is created, so
        // existing rows reappear without refetching.
        recyclerViewAdapter = BookmarkRecyclerViewAdapter()
        requireView().findViewById<RecyclerView>(R.id.bookmarked_articles_recyclerview)?.adapter = recyclerViewAdapter
        recyclerViewAdapter?.notifyDataSetChanged()

        // Pull to refresh goes through the same full reload as a bookmark update.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.setOnRefreshListener { reloadPostResponse() }
    }

    // builds the first page call and keeps its url for screen view tracking
    fun initFirstPageCall() {
        // The first page url is stored as bookmarkScreenViewUrl, which screen view and tab
        // tracking read in onResume.
        // With paging reset (no next page yet), the first page is the config's saved-articles feed.
        // (Called from onAttach before the base class reads the config, so the config is read here.)
        call = zensatixClient.getBookmarksCall(nextPageUrl?.ifEmpty { null } ?: MobileConfigCacheManager.with(activity)
            .mobileConfigSet.getMobileConfigByRegion(Language.fromKey(selectedRegion.key)).serviceEndpoints.bookmarksFeed)
        if(call != null) {
            // The same URL is reported as source3 when an article is opened from this list.
            generalAppEventAction.bookmarkScreenViewUrl = call?.request()?.url.toString()
        }
    }

    /**
     * Appends article rows for a page, inserts an ad row after every 12 articles when ads are on,
     * and ends with one loading row. With ads on and an empty viewList, 15 articles give 12
     * article rows, an ad, 3 article rows and a loading row, 17 rows in all.
     */
    fun putAdViewToList(list: ArrayList<ArticleData>) {
        if (viewList.isNotEmpty()) {
            // Drops the previous page's loading row, so the new rows follow the last article
            // directly.
            if (viewList[viewList.size - 1].viewType == VIEW_TYPE.LOADING) {
                viewList.removeAt(viewList.size - 1)
            }
        }

        var adviewCounter = 0

        //search backwards for the last ADVIEW item and count how far it is from the end of the list
        if (shouldShowFeedAd) {
            // The counter resumes from the rows after the last ad. Continuing the example, once
            // the loading row is gone there are 16 rows with the ad at index 12. The counter
            // starts at 16 - 1 - 12 = 3, so 9 more articles come before the next ad.
            for (i in viewList.size - 1 downTo 0) {
                if (viewList[i].viewType == VIEW_TYPE.ADVIEW) {
                    adviewCounter = viewList.size - 1 - i
                    break
                }
            }
        }
        var currentArticlePosition = 0
        while (currentArticlePosition <= list.size - 1) {
            if (shouldShowFeedAd) {
                Log.d(TAG, "adcounter= $adviewCounter, viewlist size= ${viewList.size}")
                // Ad rows do not consume an article, so currentArticlePosition advances only on
                // article rows.
                if (adviewCounter == 12) {
                    viewList.add(ItemViewObject(VIEW_TYPE.ADVIEW, null))
                    adviewCounter = 0
                } else if (adviewCounter < 12 && viewList.size == 12) {
                    viewList.add(ItemViewObject(VIEW_TYPE.ADVIEW, null))
                    adviewCounter = 0
                } else {
                    viewList.add(ItemViewObject(VIEW_TYPE.NORMAL, list[currentArticlePosition]))
                    currentArticlePosition++
                    adviewCounter++
                }
            } else {
                // With ads off every article becomes a row; the counter still moves but is not
                // read.
                viewList.add(ItemViewObject(VIEW_TYPE.NORMAL, list[currentArticlePosition]))
                currentArticlePosition++
                adviewCounter++
            }
        }
        // Added even when the page contributes no articles, so after this runs the list ends in
        // exactly one loading row.
        viewList.add(ItemViewObject(VIEW_TYPE.LOADING, null))
    }


    /**
     * Sends the request for the current page. Page 1 reuses a clone of the stored first-page call,
     * and later pages build a call from nextPageUrl. Nothing is sent for signed-out users, and the
     * page URL is tracked only when an activity is attached and the URL is non-empty.
     */
    override fun getPostResponse() {
        isLoading = true
        // The empty label is hidden up front so it cannot show alongside new results; callback
        // shows it again if the page is empty.
        requireView().findViewById<TextView>(R.id.no_saved_articles_label)?.visibility = View.GONE
        if (userConfigHelper.isAuthenticated) {

            // Full request and response bodies are logged by the client from here on.
            zensatixClient.setLogLevel(HttpLoggingInterceptor.Level.BODY)

            val pageUrl:String?
            if (currentPage == 1) {
                pageUrl = call?.request()?.url.toString()
                // Cloning leaves the stored call unexecuted, so the first page can be requested
                // again on every reload.
                call?.clone()?.enqueue(callback)
            } else {
                pageUrl = nextPageUrl
                if (pageUrl != null) {
                    zensatixClient.getBookmarksCall(pageUrl).enqueue(callback)
                }
            }
            if(activity != null && pageUrl != null && pageUrl.isNotEmpty()) {
                gaHelper.trackLoadNextPage(pageUrl)
            }
        }
    }

    /**
     * A getter, so each request receives a new callback object; all the state it changes lives in
     * the fragment.
     */
    val callback: Callback<PostsResponse>
        get() = object : Callback<PostsResponse> {
            override fun onResponse(call: Call<PostsResponse>?, response: Response<PostsResponse>) {
                // Any response, successful or not, clears the pending reload flag.
                GeneralAppEventAction.getInstance().shouldReloadBookmark = false
                // Errors show a dialog built from the message field of the JSON error body. A 500
                // gets the server-error title, other codes show the code above the message, and a
                // body that cannot be read that way gives an unknown-error dialog.
                if (!response.isSuccessful) {
                    activity?.let {
                        try {
                            if (response.code() == 500) {
                                CustomDialog(it).show(getString(R.string.server_error), JSONObject(response.errorBody()?.string()).get("message").toString())
                            } else {
                                CustomDialog(it).show(getString(R.string.connection_error), response.code().toString() + "\n" + JSONObject(response.errorBody()?.string()).get("message"))
                            }
                        } catch (e: JSONException) {
                            CustomDialog(it).show(message = getString(R.string.unknown_error))
                        }
                    }
                    hideAllProgressBar()
                    return
                }
                hideAllProgressBar()
                // The screen was left while the request ran.
                if (view == null) return

                val postsResponse = response.body()
                // show the articles if the response has any, otherwise show the empty label
                if (postsResponse != null) {
                    if (postsResponse.posts.articles != null && !postsResponse.posts.articles.isEmpty()) {

                        // Paging continues only while the response carries a next link; when that
                        // link has no URL, nextPageUrl becomes empty.
                        canLoadMore = postsResponse.posts?.links?.next != null
                        nextPageUrl = if (postsResponse.posts?.links?.next?.url != null) {
                            postsResponse.posts?.links?.next?.url
                        } else ""
                        isLoading = false
                        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.isRefreshing = false
                        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.isEnabled = true

                        if (response.body()?.adTargetingListObject != null && response.body()?.adTargetingListObject!!.showAd != null) {
                            // Ads show only when both the response and the mobile config allow
                            // them.
                            shouldShowFeedAd = response.body()?.adTargetingListObject!!.showAd!! && mobileConfig.isEnableAd
                            if (currentPage == 1 && shouldShowFeedAd && activity != null) {
                                adTargetingListObject = response.body()?.adTargetingListObject!!
                            }
                        }
                        requireView().findViewById<TextView?>(R.id.no_saved_articles_label)?.visibility = View.GONE
                        requireView().findViewById<RecyclerView>(R.id.bookmarked_articles_recyclerview)?.visibility = View.VISIBLE

                        // Row count before this page. When articleList is still empty,
                        // getItemCount reports 0 here.
                        val previousAdapterRegionLanguageCount = recyclerViewAdapter!!.itemCount

                        // Only the articles returned by pageTracker are added, both to articleList
                        // and to the rows.
                        val currentlyFiltered = pageTracker.filterOutExistingArticlesFromPostsObject(response.body()!!.posts.articles)
                        articleList.addAll(currentlyFiltered)
                        putAdViewToList(currentlyFiltered)
                        // currentPage moves past 1 so the next getPostResponse uses nextPageUrl.
                        // Starting from 0 rows, a 15-article page with ads yields 17 rows, so the
                        // insert covers positions 0 to 16.
                        currentPage++
                        recyclerViewAdapter?.notifyItemRangeInserted(previousAdapterRegionLanguageCount, viewList.size - previousAdapterRegionLanguageCount)
                    } else {
                        // A response with no articles clears both lists, shows the empty label and
                        // disables pull to refresh. This happens for any page, not just the first.
                        requireView().findViewById<TextView?>(R.id.no_saved_articles_label)?.visibility = View.VISIBLE
                        articleList.clear()
                        viewList.clear()
                        requireView().findViewById<RecyclerView?>(R.id.bookmarked_articles_recyclerview)?.adapter?.notifyDataSetChanged()
                        requireView().findViewById<SwipeRefreshLayout?>(R.id.swipeRefreshLayout)?.isEnabled = false
                    }
                }
            }

            // A network failure shows a dialog with the error text. The empty label appears only
            // if no articles are held, so earlier pages stay visible.
            override fun onFailure(call: Call<PostsResponse>?, t: Throwable?) {
                activity?.let {
                    CustomDialog(it).show(getString(R.string.no_network_connection), "${t?.localizedMessage}")
                }

                view?.findViewById<TextView?>(R.id.no_saved_articles_label)?.visibility = if (articleList.size > 0) View.GONE else View.VISIBLE
                hideAllProgressBar()
            }
        }

    /**
     * Fetches the thread's comment count for an article whose count is not cached yet; the API key
     * and forum name are picked by AppConfig.isZensatix().
     */
    fun getLatestCommentCount(article: ArticleData, numCommentsLabel: TextView?) {
        disqusClientV2!!.setApiKey(if (AppConfig.isZensatix()) "YOUR_DISQUS_API_KEY_1" else "YOUR_DISQUS_API_KEY_2")
        // commentPlugin is non-null here, because setArticle allows comments only when it is set.
        val id = article._embedded.commentPlugin.id
        disqusClientV2!!.getThreadDetail(id,
            if(AppConfig.isZensatix()) "zensatix" else "hypebae",
            object : Callback<ThreadDetails?> {
                override fun onResponse(call: Call<ThreadDetails?>?, response: Response<ThreadDetails?>?) {
                    var threadDetails: ThreadDetails? = null
                    if (response != null) {
                        threadDetails = response.body()
                    }

                    // The label is written only if it is still tagged with this article, since the
                    // holder may have been rebound to another row while the request ran.
                    if (numCommentsLabel?.tag == article.id) {
                        numCommentsLabel?.text = if (threadDetails?.threadResponse == null) {
                            "0"
                        } else {
                            threadDetails.threadResponse.posts.toString()
                        }
                    }


                    // The count is cached even when the label has moved on, and it is null when
                    // the reply had no thread data. Sending the event lets the subscription in
                    // onResume store it.
                    val commentEntry = CommentEntry(article.id, commentCount = threadDetails?.threadResponse?.posts)
                    val event = GeneralAppEventAction.UpdateCommentCountEvent(commentEntry)
                    generalAppEventAction!!.commentCountCacheEventSubject.onNext(event)
                }

                override fun onFailure(call: Call<ThreadDetails?>?, t: Throwable?) {
                    // Failures show 0 but cache nothing, so the next bind asks again.
                    if (numCommentsLabel?.tag == article.id) numCommentsLabel?.text = "0"
                }
            })
    }

    /**
     * This list has no featured banners; the value is passed to the item decoration.
     */
    override fun featuredBannerCount(): Int {
        return 0
    }
}
