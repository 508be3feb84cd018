package unnamed

import android.os.Parcelable
import android.util.SparseArray
import android.view.View

/** Saves the hierarchy state of the hosted view into a new [SparseArray]. */
class ViewStateSaver(
    private val owner: ViewHost<View>,
) : () -> Any {
    /**
     * Each call returns a fresh SparseArray, so earlier snapshots are never overwritten.
     */
    override fun invoke(): Any {
        val container = SparseArray<Parcelable>()
        owner.view.saveHierarchyState(container)
        return container
    }
}
