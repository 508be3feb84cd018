/*
 * Negates and halves, truncating toward zero: 5 gives -2 and -5 gives 2.
 */
package unnamed

object NegateIntFunction :
    (Int) -> Int {
    override fun invoke(value: Int) = -value / 2
}
