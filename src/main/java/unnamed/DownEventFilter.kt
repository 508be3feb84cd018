/*
 * Predicate that accepts a pointer event scope unless PointerKind matches its type against kind 2.
 */
package unnamed

object DownEventFilter : (ObserverScope) -> Boolean {
    override fun invoke(down: ObserverScope): Boolean {
        return !PointerKind.matches(down.type, 2)
    }
}
