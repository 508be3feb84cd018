/*
 * Holds the header TextView of an article list row and pads it once, at construction, using a
 * spacing dimension chosen by device type.
 */
package unnamed

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zensatix.editorial.R

class ArticleHeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    var header: TextView = itemView.findViewById(R.id.header)

    /**
     * Sets header padding depending on whether the device is a tablet.
     */
    init {
        val context = view.context

        if(DeviceType.isTablet(context)) {
            // getDimension returns pixels as a float, and toInt drops the fraction.
            val padding = context.resources.getDimension(R.dimen.article_item_spacing).toInt()
            // The tablet layout pads left, top and bottom, and leaves the right edge at zero.
            header.setPadding(padding, padding, 0, padding)
        } else {
            val padding = context.resources.getDimension(R.dimen.drops_compact_item_decoration_space).toInt()
            // The compact layout pads only left and top, so both right and bottom stay at zero.
            header.setPadding(padding, padding, 0, 0)
        }
    }
}
