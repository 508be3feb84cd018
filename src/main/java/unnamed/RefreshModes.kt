/*
 * Nests a two-value enum for launching or skipping an initial refresh.
 */
package unnamed

abstract class RefreshModes<Key : Any, Value : Any> {

    enum class InitialRefreshMode {
        LAUNCH_INITIAL_REFRESH,

        SKIP_INITIAL_REFRESH
    }
}
