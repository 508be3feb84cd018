/*
 * Yields a SwipeableState's target value. A pending target wins. Otherwise, with a known offset,
 * computeTarget runs from the current value with 0f as its last argument. With no offset, the
 * current value is returned.
 */
package unnamed

class LazyStateValue<T>(private val state: SwipeableState<T>) : () -> T {
    override fun invoke(): T {
        return state.pendingTargetState.value ?: run {
            val offset = state.getOffset()
            if (offset != null) {
                state.computeTarget(
                    offset,
                    state.getCurrentValue(),
                    0f
                )
            } else {
                state.getCurrentValue()
            }
        }
    }
}
