package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A divider row; it shows the inflated layout and needs no binding.
 */
class DividerViewHolder(view: View) : RecyclerView.ViewHolder(view)
