package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Closes the drawer when its state accepts the change to [OpenClosedState.Closed].
 */
class DrawerOpenAction2(
    private val drawerState: DrawerStateHolder,
    private val scope: CoroutineScope
) : kotlin.Function0<kotlin.Boolean> {
    override operator fun invoke(): kotlin.Boolean {
        // If the state rejects Closed, nothing happens, but true is still returned.
        if (drawerState.state.confirmStateChange(OpenClosedState.Closed)) {
            // The close animation runs later in scope; this call does not wait for it.
            scope.launch { drawerState.animateClose() }
        }
        return true
    }
}
