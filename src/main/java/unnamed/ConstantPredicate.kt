/*
 * Predicate answering p for every target and for acceptsAll.
 */
package unnamed

class ConstantPredicate(val p: Boolean) : Predicate(null) {
    override fun accepts(target: Size2): Boolean = p
    override fun acceptsAll(): Boolean = p
}
