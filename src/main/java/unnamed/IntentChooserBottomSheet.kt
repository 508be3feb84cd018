/*
 * Bottom sheet dialog that inflates a recycler-view layout for choosing among resolved activities.
 * It holds a shared list of map app package names, a per-instance list of ResolveInfo entries and
 * a nested view holder.
 */
package unnamed

import android.content.pm.ResolveInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zensatix.editorial.R

class IntentChooserBottomSheet : BottomSheetDialogFragment() {

    companion object {
        @JvmField
        val mapPackages = arrayListOf<String>(
            "com.google.android.apps.maps",
            "com.here.app.maps"
        )
    }

    /**
     * Starts empty and can be reassigned or changed from outside the fragment.
     */
    var resolvedActivities = arrayListOf<ResolveInfo>()

    /**
     * Passing false leaves attaching the view to the fragment framework. Attaching it to container
     * here as well would add it twice.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.intent_choose_recyclerview, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding is never initialized, so reaching it always fails
        throw UninitializedPropertyAccessException("lateinit property binding has not been initialized")
    }

    class IntentChooserViewHolder protected constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        companion object {
            const val viewType = 0
        }
    }
}
