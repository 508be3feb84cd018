/*
 * Returns true only when the first number, as a double, is strictly smaller than the second.
 */
package unnamed

object DoubleLessThanComparator : Function2<Number, Number, Boolean> {

    override fun invoke(first: Number, second: Number): Boolean {
        return first.toDouble() < second.toDouble()
    }

}
