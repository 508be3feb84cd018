/*
 * A Toggleable that hands itself to its callback whenever refresh runs.
 */
package unnamed

internal class ListenerItem(initialValue: Boolean, val callback: (Toggleable) -> Unit) : Toggleable(initialValue) {
    override fun refresh() = callback(this)
}
