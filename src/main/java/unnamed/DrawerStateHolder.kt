/*
 * Holds the swipeable open or closed state of a drawer, using the shared drawer animation spec and
 * positional threshold; confirmStateChange can veto a transition.
 */
package unnamed

class DrawerStateHolder(
    initialValue: OpenClosedState,
    confirmStateChange: (OpenClosedState) -> Boolean
) {

  val state = SwipeableState(
      initialValue = initialValue,
      animationSpec = DrawerConstants.animationSpec,
      confirmValueChange = confirmStateChange,
      positionalThreshold = DrawerConstants.positionalThreshold
  )

  suspend fun animateClose() {
    // Closing reuses the current swipe velocity, so a fling in progress carries into the
    // animation.
    state.animateTo(OpenClosedState.Closed, state.velocityState.value)
  }
}
