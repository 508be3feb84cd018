/*
 * Adds two Numbers as doubles; for example, Int 2 and Float 0.5 give 2.5.
 */
package unnamed

object DoubleSumFunction : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (p1 as Number).toDouble() + (p2 as Number).toDouble()
    }
}
