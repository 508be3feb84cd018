/*
 * A function reference that clears the InvalidateHost receiver's dirtyState flag when invoked.
 */
package unnamed

class InvalidateFunction2(
    receiver: Any
) : io1(0, receiver, InvalidateHost::class.java, "invalidate", "invalidate()V", 0),
    Function0<Unit> {

    override fun invoke() {
        (receiver as InvalidateHost).dirtyState.set(false)
    }
}
