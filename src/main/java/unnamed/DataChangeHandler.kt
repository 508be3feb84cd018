/*
 * Forwards widget break log data to the fragment only when its feature config allows logging that
 * item, and emits it in a coroutine.
 */
package unnamed

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class DataChangeHandler(private val fragment: GenericListFragment): (WidgetBreakLogData) -> Unit {
    override fun invoke(data: WidgetBreakLogData) {
        val shouldAdd = fragment.viewModel.featureConfig.canLogItem(data)
        if (!shouldAdd) return
        // The coroutine runs in the view lifecycle scope, so it is cancelled when the fragment's
        // view is destroyed.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            fragment.emitData(data)
        }
    }
}
