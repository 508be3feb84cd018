/*
 * Shows an article's rows in a RecyclerView. Rows with widget breaks become article cards, and all
 * other rows become a wrapping list of tag chips. getItemViewType picks the type,
 * onCreateViewHolder builds the matching holder, and onBindViewHolder casts back to it, so all
 * three must agree on the two type ids. Tag rows start collapsed. Tapping their "see more" chip
 * calls TagCollapseListener, which clears the adapter-wide flag and rebinds the row with every
 * tag.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.flexbox.FlexboxLayout
import com.zensatix.editorial.R
import com.zensatix.sdk.api.model.hbeditorial.Link

class ArticleAdapter(
    var items: ArrayList<ArticleWidgetBreakTag>,
    private val onItemClick: WidgetBreakHelper.OnItemClickListener,
    private val onItemPress: WidgetBreakHelper.OnMoreClickListener,
    private val onTagClick: TagViewHolder.TagClickListener,
    private val articleId: String,
    private val saveClick: (WidgetBreakLogData) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    /**
     * This flag is shared by every tag row, and nothing in this class sets it back to true after a
     * row expands.
     */
    private var isTagsCollapsed = true

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (items[position].hasWidgetBreaks()){
            ARTICLE_VIEW_ITEM
        }else{
            TAGS_VIEW_ITEM
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder, position: Int
    ) {
        // Each branch's cast is valid only because onCreateViewHolder built the holder for this
        // same view type.
        when (this.getItemViewType(position)) {
            ARTICLE_VIEW_ITEM -> {
                (holder as WidgetBreakViewHolder).bind(
                    items[position].widgetBreaks,
                    position,
                    saveToSavedArticles = true,
                    articleId = articleId
                ){
                    // Each save action from the card is forwarded unchanged to the caller's
                    // saveClick.
                    saveClick(it)
                }
                holder.onItemClickListener = onItemClick
                holder.onMoreClickListener = onItemPress
            }

            TAGS_VIEW_ITEM -> {
                holder as TagViewHolder
                val links: ArrayList<Link>? = items[position].tagList
                // The flag is read once, so every chip built in this pass uses the same collapsed
                // state.
                val collapsed = isTagsCollapsed
                val tagsLayout: FlexboxLayout = holder.binding.flexboxLayout
                // Holders are recycled, so chips from a previous binding must be removed before
                // new ones are added.
                tagsLayout.removeAllViews()
                if (links != null) {
                    for ((index, link) in links.withIndex()) {
                        val view = LayoutInflater.from(holder.itemView.context)
                            .inflate(R.layout.article_tags, null)
                        val tagText = view.findViewById<TextView>(R.id.tags)
                        val arrow = view.findViewById<ImageView>(R.id.arrow)
                        // A collapsed list stops with a "see more" entry after the first tags
                        val showMore = index > 10 && collapsed
                        // Indices 0 to 10 show tag names. A collapsed row of 15 tags therefore
                        // shows 11 names, then index 11 as "see more", for 12 chips. With 11 or
                        // fewer tags, no see-more chip appears.
                        if (showMore) {
                            tagText.text = tagText.resources.getString(R.string.see_more)
                            arrow.visibility = View.VISIBLE
                        } else {
                            tagText.text = link.name
                            arrow.visibility = View.GONE
                        }
                        view.setOnClickListener {
                            if (showMore) {
                                holder.collapseCallback?.onCollapse()
                            } else {
                                holder.tagClickListener?.onTagClick(links[index])
                            }
                        }
                        holder.binding.flexboxLayout.addView(view)
                        // Building stops after the see-more chip, so the remaining tags are only
                        // created once the row is expanded.
                        if (showMore) {
                            break
                        }
                    }
                }
                // These are assigned after the chips, but the click handlers read them from the
                // holder at tap time, so they are set by then.
                holder.tagClickListener = onTagClick
                holder.collapseCallback = TagCollapseListener(holder, this)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        // Any unknown view type falls back to a tag holder.
        return when (viewType) {
            ARTICLE_VIEW_ITEM -> WidgetBreakViewHolder(
                ArticleCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )

            TAGS_VIEW_ITEM -> TagViewHolder(
                PostItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )

            else -> TagViewHolder(
                PostItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }
    }

    class TagCollapseListener(
        private val holder: TagViewHolder,
        private val adapter: ArticleAdapter
    ) : TagViewHolder.TagCollapseCallback{
        override fun onCollapse() {
            holder.bindingAdapterPosition
            // Clearing the flag and rebinding only this row rebuilds it with all its tags and no
            // see-more chip.
            adapter.isTagsCollapsed = false
            adapter.notifyItemChanged(holder.bindingAdapterPosition)
        }

    }

    companion object {
        /**
         * These are the view-type ids returned by getItemViewType.
         */
        const val ARTICLE_VIEW_ITEM = 21
        const val TAGS_VIEW_ITEM = 22
    }
}
