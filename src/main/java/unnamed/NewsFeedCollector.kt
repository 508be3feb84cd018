package unnamed

import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.launch

import kotlin.Function1

/**
 * The feed adapter's widget-break scroll listener: a position the break has not logged yet is sent on
 * to the feed's logging (WidgetBreakEvents, collected by the fragment while resumed).
 */
class NewsFeedCollector(private val fragment: NewsFeedFragment) : Function1<WidgetBreakLogData, Unit> {
    override fun invoke(data: WidgetBreakLogData) {
        if(fragment.viewModel.analyticsHelper.canLogItem(data)) {
            val viewLifecycleOwner = fragment.viewLifecycleOwner
            // Work is cancelled with the fragment's view; reading viewLifecycleOwner while no view
            // exists throws.
            viewLifecycleOwner.lifecycleScope.launch {
                emit(data)
            }

        }
    }

    private suspend fun emit(data: WidgetBreakLogData) {
        WidgetBreakEvents.emit(data)
    }
}
