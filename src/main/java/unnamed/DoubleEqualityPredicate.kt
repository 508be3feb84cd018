/*
 * Matches values whose selected double equals targetValue as a double; a targetValue that is not a
 * Number makes the cast throw.
 */
package unnamed

class DoubleEqualityPredicate(
    private val doubleSelector: PropertyQueries<Any?>,
    private val targetValue: Any,
) : Function1<Any?, Boolean> {

    override fun invoke(value: Any?): Boolean {
        val selectedValue = doubleSelector.getDouble(value)
        return selectedValue == (targetValue as Number).toDouble()
    }
}
