/*
 * Turns a row into a per-session entry holding the value 1 and reads such entries back as a map.
 * a() reads "session_id" and maps it through schema.a.c. It then builds a CountLimitedGroup keyed
 * by that session, with limit as an Int. c() maps each session to the first number in its value
 * list.
 */
package unnamed

class SessionFilterConverter(
    @JvmField val schema: ny3,
    @JvmField val expectedValue: String,
    @JvmField val predicate: (zw3) -> Any?,
    @JvmField val limit: Number
) : h04<Map<*, Number>> {

    override fun a(
        row: zw3,
        context: j04
    ): CommandResult? {
        val rowValue = row.b(listOf("session_id"))
        val sess = rowValue?.let { schema.a.c(it) }
        var result: CommandResult? = null
        // Unlike ny3.b-based matching, the raw schema.a_5 value is compared; the predicate result
        // is cast to Boolean.
        if (sess != null && row.b(schema.a_5) == expectedValue && predicate(row) as Boolean) {
            val selector = listOf(Command.MoveCommand())
            // toInt truncates, so a limit of 2.9 becomes 2.
            val count = limit.toInt()
            val values: List<Result<NumericValue>> =
                listOf<NumericValue>(NumericValue.LongValue(1L)).map { Result.Success(it) }
            val a = CommandGroup(
                selector,
                ValueSet.StringValue(
                    CommandTable.CountLimitedGroup(
                        count,
                        null,
                        mapOf(sess to CommandResult(CommandGroup(null, ValueSet.ValueList(values), null)))
                    )
                ),
                null
            )
            result = CommandResult(a)
        }

        return result
    }

    override fun c(value: CommandResult?, context: j04): Map<*, Number> {
        // A value whose state or list is missing maps to 0; a null result or limit gives an empty
        // map.
        val e = value?.a()?.limit?.mapValues {
            it.value.state.a()?.value
                ?.let { it as? ValueSet.ValueList }
                ?.values?.get(0)?.a()?.f() ?: 0
        } ?: emptyMap<Any?, Number>()
        return e
    }
}
