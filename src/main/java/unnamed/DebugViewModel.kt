/*
 * Keeps a debug screen's state as one StateFlow. The filter list sits in a MutableStateFlow, and
 * whenever it or the provider's action list emits, the two are combined into a DebugUiState that
 * lists only the events passing the current filters.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

class DebugViewModel(
    debugActionProvider: DebugActionProvider,
) {

    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    val stateFlow = MutableStateFlow<List<kotlin.Pair<InstanceFilterType, Boolean>>>(initialState().filters)
    /**
     * combine waits for a first value from both flows, so until the provider emits, uiState holds
     * initialState(). Eagerly starts collecting as soon as the view model is constructed.
     */
    val uiState: StateFlow<DebugUiState> =
        combine(stateFlow, debugActionProvider.debugActions()) { currentFilters, debugEvents ->
            DebugUiState(
                filters = currentFilters,
                debugEvents = debugEvents.filter { DebugFilterAction(currentFilters)(it) },
            )
        }.stateIn(scope, SharingStarted.Eagerly, initialState())

    /**
     * Only ALL starts enabled.
     */
    fun initialState() = DebugUiState(
        filters = listOf(
            InstanceFilterType.ALL to true,
            InstanceFilterType.EVENTS to false,
            InstanceFilterType.IDENTITY to false,
            InstanceFilterType.TARGETING to false,
            InstanceFilterType.COHORTS to false,
        ),
        debugEvents = emptyList(),
    )
}
