/*
 * Calls a on the receiver with gl4.q and Unit; the object holds no state.
 */
package unnamed

object SemanticsPropertyInitializer : (ml4) -> Unit {

    override fun invoke(receiver: ml4) {
        receiver.a(gl4.q, Unit)
    }
}
