// Stands in for Paging 3's LoadState and CombinedLoadStates (androidx.paging:paging-common 3.x, not
// served by the registry here): the state of a list's refresh, prepend and append loads.
package androidx.paging

sealed class LoadState {
    abstract val endOfPaginationReached: Boolean

    data class NotLoading(override val endOfPaginationReached: Boolean) : LoadState()

    object Loading : LoadState() {
        override val endOfPaginationReached get() = false
        override fun toString() = "Loading"
    }

    data class Error(val error: Throwable) : LoadState() {
        override val endOfPaginationReached get() = false
    }
}

data class CombinedLoadStates(val refresh: LoadState, val prepend: LoadState, val append: LoadState)
