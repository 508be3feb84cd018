/*
 * Observer that acts once: when d fires, it calls the adapter's insertion hook, then unregisters
 * itself so later calls are ignored.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView

internal class SelfUnregisteringObserver(private val adapter: DiffAdapterBase<Any, RecyclerView.ViewHolder>) :
    RecyclerView.AdapterDataObserver() {
    override fun d(positionStart: Int, itemCount: Int) {
        DiffAdapterBase.onItemsInserted(adapter)
        adapter.mObservable.unregisterObserver(this)
    }
}
