package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zensatix.sdk.api.model.hbeditorial.Link
import com.zensatix.sdk.api.model.hbeditorial.WidgetBreaks

/**
 * The rows under an article: a row of its tags, and each widget break as its title, its items
 * (posts, drops, brands or products) and its "more" link.
 */
class ArticleWidgetBreakTagsListingAdapter(
    val items: ArrayList<WidgetBreakItem>,
    private val brandListener: WidgetBreakHelper.OnItemClickListener,
    private val productListener: WidgetBreakHelper.OnItemClickListener,
    private val tagListener: WidgetBreakTagClickListener,
    private val source: String,
    private val linkListener: WidgetBreakLinkListener
) : RecyclerView.Adapter<ArticleWidgetBreakTagsListingAdapter.RowHolder>() {

    class RowHolder(val row: LinearLayout) : RecyclerView.ViewHolder(row)

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = items[position].viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder {
        val row = LinearLayout(parent.context)
        row.orientation = if (viewType == 1) LinearLayout.HORIZONTAL else LinearLayout.VERTICAL
        row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return RowHolder(row)
    }

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val row = holder.row
        row.removeAllViews()
        val item = items[position]
        val widgetBreak = item.widgetBreak
        if (!item.isWidgetBreak() || widgetBreak == null) {
            item.tags?.filterIsInstance<Link>()?.forEach { tag -> row.addView(label(row, "#${tag.name}") { tagListener.onTagClick(tag) }) }
            return
        }
        row.addView(label(row, widgetBreak.display, null))
        val listName = widgetBreak.display
        widgetBreak.postItems.forEachIndexed { i, post -> row.addView(label(row, post.title) { brandListener.onPostClicked(source, post, i, listName) }) }
        widgetBreak.dropsItems.forEachIndexed { i, drop -> row.addView(label(row, drop.title) { brandListener.onDropClicked(source, drop, i, listName) }) }
        widgetBreak.brandsItems.forEachIndexed { i, brand -> row.addView(label(row, brand.name) { brandListener.onBrandClicked(source, brand, i, listName) }) }
        widgetBreak.productItems.forEachIndexed { i, product ->
            row.addView(label(row, product.name) { productListener.onProductClicked(source, product, widgetBreak.type, listName, i) })
        }
        if (widgetBreak.moreHref.isNotEmpty()) row.addView(label(row, widgetBreak.moreTitle) { linkListener.onLinkClick(widgetBreak.moreHref) })
    }

    private fun label(row: ViewGroup, text: String?, onClick: (() -> Unit)?): TextView {
        val view = TextView(row.context)
        val padding = (8 * row.resources.displayMetrics.density).toInt()
        view.setPadding(padding, padding, padding, padding)
        view.text = text
        if (onClick != null) view.setOnClickListener { onClick() }
        return view
    }
}
