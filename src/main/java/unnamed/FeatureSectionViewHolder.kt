package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The row for view types a list does not bind; it shows the inflated layout as it is.
 */
class FeatureSectionViewHolder(view: View) : RecyclerView.ViewHolder(view)
