/*
 * Decides whether a debug action passes by checking it against a list of filter types, each paired
 * with an enabled flag.
 */
package unnamed

class DebugFilterAction(
    private val thisGetInstanceFilter: List<Pair<InstanceFilterType, Boolean>>
) : (DebugAction) -> Boolean {
    // true as soon as any enabled filter accepts the action
    override fun invoke(debugAction: DebugAction): Boolean = thisGetInstanceFilter.fold(false) { hasMatch: Boolean, instanceFilter: Pair<InstanceFilterType, Boolean> ->
        val (filter, enabled) = instanceFilter
        // Once a match is found, later filters are not evaluated, and an ordinal beyond 4 throws.
        hasMatch || (enabled && when (filter.ordinal) {
            0 -> FirstTypeFilter
            1 -> SecondTypeFilter
            2 -> ActionFilter
            3 -> FourthTypeFilter
            4 -> ActionFilter2
            else -> throw NoWhenBranchMatchedException()
        }(debugAction))
    }

}
