/*
 * Each call sets the receiver's state value to false, whatever it held before.
 */
package unnamed

class InvalidateFunction(
    private val receiver: Invalidatable
) : Function0<Unit> {

    override fun invoke() {
        receiver.state.value = false
    }
}
