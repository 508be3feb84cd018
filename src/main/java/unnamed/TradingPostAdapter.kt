/*
 * Drives a RecyclerView from a linked list of ItemViewObject rows. Each row's viewType picks the
 * layout and holder in onCreateViewHolder. onBindViewHolder then casts the row's viewObject to the
 * data type that holder expects. A second list, dropItems, holds the full set of trading posts so
 * each post can be bound with its index in that set. updateItems replaces both lists together and
 * reports the change as a full removal followed by a full insertion.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.geometry.Rect
import androidx.recyclerview.widget.RecyclerView
import com.tallatia.editorial.pages.tradingPost.TradingPostGenericActivity
import com.zensatix.editorial.R
import com.zensatix.sdk.api.model.hbeditorial.tradingPost.TradingPostData
import java.util.LinkedList

class TradingPostAdapter(
    viewList: LinkedList<ItemViewObject> = LinkedList(),
    private val sourceTag: String?,
    private val loggingManager: LoggingManager,
    allDropList: List<TradingPostData> = emptyList()
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The rows on screen, in display order; the list is replaced by updateItems rather than edited
     * in place.
     */
    private var viewItems: LinkedList<ItemViewObject> = viewList
    /**
     * The full post list used only to look up a post's index; it may be null after updateItems.
     */
    private var dropItems: List<TradingPostData>? = allDropList

    override fun getItemCount(): Int {
        return viewItems.size
    }

    override fun getItemViewType(position: Int): Int {
        // Out-of-range positions yield TYPE_UNKNOWN, which onCreateViewHolder sends to the feature
        // section layout because it matches none of 24, 18 or 23.
        return if (position in (0 until itemCount))
            viewItems[position].viewType
        else
            TYPE_UNKNOWN
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Indexing a LinkedList walks the nodes, so each lookup costs time proportional to the
        // position.
        val item = viewItems[position].viewObject
        val view = holder.itemView

        when (holder) {
            is HeaderViewHolder -> {
                // Rows inflated as headers must carry DropsHeaderData, otherwise this cast throws.
                val titleItem = item as DropsHeaderData
                holder.headerTitle.text = String.format("%s Drops", titleItem.dropType.getLabel())
                if (titleItem.showCount) {
                    SlugUtils.show(holder.totalView)
                    // The count is formatted into a bracket placeholder string resource; when
                    // showCount is false, the view is hidden instead.
                    holder.totalView.text = view.context.resources.getString(R.string.bracket_text_placeholder, titleItem.count.toString())
                } else {
                    SlugUtils.hide(holder.totalView)
                }
            }
            is TradingPostViewHolder2 -> {
                // position of the item in the full list of drops
                val postIndex = if (item is TradingPostData) dropItems!!.indexOf(item) else position
                // indexOf compares with equals and gives -1 when the post is absent from
                // dropItems; dropItems must be non-null whenever a post row is bound.
                holder.bindPost(item as TradingPostData, postIndex, loggingManager, sourceTag)
            }
            is MoreDropsViewHolder -> {
                val seeMoreData = item as SeeMoreData
                val dropListType = seeMoreData.sectionType

                // A null link hides the label whatever shouldShowSeeMore says.
                when (seeMoreData.link) {
                    null -> SlugUtils.hide(holder.seeMoreLabel)
                    else -> {
                        if (seeMoreData.shouldShowSeeMore) {
                            SlugUtils.show(holder.seeMoreLabel)
                            // Holders are reused, so the listener is set again on every bind.
                            // The section's full list
                            holder.seeMoreLabel.setOnClickListener {
                                // Every "drops_list" in sourceTag gains the section's list code.
                                // For example, "home_drops_list" with code "x" becomes
                                // "home_drops_list_x". A null sourceTag leaves the tab name null.
                                val tabName = sourceTag?.replace("drops_list", String.format("drops_list_%s", dropListType.getListCode()))
                                val intent = Intent(holder.itemView.context, TradingPostGenericActivity::class.java)
                                // The link is read when the click happens and falls back to an
                                // empty string if it is null then.
                                intent.putExtra("ARG_URL", seeMoreData.link?.url ?: "")
                                intent.putExtra("ARG_TAB_NAME", tabName)
                                intent.putExtra("ARG_TAB_LABEL", String.format("%s Drops", dropListType.getLabel()))
                                holder.itemView.context.startActivity(intent)
                            }
                            holder.seeMoreLabel.text = String.format("More %s Drops", dropListType.getLabel())
                        } else {
                            SlugUtils.hide(holder.seeMoreLabel)
                        }
                    }
                }

                // Only the released drops section hides its divider.
                when(dropListType) {
                    DropListType.RELEASED_DROPS -> SlugUtils.hide(holder.divider)
                    else -> SlugUtils.show(holder.divider)
                }
            }
            else -> return
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // These literal view types must equal the viewType values carried by the rows; any other
        // value gets a feature section holder.
        return if (viewType == 24) {
            // attachToRoot is false because RecyclerView adds the holder's view to the parent
            // itself.
            val view = inflater.inflate(R.layout.trading_post_title_viewholder, parent, false)
            HeaderViewHolder(view)
        } else if (viewType == 18) {
            val view = inflater.inflate(R.layout.item_tradingpost_upcoming_drops, parent, false)
            TradingPostViewHolder2(view)
        } else if (viewType == 23) {
            val view = inflater.inflate(R.layout.more_drops_viewholder, parent, false)
            MoreDropsViewHolder(view)
        } else {
            val view = inflater.inflate(R.layout.feature_section_viewholder, parent, false)
            FeatureSectionViewHolder(view)
        }
    }

    /**
     * Builds a Rect in pixels, with the half margin on the left and right and the full margin on
     * the top and bottom.
     */
    fun createMargins(context: Context): Rect {
        val start = context.resources.getDimension(R.dimen.general_layout_half_margin)
        val sectionSpacing: Float = context.resources.getDimension(R.dimen.general_layout_margin)
        return Rect(start, sectionSpacing, start, sectionSpacing)
    }

    /**
     * Returns null instead of throwing for an index outside the current rows.
     */
    fun getItem(index: Int): ItemViewObject? {
        return if (index in (0 until itemCount))
            viewItems[index]
        else
            null
    }

    fun updateItems(viewList: LinkedList<ItemViewObject>, tradingPostItems: List<TradingPostData>?) {
        // The removal must be reported with the old size before the list is swapped, and the
        // insertion with the new size after it.
        notifyItemRangeRemoved(0, viewItems.size)
        viewItems = viewList
        dropItems = tradingPostItems
        notifyItemRangeInserted(0, viewItems.size)
    }

    class MoreDropsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The views are looked up once when the holder is created and reused on each bind.
         */
        val seeMoreLabel: TextView = view.findViewById(R.id.seeMoreLabel)
        val divider: View = view.findViewById(R.id.divider)
    }

    companion object {
        /**
         * Returned for positions that have no row.
         */
        const val TYPE_UNKNOWN = -1
    }
}
