/*
 * A shared (Int) -> Unit action that ignores its index argument.
 */
package unnamed

internal object IgnoreIntAction : (Int) -> Unit {
    override fun invoke(index: Int): Unit {
        return Unit
    }
}
