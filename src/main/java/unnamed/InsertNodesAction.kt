/*
 * A composer change that, when applied, calls applier.down once for each stored node, in array
 * order, moving the applier one node deeper per element.
 */
package unnamed

import androidx.compose.runtime.Applier
import androidx.compose.runtime.RememberManager
import androidx.compose.runtime.SlotWriter

internal class InsertNodesAction(
    private val nodes: Array<Any?>,
) : Function3<Applier<Any?>, SlotWriter, RememberManager, Unit> {
    override fun invoke(
        applier: Applier<Any?>,
        slots: SlotWriter,
        rememberManager: RememberManager,
    ) {
        nodes.forEach(applier::down)
    }
}
