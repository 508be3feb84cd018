/*
 * The handle counts as active only while the holder's stored reference equals this instance.
 */
package unnamed

class InputSessionHandle(
    val inputSessionHolder: oc5,
    val platformTextInputService: xn3
) {
    val isActive: Boolean
        get() = inputSessionHolder.a_5.get() == this
}
