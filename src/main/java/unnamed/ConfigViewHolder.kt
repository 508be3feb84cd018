package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.quarelix.android.zensatix.utils.MobileConfigCacheManager

class ConfigViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    internal lateinit var mobileConfigCacheManager: MobileConfigCacheManager

    init {
        // The manager is not assigned yet here, so only its initialization state is read.
        this::mobileConfigCacheManager.isInitialized
    }

    /**
     * Holds RecyclerView.NO_POSITION until a position is bound.
     */
    var boundPosition = RecyclerView.NO_POSITION
}
