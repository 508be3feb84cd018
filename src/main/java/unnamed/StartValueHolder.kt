/*
 * Interface whose companion exposes one static constant, startValue, fixed at 0.
 */
package unnamed

interface StartValueHolder {
    companion object {
        @JvmField
        val startValue: Int = 0
    }
}
