/*
 * Predicate that accepts a CohortUpdate only when it is a FilteredAction.
 */
package unnamed

object ActionFilter2 : (CohortUpdate) -> Boolean {
    override fun invoke(action: CohortUpdate): Boolean {
        return action is FilteredAction
    }
}
