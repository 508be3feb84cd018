/*
 * Merges two optional CRDT states by combining their inner states with a CommandCombination, and
 * wraps any non-null result in a new CrdtState.
 */
package unnamed

import kotlin.jvm.internal.Lambda

internal class CombinedStatesFunction(
    private val commands: List<Command>,
    private val combination: ValueCombiner
) : Lambda<CrdtState?>(2), Function2<CrdtState?, CrdtState?, CrdtState?> {
    override fun invoke(p1: CrdtState?, p2: CrdtState?): CrdtState? {
        return combination.combineValues(p1?.state, p2?.state, CommandCombination(combination, commands))
            ?.let { CrdtState(it) }
    }
}
