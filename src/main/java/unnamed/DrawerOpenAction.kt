/*
 * Launches DrawerOpenTask in the scope only when gestures are enabled and the drawer state accepts
 * the Closed request.
 */
package unnamed

class DrawerOpenAction(val gesturesEnabled: Boolean, val drawerState: DrawerStateHolder, val scope: CoroutineScope) : Function0<Unit> {
    override fun invoke() {
        if (gesturesEnabled && drawerState.state.onRequest(OpenClosedState.Closed)) {
            IntOffsetUtils.launch(scope, null, 0, DrawerOpenTask(drawerState, null), 3, null)
        }
    }
}
