/*
 * Wraps a Result of CommandGroup and builds new states by replacing the group's commands while
 * keeping its value set. The typed getters cast the value set into a group only when its shape
 * matches, and return null when any cast fails.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable(with = CRDTStateSerializer::class)
data class CrdtState(
    val state: Result<CommandGroup>
) {

    constructor(gz: CommandGroup) : this(Result.Success(gz))
    private constructor(list: List<Expression>, iz: ValueSet) : this(CommandGroup(list, iz))

    /**
     * Returns null unless the value set is keyed and its value is a count-limited group; the
     * generic casts are unchecked, so a wrong K fails only when elements are used.
     */
    fun <K : Comparable<K>> getSetState(): GroupLimit.CountLimitedGroup<K>? {
        val set = state.valueOrNull()?.valueSet as? ValueSet.KeyedValueSet<K>
        return set?.value as? GroupLimit.CountLimitedGroup<K>
    }

    fun <K> getListState(): GroupLimit.UnboundedGroup<K>? {
        val list = state.valueOrNull()?.valueSet
        return when (list) {
            is ValueSet.StringGroup -> list.value as? GroupLimit.UnboundedGroup<K>
            is ValueSet.NumberGroup -> list.value as? GroupLimit.UnboundedGroup<K>
            else -> null
        }
    }

    fun reset() : CrdtState
            = withCommands(null)

    /**
     * Passing null, as reset does, clears the commands, and the value set is carried over
     * unchanged.
     */
    fun withCommands(commands: List<Expression>?) : CrdtState =
        CrdtState(
            state.map { group -> CommandGroup(commands, group.valueSet) }
        )

    override fun toString(): String = "CRDTState(state=$state)"

    companion object {
        @JvmField
        val Empty = CrdtState(Result.Empty)
        /**
         * Builds a state from a single expression and a tuple that holds only l as a LongValue.
         */
        fun create(yu: Expression, l: Long) = CrdtState(
            listOf(yu),
            ValueSet.Tuple(listOf(
                Result.Success(NumericValue.LongValue(l))
            ))
        )
    }
}
