package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quarelix.android.zensatix.utils.MobileConfigCacheManager

class ConfigViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    internal lateinit var mobileConfigCacheManager: MobileConfigCacheManager

    init {
        // The manager is never assigned, so this read fails with UninitializedPropertyAccessException.
        mobileConfigCacheManager
    }

    /**
     * Holds RecyclerView.NO_POSITION until a position is bound.
     */
    var boundPosition = RecyclerView.NO_POSITION
}
