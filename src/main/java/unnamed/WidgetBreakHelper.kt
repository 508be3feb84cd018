/*
 * Pages a list of widget breaks into a map keyed by adapter position, measures post rows, logs
 * scrolling and taps to analytics, and turns taps into navigation. setup must run first: it
 * supplies the break list, API client, analytics tracker, source URL and position offset that
 * loading and logging read. loadWidgetBreaks maps the first page on its first call, then one more
 * page of up to three per call once loadAll is set or a requested position passes the loaded
 * range, handing each page to a WidgetBreakDataLoader. fetchWidgetBreak and
 * measureWidgetBreakHeight read the resulting map, the inner click classes share logItemEvent and
 * the tracker, and reset clears paging for a new list.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.tallatia.editorial.EventBus
import com.tallatia.editorial.generic.GenericResponseActivity
import com.tallatia.editorial.pages.articlePage.ArticleActivity
import com.tallatia.editorial.pages.tradingPost.TradingPostGenericActivity
import com.tallatia.editorial.utils.ZensatixInAppBrowserActivity
import com.tallatia.editorial.utils.WidgetBreakException
import com.zensatix.editorial.R
import com.zensatix.sdk.api.model.common.BrandItems
import com.zensatix.sdk.api.model.common.ProductItems
import com.zensatix.sdk.api.model.hbeditorial.ArticleData
import com.zensatix.sdk.api.model.hbeditorial.WidgetBreaks
import com.zensatix.sdk.api.model.hbeditorial.WidgetBreaks.WidgetBreakType
import com.zensatix.sdk.clients.ZensatixClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlin.math.min

class WidgetBreakHelper {

  companion object {
    /**
     * Page size: each paging step maps at most this many breaks, and a requested position is
     * compared against nextIndex times this value.
     */
    const val PAGING_LIMIT = 3
  }

  /**
   * loaded marks that the first-call mapping has run; once finished is set, later calls skip
   * paging entirely.
   */
  private var loaded = false
  var finished = false

  private var apiClient: ZensatixClient? = null
  private var widgetBreaks: ArrayList<WidgetBreaks> = arrayListOf()
  private lateinit var loggingManagerHelper: AnalyticsUserTracker
  /**
   * Index of the next page to map; page n covers list indices n*3 up to (n+1)*3, capped at the
   * list size.
   */
  private var nextIndex: Int = 0
  /**
   * Added to each break's list index to form its key in breaksByPosition, e.g. offset 2 puts list
   * index 0 at adapter position 2.
   */
  var offset: Int = 0
  private lateinit var eventSourceUrl: String
  /**
   * Break outer position to the last item id returned by the analytics call for it; reset leaves
   * this map untouched.
   */
  private var loggedPositions = hashMapOf<Int, Int>()
  /**
   * Serializes handleWidgetBreakItemLogging so one break's read and update of loggedPositions
   * cannot interleave with another call's.
   */
  private val mutex by lazy { Mutex() }

  val breaksByPosition = hashMapOf<Int, WidgetBreaks>()

  fun setup(
    widgetBreaks: ArrayList<WidgetBreaks>,
    apiClient: ZensatixClient,
    loggingManagerHelper: AnalyticsUserTracker,
    eventSourceUrl: String,
    offset: Int = 0
  ) {
    // The list reference is kept rather than copied, so reset's clear also empties the caller's
    // list.
    this.widgetBreaks = widgetBreaks
    this.loggingManagerHelper = loggingManagerHelper
    this.apiClient = apiClient
    this.eventSourceUrl = eventSourceUrl
    this.offset = offset
  }

  @Throws(WidgetBreakException::class)
  suspend fun loadWidgetBreaks(
    loadAll: Boolean = false,
    fromPosition: Int? = null
  ) = withContext(Dispatchers.IO) {

    // Local to each call: only the first call lowers it to the list size when there are fewer than
    // three breaks; later calls use 3.
    var breaksPerLoad = PAGING_LIMIT

    // First call only: maps up to three breaks by their list index, shifted by offset.
    if (!loaded) {
      // apiClient!! throws if setup has not supplied a client.
      val dataLoader = WidgetBreakDataLoader(
        apiClient = apiClient!!,
      )

      val breaksCount = min(PAGING_LIMIT, widgetBreaks.size)
      breaksPerLoad = min(breaksPerLoad, widgetBreaks.size)
      run {
        for (i in 0 until breaksCount) {
          val widgetBreak = widgetBreaks [i]
          breaksByPosition[i + offset] = widgetBreak
        }
      }

      // The whole list goes to the loader here, not just the first page.
      dataLoader.loadWidgets(widgetBreaks).start()
      loaded = true
    }

    // Pages only when not finished and either loadAll is set or the position is past nextIndex*3;
    // with nextIndex 1, position 3 is skipped and position 4 loads the second page. The position
    // is compared without subtracting offset, and at nextIndex 0 the first page is mapped and
    // loaded again.
    if (!finished && (loadAll || (fromPosition != null && fromPosition > nextIndex * PAGING_LIMIT))) {
      var to = nextIndex * breaksPerLoad + breaksPerLoad

      // On the page whose index equals size/3 the end is capped at the list size: with 7 breaks,
      // nextIndex 2 gives to 7 instead of 9. When the size is a multiple of three that page starts
      // at the end, and isFinished returns before subList is reached.
      if (nextIndex == (widgetBreaks.size / PAGING_LIMIT)) {
        to = (nextIndex * breaksPerLoad + widgetBreaks.size - nextIndex * breaksPerLoad)
      }

      val from = (nextIndex * PAGING_LIMIT)
      // Rounded up: with 7 breaks there are 3 pages, so the call at nextIndex 2 loads the last
      // partial page and the call at nextIndex 3 sets finished. Fewer breaks than a page were all
      // mapped and loaded by the first call, so they finish at once.
      val isFinished = widgetBreaks.size < PAGING_LIMIT || nextIndex >= ((widgetBreaks.size + PAGING_LIMIT - 1) / PAGING_LIMIT)

      if (isFinished) {
        finished = true
        return@withContext
      } else {
        // Advanced before the page is loaded, so the page counts as consumed once this point is
        // reached.
        nextIndex += 1
      }

      val list = widgetBreaks.subList(from, to)
      val dataLoader = WidgetBreakDataLoader(
        apiClient = apiClient!!,
      )

      dataLoader.loadWidgets(list).start()

      run {
        for (i in list.indices) {
          val widgetBreak = list [i]
          val breakPosition = (from + i)
          // Keys are list indices plus offset: with offset 1, the second page (from 3) fills
          // positions 4, 5 and 6.
          breaksByPosition[breakPosition + offset] = widgetBreak
        }
      }
    }
  }

  /**
   * Measures how tall the longest post title wraps at the post icon width and reports that height
   * to the adapter for this position; positions without a break or without post items are skipped.
   */
  fun measureWidgetBreakHeight(
    context: Context,
    adapter: ViewTypeProvider,
    adapterPosition: Int
  ) {
    val widgetBreak = breaksByPosition[adapterPosition] ?: return
    val items = widgetBreak.postItems
    if (items.isEmpty()) return

    val parent = FrameLayout(context)
    // Inflating into a detached FrameLayout gives the row layout params without attaching it to
    // the visible hierarchy; it is removed again after measuring.
    val binding = PostItemBinding.inflate(LayoutInflater.from(context), parent, false)
    parent.addView(binding.root)

    val titles = items.map { it.title }
    // Longest by character count, and on ties maxByOrNull keeps the first; items is non-empty
    // here.
    val longest = (titles.maxByOrNull { it.length } )

    val view = binding.tvPostName
    val width = context.resources.getDimensionPixelSize(R.dimen.widget_break_post_icon_width)

    view.setText(longest,TextView.BufferType.SPANNABLE)
    // An exact width with unspecified height lets the text wrap onto as many lines as it needs, so
    // measuredHeight covers the whole title.
    view.measure(
      View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
      View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
    )

    val measuredHeight = view.measuredHeight
    parent.removeView(binding.root)
    adapter.onItemHeightMeasured(adapterPosition, measuredHeight)
  }

  /**
   * Logs how far the user has scrolled inside one break, doing nothing until setup has set the
   * tracker.
   */
  suspend fun handleWidgetBreakItemLogging(
    logData: WidgetBreakLogData,
    pageSize: Long? = null
  ) {
    mutex.withLock {
      if (this::loggingManagerHelper.isInitialized) {
        val breaks = logData.widgetBreak

        // Item count for the break's type; a type outside the four listed gives -1.
        val itemSize = when {
          breaks.type == WidgetBreakType.Products.type -> breaks.productItems.size
          breaks.type == WidgetBreakType.Brands.type -> breaks.brandsItems.size
          breaks.type == WidgetBreakType.Post.type -> breaks.postItems.size
          breaks.type == WidgetBreakType.Drops.type -> breaks.dropsItems.size
          else -> -1
        }

        val widgetBreakPosition = logData.widgetBreaksOuterListPosition
        val logPosition = getLoggedPosition(widgetBreakPosition)

        val itemId = loggingManagerHelper.analyticsHub.logWidgetBreak(
          breaks = breaks,
          lastVisibleItem = logData.lastVisiblePosition.let { pos -> if (pos <= itemSize - 1) pos else itemSize - 1},
          lastLoggedPosition = logPosition,
          itemSize = itemSize,
          pageSize = pageSize
        )

        // Only a non-negative id is stored, so a negative result keeps the previous logged
        // position.
        if (itemId >= 0) {
          loggedPositions[widgetBreakPosition] = itemId
        }
      }
    }
  }

  fun hasNoWidgetBreaks() = widgetBreaks.isEmpty()

  /** True until the first page of breaks has loaded, so a later setup does not swap the list. */
  fun canSetUp() = !loaded

  /** Loads the page of breaks that reaches [position] and gives the break kept there, if any. */
  suspend fun fetchWidgetBreak(position: Int): WidgetBreaks? {
    loadWidgetBreaks(fromPosition = position)
    return breaksByPosition[position]
  }

  /**
   * Looking up an unseen break stores 0 for it, so read-only callers such as canLogItem also add
   * entries.
   */
  fun getLoggedPosition(index: Int): Int {
    return loggedPositions[index] ?: run {
      loggedPositions[index] = 0
      0
    }
  }

  /**
   * True while the stored value for this break is at or below the current last visible position; a
   * break never logged compares against 0.
   */
  fun canLogItem(logData: WidgetBreakLogData): Boolean {
    val lastIndex = getLoggedPosition(logData.widgetBreaksOuterListPosition)
    return lastIndex <= logData.lastVisiblePosition
  }

  /**
   * Clears paging so setup can run again; tracker, client, source URL and loggedPositions are
   * kept.
   */
  fun reset() {
    loaded = false
    finished = false
    widgetBreaks.clear()
    nextIndex = 0
    offset = 0
    breaksByPosition.clear()
  }

  /**
   * Handles links from a break's header or feed: each kind logs a tap with isFeedList true, then
   * opens its destination. Being inner lets it call the helper's logItemEvent.
   */
  inner class UrlClickHandler(val activity: Activity?, val fromFeed: Boolean = false) : UrlClickCallback {

    override fun onPostLinkClicked(url: String) {
      // Without an activity a post link neither logs nor navigates.
      if (activity == null) return

      logItemEvent(
        itemType = WidgetBreakType.Post,
        isFeedList = true,
        activity = activity,
        fromFeed = fromFeed,
        itemLink = url
      )

      Intent(activity, GenericResponseActivity::class.java).apply {
        putExtra("ARG_URL", url)
        activity.startActivity(this)
      }
    }

    override fun onProductLinkClicked(url: String) {
      if (activity == null) return

      logItemEvent(
        itemType = WidgetBreakType.Products,
        isFeedList = true,
        activity = activity,
        fromFeed = fromFeed,
        itemLink = url
      )

      // Links containing store.example go to an outside handler through ACTION_VIEW; all others
      // open in the in-app browser.
      if (url.contains("store.example", ignoreCase = true)) {
        Intent(Intent.ACTION_VIEW).apply {
          data = Uri.parse(url)
          activity.startActivity(this)
        }
      } else {
        Intent(activity, ZensatixInAppBrowserActivity::class.java).apply {
          putExtra("ARG_URL", url)
          activity.startActivity(this)
        }
      }
    }

    override fun onDropLinkClicked(url: String) {
      // Logging needs an activity, but the navigation event below is emitted even when it is null.
      if (activity != null) {
        logItemEvent(
          itemType = WidgetBreakType.Drops,
          isFeedList = true,
          activity = activity,
          fromFeed = fromFeed,
          itemLink = url
        )
      }

      EventBus
        .emitAppEvent(
          EventBus
            .AppEvent
            .navigationToDropTab
        )
    }

    override fun onUnknownLinkClicked(url: String) {
      // Unknown links are ignored.
    }
  }

  fun interface OnMoreClickListener {
    fun onMoreClick(url: String)
  }

  /**
   * Built with fromFeed false, so its taps log the feedbreak source.
   */
  fun getItemClickListener(activity: Activity?): OnItemClickListener = ActivityItemClickListener(activity)

  /** A break's "more" link goes to the handler of its kind: store and drop links by their address, others as posts. */
  fun getMoreClickListener(activity: Activity?) = OnMoreClickListener { url ->
    val handler = UrlClickHandler(activity)
    // Order matters: a store link that also contains /drops is handled as a product link.
    when {
      url.contains("store.example", ignoreCase = true) -> handler.onProductLinkClicked(url)
      url.contains("/drops") -> handler.onDropLinkClicked(url)
      else -> handler.onPostLinkClicked(url)
    }
  }

  interface UrlClickCallback {
    fun onProductLinkClicked(url: String)
    fun onPostLinkClicked(url: String)
    fun onUnknownLinkClicked(url: String)
    fun onDropLinkClicked(url: String)

  }

  /**
   * Handles taps on single items inside a break: each logs its kind's own analytics event, then a
   * tap with isFeedList false, then opens the item. It reads loggingManagerHelper directly, which
   * throws if setup never ran.
   */
  inner class ActivityItemClickListener(
    private val activity: Activity?,
    private val fromFeed: Boolean = false
  ) : OnItemClickListener {

    // Product
    override fun onProductClicked(
      source: String,
      product: ProductItems,
      productListId: String?,
      productListName: String,
      position: Int
    ) {
      val analyticsHub = loggingManagerHelper.analyticsHub
      // The list id falls back to the list name: with a null productListId both carry the same
      // widget_break_ name.
      val listName = "widget_break_${productListName}".toEventListName()
      val listId = productListId?.let { "widget_break_$it" }
        ?: listName

      val itemList = Bundle().apply {
        putValue("item_list_id", listId)
        putValue("item_list_name", listName)
      }

      arrayListOf(
        product.productBundle(positionOverride = position + 1).apply {
          putValue("item_list_id", listId)
          putValue("item_list_name", listName)
        }
      ).also {
        itemList.putValue("items", it)
      }

      analyticsHub.logEvent(AnalyticsEvent("select_item", itemList))

      // select_item is sent even without an activity; only tap logging and navigation need one.
      activity?.run {
        val link = product.linkSet.self.href
        logItemEvent(
          itemType = WidgetBreakType.Products,
          isFeedList = false,
          activity = this,
          fromFeed = fromFeed,
          itemLink = link,
          itemId = product.id.toString()
        )

        if (link.contains("store.example", ignoreCase = true)) {
          Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(link)
            startActivity(this)
          }
        } else {
          Intent(this, ZensatixInAppBrowserActivity::class.java).apply {
            putExtra("ARG_URL", link)
            startActivity(this)
          }
        }
      }
    }

    // Post
    override fun onPostClicked(
      source: String,
      item: ArticleData,
      position: Int,
      listName: String?
    ) {
      loggingManagerHelper.analyticsHub.logSelectArticle(
        articleData = item,
        position = position,
        feedName = listName,
      )

      activity?.run {
        logItemEvent(
          itemType = WidgetBreakType.Post,
          isFeedList = false,
          activity = this,
          fromFeed = fromFeed,
          itemLink = item._links.self.url.orEmpty(),
          itemId = item.id.toString()
        )

        // Picking from the same source as the previous article clears previousSource before
        // currentSource is set; this runs only when an activity is present.
        when (source) {
          ArticleState.previousSource -> ArticleState.previousSource = ""
        }
        ArticleState.currentSource = source

        Intent(this, ArticleActivity::class.java).apply {
          Bundle().apply {
            putString("arg_article_url", item._links.getSelf())
            putInt("arg_article_blogid", item.blogId)
          }.also { putExtras(it) }

          startActivity(this)
        }
      }
    }

    // Brand
    override fun onBrandClicked(
      source: String,
      item: BrandItems,
      position: Int,
      listName: String?
    ) {
      // select_brand is sent only when no list name is given, with a one-based position.
      if (listName == null) {
        loggingManagerHelper.analyticsHub.logEvent(
          AnalyticsEvent("select_brand", Bundle().apply {
            putValue("ids", item.termId)
            putValue("list_name", item.slug.toEventListName())
            putValue("position", position + 1)
          })
        )
      }

      activity?.run {
        logItemEvent(
          itemType = WidgetBreakType.Brands,
          isFeedList = false,
          activity = this,
          fromFeed = fromFeed,
          itemLink = item.link,
          itemId = item.termId.toString()
        )

        Intent(this, GenericResponseActivity::class.java).apply {
          putExtra("ARG_URL", item.link)
          startActivity(this)
        }
      }
    }

    override fun onDropClicked(source: String, item: DropItem, position: Int, listName: String?) {
      val analyticsHub = loggingManagerHelper.analyticsHub
      analyticsHub.logSelectDrop(item, position, listName)

      activity?.run {
        logItemEvent(
          itemType = WidgetBreakType.Drops,
          isFeedList = false,
          activity = this,
          fromFeed = fromFeed,
          itemLink = item.links.self.url.orEmpty()
        )

        Intent(this, TradingPostGenericActivity::class.java).apply {
          // The extra receives the self url as it is, while the logged link turns a null url into
          // an empty string.
          putExtra("ARG_URL", item.links.self.url)
          startActivity(this)
        }
      }
    }

  }

  interface OnItemClickListener {
    fun onProductClicked(
      source: String,
      product: ProductItems,
      productListId: String?,
      productListName: String,
      position: Int
    )

    fun onPostClicked(
      source: String,
      item: ArticleData,
      position: Int,
      listName: String?
    )

    fun onBrandClicked(
      source: String,
      item: BrandItems,
      position: Int,
      listName: String?
    )

    fun onDropClicked(
      source: String,
      item: DropItem,
      position: Int,
      listName: String?
    )
  }

  /**
   * Builds the tap event bundle; eventSourceUrl is lateinit, so calling this before setup throws.
   */
  fun logItemEvent(
    itemType: WidgetBreakType,
    isFeedList: Boolean,
    activity: Activity,
    fromFeed: Boolean,
    itemLink: String = "",
    itemId: String = ""
  ) {
    // isFeedList chooses between a feed name and a single-item name for products, drops and posts;
    // brands always use the brands feed name and any other type an empty string.
    val itemTypeName = when (itemType) {
      WidgetBreakType.Brands -> FeedItemType.BrandsFeed.value
      WidgetBreakType.Products -> if (isFeedList) FeedItemType.BrandsFeed.value else FeedItemType.Product.value
      WidgetBreakType.Drops -> (if (isFeedList) FeedItemType.DropsFeed else FeedItemType.Drop).value
      WidgetBreakType.Post -> (if (isFeedList) FeedItemType.PostsFeed else FeedItemType.Post).value
      else -> ""
    }

    Bundle().apply {
      putString(
        "event_action",
        "tap".toEventValue()
      )

      putString(
        "event_label",
        "feedbreak_item".toEventValue()
      )

      putString(
        "event_source",
        if (fromFeed) {
          "feedbreak_article"
        } else {
          "feedbreak"
        }.toEventValue()
      )

      putString(
        "event_source_link",
        eventSourceUrl.toEventValue()
      )

      putString(
        "item_link",
        itemLink.toEventValue()
      )

      putString(
        "item_id",
        itemId.toEventValue()
      )

      putString(
        "item_type",
        itemTypeName
      )
    }.also { data ->
      for (key in data.keySet()) {
        val value = data.get(key)
        val text = value.toString()
      }
    }
  }
}
