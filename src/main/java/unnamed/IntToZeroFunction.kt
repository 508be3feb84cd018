/*
 * Ignores its Int argument and returns zero for any input.
 */
package unnamed

object IntToZeroFunction : Function1<Int, Int> {
    override fun invoke(p1: Int) = 0
}
