/*
 * Averages a number over the items that source.formatStrings(keys) yields and filter accepts. Each
 * item's number is read at the parents path, and the mean is passed to transform.
 */
package unnamed

class AverageReducer(
    private val keys: List<String>,
    private val owner: PropertyQueries<Any>,
    private val filter: (StringMapper<Any>) -> Boolean,
    private val transform: (Double) -> Any,
    private val parents: List<String>,
    ) : Function1<StringMapper<Any>, Any> {
        override fun invoke(source: StringMapper<Any>): Any {
            val items = source.formatStrings(keys)?.let { PropertyQueries.filterObjects(owner, it, filter) }

            // A null or empty selection yields transform(0.0) instead of dividing by zero.
            return if (items.isNullOrEmpty()) {
                transform(0.0)
            } else {
                val sum = items.fold(0.0) { acc2, item ->
                    val v = PropertyQueries.getDouble(owner, item.formatStrings(parents))
                    // A missing value adds 0.0 but still counts toward the divisor, so the values
                    // 2.0, null and 4.0 average to 6.0 / 3 = 2.0.
                    acc2 + (v ?: 0.0)
                }
                transform(sum / items.size.toDouble())
            }
        }
    }
