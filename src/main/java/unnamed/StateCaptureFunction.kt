/*
 * Stores each density it receives in the captured swipe state, replacing the previous value.
 */
package unnamed

class StateCaptureFunction(val state: SwipeState<Any>) : Function1<DensityInfo, Unit> {

    override fun invoke(density: DensityInfo) {
        this.state.density = density
    }
}
