/*
 * RecyclerView holder that keeps the headerTitle and total TextViews of its row, looked up once at
 * creation.
 */
package unnamed

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zensatix.editorial.R

class HeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val headerTitle = itemView.findViewById<TextView>(R.id.headerTitle)
    val totalView = view.findViewById<TextView>(R.id.total)
}
