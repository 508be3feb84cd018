/*
 * Closed set of load outcomes: Loaded, built from LoadedData, or the singleton Empty.
 */
package unnamed

sealed class LoadState {
    class Loaded(data: LoadedData): LoadState()
    object Empty : LoadState()
}
