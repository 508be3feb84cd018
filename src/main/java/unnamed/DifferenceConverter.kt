/*
 * Converts a row into a command result that carries a number split across one or two entries, and
 * reads such a result back as a double. a() accepts a row only when its schema-derived string
 * equals expectedValue and predicate returns true. It then stores the value found at path as one
 * entry when it is non-negative, or as two entries when it is negative. c() reads either shape
 * back.
 */
package unnamed

class DifferenceConverter(
    @JvmField val schema: ny3,
    @JvmField val expectedValue: String,
    @JvmField val predicate: (zw3) -> Any?,
    @JvmField val path: List<*>,
    value: Double
) : h04<Double> {

    override fun a(
        row: zw3,
        context: j04
    ): CommandResult? {
        // The value at schema.a_5 goes through ny3.b before the string comparison.
        val rowString: Boolean = ny3.b(schema, row.b(schema.a_5)) == expectedValue

        // The predicate runs only after the string matches, and its result is cast to Boolean, so
        // a non-Boolean result throws ClassCastException.
        return if (!rowString || !(predicate(row) as Boolean)) {
            null
        } else {
            // A missing value at path, or a null from schema.a.g, yields no result.
            val number = row.b(path)?.let { schema.a.g(it) }

            if (number == null) null else {
                val num = number.toDouble()
                if (num < 0.0) {
                    // a negative value is stored as an empty first entry followed by its magnitude
                    CommandResult(
                        listOf(Command.MoveCommand(2)),
                        ValueSet.ValueList(
                            listOf<Result<NumericValue>>(
                                Result.Empty,
                                Result.Success(NumericValue.DoubleValue(-num))
                            )
                        ),
                        null
                    )
                } else {
                    CommandResult(
                        listOf(Command.MoveCommand(2)),
                        ValueSet.ValueList(
                            listOf<Result<NumericValue>>(
                                Result.Success(NumericValue.DoubleValue(num))
                            )
                        ),
                        null
                    )
                }
            }
        }
    }

    /** Returns the first entry minus the second one, or 0 if there is nothing to read. */
    override fun c(value: CommandResult?, context: j04): Double {
        var e = 0.0
        if (value != null) {
            val values = d45.r(value)?.values
            // A missing value list, or any size other than one or two, leaves e at 0.
            val pair = when (values?.size) {
                2 -> Pair(d45.o(values[0].a()), d45.o(values[1].a()))
                // A single entry is read against a zero second entry, so a stored [2.0] returns
                // 2.0 - 0.0 = 2.0.
                1 -> Pair(d45.o(values[0].a()), NumericValue.DoubleValue(0.0))
                else -> null
            }
            if (pair != null) {
                val (first, second) = pair
                e = first.f().toDouble() - second.f().toDouble()
            }
        }
        return e
    }
}
