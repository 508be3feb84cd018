/*
 * Merges two command groups whose command lists line up, then combines their payloads according to
 * the kind of ValueSet they hold. A mismatch in either step yields an error Outcome.
 */
package unnamed

class MergeCommandsFunction(val combination: ValueCombiner, val cmds: List<Command>?): Function2<CommandGroup, CommandGroup, Outcome<CommandGroup>> {
    override fun invoke(left: CommandGroup, right: CommandGroup): Outcome<CommandGroup> {
        val leftCommands = left.commands
        val rightCommands = right.commands
        // Find matching primitive strings
        val matching = (leftCommands == null && rightCommands == null) || (leftCommands != null && rightCommands != null
            && leftCommands.size == rightCommands.size
            && leftCommands.zip(rightCommands).all { (first, second) ->
                first == second || (first is Command.Bound && second is Command.Bound && first::class == second::class && (first.bound == null || second.bound == null))
            })
        // The lists match when both are null, or when they have equal length and each pair is
        // equal or is two Bound commands of one class with at least one bound null.
        if (matching) {
            val merged = if (leftCommands != null && rightCommands != null) {
                // Each slot keeps first when the two are equal or first has a non-null bound, and
                // second otherwise. For example, a left Bound with a null bound paired with a
                // right Bound with a set bound gives the right one.
                leftCommands.zip(rightCommands) { first, second ->
                    if (first == second || (first is Command.Bound && first.bound != null)) first else second
                }
            } else {
                null
            }
            // When both lists are null, the constructor's cmds drive the value combining, yet the
            // resulting group still carries a null command list.
            val valueCmds = merged ?: cmds
            val leftPayload = left.payload
            val rightPayload = right.payload
            // Both payloads must be the same ValueSet kind; mixed kinds give an error.
            val payload: Outcome<ValueSet> = when {
                leftPayload is ValueSet.StringGroup && rightPayload is ValueSet.StringGroup -> Localized.combine(leftPayload.value, rightPayload.value, CombinedStatesFunction(valueCmds, combination)).map {
                    ValueSet.StringGroup(it)
                }
                leftPayload is ValueSet.NumberGroup && rightPayload is ValueSet.NumberGroup -> Localized.combine(leftPayload.value, rightPayload.value, NumberMergeFunction(valueCmds, combination)).map {
                    ValueSet.NumberGroup(it)
                }
                // Tuples always succeed, and only trailing Empty outcomes are trimmed, so [a,
                // Empty, b, Empty] becomes [a, Empty, b].
                leftPayload is ValueSet.Tuple && rightPayload is ValueSet.Tuple -> Outcome.Success(Localized.combineElements(combination, valueCmds.orEmpty(), leftPayload.value, rightPayload.value).let { vs ->
                    ValueSet.Tuple(vs.dropLastWhile {
                        it is Outcome.Empty
                    })
                })
                else -> Outcome.Error("non matching payloads")
            }
            return payload.map {
                CommandGroup(merged, it)
            }
        } else {
            return Outcome.Error("Non matching primitive strings")
        }
    }
}
