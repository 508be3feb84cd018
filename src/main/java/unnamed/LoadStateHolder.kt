/*
 * Holds the current load state for each of refresh, prepend and append. Each starts as
 * NotLoading.Incomplete, and they can be read or replaced one type at a time or all at once.
 */
package unnamed

class LoadStateHolder {
    var refreshState: LoadState = LoadState.NotLoading.Incomplete
    var prependState: LoadState = LoadState.NotLoading.Incomplete
    var appendState: LoadState = LoadState.NotLoading.Incomplete

    fun getState(loadType: LoadType): LoadState = when (loadType) {
        LoadType.REFRESH -> refreshState
        LoadType.PREPEND -> prependState
        LoadType.APPEND -> appendState
    }

    fun setStates(states: LoadStates) {
        refreshState = states.refresh
        appendState = states.append
        prependState = states.prepend
    }

    fun setState(type: LoadType, state: LoadState) {
        when (type) {
            LoadType.REFRESH -> refreshState = state
            LoadType.PREPEND -> prependState = state
            LoadType.APPEND -> appendState = state
        }
    }

    /**
     * Builds a new LoadStates from the current fields, so later setState calls do not alter a
     * snapshot already taken.
     */
    fun snapshot(): LoadStates = LoadStates(refreshState, prependState, appendState)
}
