/*
 * Sealed family of value sets: two keyed groups wrapping GroupedValues and a Tuple of numeric
 * results, each able to report emptiness and simplify itself.
 */
package unnamed

/**
 * Набор значений
 */
sealed interface ValueSet {
    fun simplify(): ValueSet
    fun isEmpty(): Boolean

    sealed interface KeyedValueSet<K> : ValueSet {
        val value: GroupedValues<K>
    }

    data class StringGroup(override val value: GroupedValues<String>) : KeyedValueSet<String> {
        /**
         * Builds the string group from per-key CrdtState through GroupedValues.FromStates.
         */
        constructor(map: Map<String, CrdtState>) : this(GroupedValues.FromStates(map))

        /**
         * Simplifying maps the grouped values and rewraps them with copy, leaving this instance
         * unchanged.
         */
        override fun simplify(): ValueSet = wrap(value.mapValues())
        fun wrap(value: GroupedValues<String>): KeyedValueSet<String> =
            copy(value = value)

        override fun isEmpty(): Boolean = value.isEmpty()
    }

    data class NumberGroup(override val value: GroupedValues<NumericValue>) :
        KeyedValueSet<NumericValue> {
        override fun simplify(): ValueSet = wrap(value.mapValues())
        fun wrap(value: GroupedValues<NumericValue>): KeyedValueSet<NumericValue> =
            copy(value = value)

        override fun isEmpty(): Boolean = value.isEmpty()
    }

    data class Tuple(val value: List<Result<NumericValue>>) : ValueSet {
        /**
         * A Tuple is already simplest, so it returns itself.
         */
        override fun simplify(): ValueSet = this
        override fun isEmpty(): Boolean = value.isEmpty()
    }
}
