/*
 * Shows a titled header over a horizontally scrolling, snapping row of trading post items. The
 * inner adapter reads the holder's products and sourceTag at each count and bind. Each bound card
 * is sized from the screen width, given its thumbnail and texts, and handed a click listener that
 * carries the item, holder, position and tag.
 */
package unnamed

import android.content.Context
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.tallatia.editorial.life.HBUtil
import androidx.recyclerview.widget.RecyclerView
import com.zensatix.editorial.R
import com.zensatix.sdk.api.model.hbeditorial.tradingPost.TradingPostData

class TradingPostViewHolder(itemView: View, val loggingManager: LoggingManager) :
    RecyclerView.ViewHolder(itemView) {

    val context: Context = itemView.context
    private val headerTitle = itemView.findViewById<TextView>(R.id.headerTitle)
    private val headerContainer = itemView.findViewById<ConstraintLayout>(R.id.headerContainer)
    private val total = itemView.findViewById<TextView>(R.id.total)
    private val seeMoreLabel = itemView.findViewById<TextView>(R.id.seeMoreLabel)
    val divider = itemView.findViewById<View>(R.id.divider)
    var sourceTag: String? = null

    /**
     * The adapter reads this list directly; replacing or changing it does not by itself refresh
     * the row.
     */
    var products = ArrayList<TradingPostData>()
    public val recyclerView: RecyclerView = itemView.findViewById(R.id.recyclerview)

    init {
        headerTitle.text = "Featured Drops"
        seeMoreLabel.text = "More Drops"
        recyclerView.adapter = TradingPostAdapter()

        val linearLayoutManager = LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.layoutManager = linearLayoutManager
        val snapHelper = LinearSnapHelper()
        snapHelper.attachToRecyclerView(recyclerView)
        recyclerView.addItemDecoration(GridItemSpacingDecoration())
        // The header gets the full layout margin on each side and the list gets half of it, so a
        // 33px margin gives 33px and 16px.
        headerContainer.setPadding(context.resources.getDimension(R.dimen.general_layout_margin).toInt(), 0, context.resources.getDimension(R.dimen.general_layout_margin).toInt(), 0)
        recyclerView.setPadding((context.resources.getDimension(R.dimen.general_layout_margin).toInt())/2, 0, (context.resources.getDimension(R.dimen.general_layout_margin).toInt())/2, 0)
    }


    inner class TradingPostAdapter :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount(): Int {
            return products.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when(holder) {
                is FeaturedDropsViewHolder -> {
                    // Screen metrics are read on every bind, so the card width follows the current
                    // orientation.
                    val displayMetrics = DisplayMetrics()
                    (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).
                            defaultDisplay.getMetrics(displayMetrics)

                    //Note:Universal size ratio
                    val divideRatio = if(HBUtil.isTablet(context))
                        if(HBUtil.isLandscape(context)) 0.35 else 0.468
                    else 0.7

                    // Card width is the screen width times the ratio: a 1080px phone gives 756px,
                    // and a tablet uses 0.35 in landscape or 0.468 in portrait.
                    holder.itemView.layoutParams.width = (displayMetrics.widthPixels * divideRatio).toInt()

                    val data = products[position]
                    // The tag is captured at bind time, so a later change to sourceTag reaches
                    // only cards bound after it.
                    val source = sourceTag

                    // A missing link anywhere in the thumbnail chain passes a null URL to the
                    // loader; the same placeholder drawable serves both while loading and on
                    // failure.
                    holder.imageLoader.load(data.embedPayload?.thumbnail?.mediumDetail?.sizes?.largeSize?.sourceUrl)
                        .apply(RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .placeholder(holder.itemView.context.resources.getDrawable(R.drawable.ic_placeholder_1x1, null))
                            .error(holder.itemView.context.resources.getDrawable(R.drawable.ic_placeholder_1x1, null)))
                        .into(holder.image)

                    holder.dateText.text = data.expectedReleaseDate
                    holder.titleText.text = data.title
                    // The position is fixed when bound and is not updated if items move.
                    holder.itemView.setOnClickListener(ClickListener(data, holder, loggingManager, position, source))
                }
            }
        }

        /**
         * There is a single view type, so every holder is a FeaturedDropsViewHolder, the only type
         * that onBindViewHolder handles.
         */
        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            var itemView: View

            val inflater = LayoutInflater.from(parent.context)

            itemView = inflater.inflate(R.layout.item_tradingpost_featured_drops, parent, false)
            return FeaturedDropsViewHolder(itemView)
        }
    }


}
