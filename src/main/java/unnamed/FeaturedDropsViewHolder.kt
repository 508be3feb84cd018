package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.zensatix.editorial.R

/** A card of the featured drops carousel (TradingPostViewHolder): picture, release date and title. */
class FeaturedDropsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val imageLoader: RequestManager = Glide.with(view.context)
    val image: ImageView = view.findViewById(R.id.image)
    val dateText: TextView = view.findViewById(R.id.dateText)
    val titleText: TextView = view.findViewById(R.id.titleText)
}
