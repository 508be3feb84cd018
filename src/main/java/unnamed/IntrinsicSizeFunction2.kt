/*
 * Function object that passes the given height to measurable.v and returns its result unchanged.
 */
package unnamed

internal object IntrinsicSizeFunction2 : Function2<b72, Int, Int> {
    override fun invoke(measurable: b72, height: Int): Int {
        return measurable.v(height)
    }
}
