/*
 * Binds an ad row in a RecyclerView: it looks up the divider and CustomAdLayout once per holder,
 * and hides the upper divider unless the device is a tablet.
 */
package unnamed

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.tallatia.editorial.adInterstitual.CustomAdLayout
import com.zensatix.editorial.R

class AdViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val upperDivider = view.findViewById<View>(R.id.adHolderUpperDivider)
    val adLayout = view.findViewById<CustomAdLayout>(R.id.customAdLayout)
    val context: Context = view.context

    init {
        if (!DeviceType.isTablet(context)) {
            upperDivider.visibility = View.GONE
        }
    }
}
