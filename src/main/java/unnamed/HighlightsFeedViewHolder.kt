package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.zensatix.editorial.R

/**
 * One highlighted post of the trading post feed: its image and title. The owner binds it.
 */
class HighlightsFeedViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val imageView: ImageView = view.findViewById(R.id.imageView)
    val titleView: TextView = view.findViewById(R.id.title)
    val requestManager: RequestManager = Glide.with(view.context)
}
