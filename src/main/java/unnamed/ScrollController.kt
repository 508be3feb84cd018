/*
 * Declares reading a position, binding four callbacks to a FloatRect, and resetting.
 */
package unnamed

interface ScrollController {
    fun getPosition(): Int

    fun bindCallbacks(rect: FloatRect, onFirst: () -> Unit, onSecond: () -> Unit, onThird: () -> Unit, onFourth: () -> Unit)

    fun reset()
}
