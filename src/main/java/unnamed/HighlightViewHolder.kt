/*
 * Binds a Highlight to a list row. The title is always shown, and the description and total are
 * shown only when they have content.
 */
package unnamed

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zensatix.editorial.R

class HighlightViewHolder(view: View): RecyclerView.ViewHolder(view) {
    /**
     * Views are looked up once per holder, so bind only sets text and visibility.
     */
    val title: TextView = view.findViewById(R.id.highlightTitle)
    val desc: TextView = view.findViewById(R.id.highlightDesc)
    val total: TextView = view.findViewById(R.id.total)
    val totalLayout: LinearLayout = view.findViewById(R.id.totalLayout)

    /**
     * Visibility is set in both branches because a recycled holder may still carry the state of an
     * earlier row.
     */
    fun bind(highlight: Highlight) {
        title.text = highlight.title
        // An empty description hides desc.
        if (highlight.description.isNotEmpty()) {
            desc.visibility = View.VISIBLE
            desc.text = highlight.description
        } else {
            desc.visibility = View.GONE
        }
        // total may be null. A null or empty total hides totalLayout.
        if (!highlight.total.isNullOrEmpty()) {
            totalLayout.visibility = View.VISIBLE
            total.text = highlight.total
        } else {
            totalLayout.visibility = View.GONE
        }
    }
}
