/*
 * Paging adapter for a feed list that turns each row's viewType into a holder: 0 gives an article,
 * 1 a 300x250 ad, 7 a slide banner and 21 a widget break. Any other type, including -1, gives an
 * article holder with an empty select callback. onCreateViewHolder picks the holder from
 * getItemViewType. onBindViewHolder casts the row's viewObject to the type that holder expects.
 * Widget breaks take a height offset from tallestPostItemHeightMap, which onItemHeightMeasured
 * fills.
 */
package unnamed

import android.view.View
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.zensatix.editorial.R
import com.zensatix.sdk.api.model.hbeditorial.AdTargetingListObject
import com.zensatix.sdk.api.model.hbeditorial.ArticleData
import com.zensatix.sdk.api.model.hbeditorial.Slide
import com.zensatix.sdk.api.model.hbeditorial.WidgetBreaks
import com.welredor.android.ads.AdManagerAdRequestUtils

open class ArticleAdapter2(
    val userConfigHelper: AuthPreferences,
    val loggingManagerHelper: AnalyticsUserTracker,
    val useTabLayout: Boolean,
    val bookmarkCache: BookmarkCache,
    val arguments: Bundle?,
    val loginCallback: () -> Unit,
    val onClickArticle: (Int) -> Unit = IgnoreIntAction,
    val widgetBreakOnClickItemListener: WidgetBreakHelper.OnItemClickListener,
    val widgetBreakOnClickMoreListener: WidgetBreakHelper.OnMoreClickListener,
    val articleOnSelectListener: (ArticleData) -> Unit,
    val pageUrl: String?,
    val onWidgetBreakScrollListener: (WidgetBreakLogData) -> Unit = NoOpCallback
) : PagingDataAdapter<ItemViewObject, RecyclerView.ViewHolder>(ItemDiffCallback2()),
    ViewTypeProvider {

    /**
     * Forces the compact article layout even when userConfigHelper does not ask for it. Only
     * holders created after the change use it, because the layout is chosen in onCreateViewHolder
     * and every article shares view type 0.
     */
    var isCompact: Boolean = false
    /**
     * Holds the heights given to onItemHeightMeasured, keyed by its index. A later call for the
     * same index overwrites the earlier one. onBindViewHolder reads them by adapter position and
     * uses 0 when nothing is stored.
     */
    var tallestPostItemHeightMap: HashMap<Int, Int> = HashMap()

    /**
     * Compact wins over tab: with both flags on, the compact layout is returned.
     */
    open fun getArticleLayout(): Int {
        val compactLayout = this.userConfigHelper.isCompactLayout() || isCompact
        return if (compactLayout) {
            R.layout.item_newsfeed_compact
        } else if (this.useTabLayout) {
            R.layout.item_newsfeed_tab
        } else {
            R.layout.item_newsfeed
        }
    }

    /**
     * Returns null instead of failing for an index such as -1 or itemCount. getItem can itself
     * return null for a row not yet loaded.
     */
    fun getItemAt(index: Int): ItemViewObject? {
        return if (index >= 0 && index < itemCount) {
            getItem(index)
        } else null
    }

    /** The server page (10 articles each) of the row at [position]. */
    fun getPage(position: Int): Int = articlesBefore(position) / 10

    /**
     * Uses the same count as getPage, taken modulo 10. For example, with an ad at position 3, row
     * 12 has 11 articles before it, so it is page 1, position 1.
     */
    fun getPositionInPage(position: Int): Int = articlesBefore(position) % 10

    /**
     * Counts rows of view type 0 in [0, position), with position capped at itemCount. Ads, slides,
     * widgets and unloaded rows (-1) are skipped. Every earlier row is checked on each call.
     */
    private fun articlesBefore(position: Int): Int = (0 until minOf(position, itemCount)).count { getItemViewType(it) == 0 }

    override fun onItemHeightMeasured(index: Int, height: Int) {
        tallestPostItemHeightMap[index] = height
    }

    /**
     * Returns -1 for an empty list, a negative position or a null item. A position past the end is
     * clamped to the last row and reports that row's type.
     */
    override fun getItemViewType(position: Int): Int {
        val itemCount = itemCount
        if (itemCount == 0) return -1
        if (position < 0) return -1

        val lastIndex = itemCount - 1
        val safePos = if (position > lastIndex) lastIndex else position

        val item = getItem(safePos)
        return if (item != null) item.viewType else -1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {

            is ArticleViewHolder2 -> {
                val item = getItem(position)
                val article = item?.viewObject as? ArticleData
                holder.bind(
                    article,
                    useTabLayout,
                    loginCallback,
                    arguments,
                    true,
                    SlugUtils.getStringArg(arguments, "ARG_URL"),
                    onClickArticle
                )
            }

            is AdViewHolder -> {
                val item = getItem(position)
                val adData = item?.viewObject as? AdTargetingListObject

                // Without targeting data the ad holder is neither configured nor loaded.
                if (adData != null) {
                    val context = holder.context
                    // A null region is sent as an empty string under the custom target key.
                    val contentRegion = userConfigHelper.getContentRegion()
                    val builder = AdManagerAdRequest.Builder()

                    // Welredor targeting is added only when the tracker returns an instance.
                    loggingManagerHelper.getWelredor()?.let {
                        AdManagerAdRequestUtils.addWelredorTargeting(builder, it)
                    }

                    val targeting = builder.addCustomTargeting(
                        context.getString(R.string.custom_target_key),
                        contentRegion ?: ""
                    )

                    adData.adTargetingList?.forEach { item ->
                        targeting.addCustomTargeting(item.key, item.value)
                    }

                    targeting.addCustomTargeting("HBAndroidVer", "3.7.0")

                    val request = targeting.build()
                    // The listener is set before loadAd, and the lambda it gets hides the ad
                    // layout.
                    holder.adLayout.setListener { holder.adLayout.visibility = View.GONE }
                    holder.adLayout.loadAd(request)
                }
            }

            is FeatureSlideViewHolder -> {
                val item = getItem(position)
                // The cast checks only for ArrayList, not the element type; any other viewObject
                // gives null slides.
                @Suppress("UNCHECKED_CAST") val slides = item?.viewObject as? ArrayList<Slide>
                val url = SlugUtils.getStringArg(arguments, "ARG_URL")
                holder.bindSlides(slides, url, pageUrl)
            }

            is WidgetBreakViewHolder -> {
                val item = getItem(position)
                val widget = item?.viewObject as? WidgetBreaks
                val offset = tallestPostItemHeightMap[position] ?: 0

                holder.bind(widget, position, false, offset, null) { log ->
                    onWidgetBreakScrollListener(log)
                }

                // Both listeners are reassigned on every bind, so a recycled holder gets this
                // adapter's listeners.
                holder.onItemClickListener = widgetBreakOnClickItemListener
                holder.onMoreClickListener = widgetBreakOnClickMoreListener
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when {
            viewType == 7 -> {
                val binding = ArticleCardBinding.inflateFeatureBanner(
                    LayoutInflater.from(parent.context), parent, false
                )
                FeatureSlideViewHolder(binding, userConfigHelper, loggingManagerHelper)
            }

            viewType == 21 -> {
                val binding = ArticleCardBinding.inflateWidgetBreak(
                    LayoutInflater.from(parent.context), parent, false
                )
                WidgetBreakViewHolder(binding)
            }

            else -> when (viewType) {
                0 -> {
                    val view = LayoutInflater.from(parent.context)
                        .inflate(getArticleLayout(), parent, false)
                    ArticleViewHolder2(view, bookmarkCache, userConfigHelper, articleOnSelectListener)
                }

                1 -> {
                    val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.adholder_300x250, parent, false)
                    AdViewHolder(view)
                }

                else -> {
                    // An unknown type or -1 gets an article holder whose select callback does
                    // nothing, so articleOnSelectListener never fires for it.
                    val view = LayoutInflater.from(parent.context)
                        .inflate(getArticleLayout(), parent, false)
                    ArticleViewHolder2(view, bookmarkCache, userConfigHelper) { }
                }
            }
        }
    }
}
