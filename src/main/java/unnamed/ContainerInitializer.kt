/*
 * A zero-argument callback that, when invoked, stores the value the outer node reads for
 * compositionLocal into the shared object reference.
 */
package unnamed

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class ContainerInitializer(
    val container: Ref.ObjectRef<ContainerHandle>,
    val outer: ResourceHolderNode
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        container.element = outer.readLocal(compositionLocal)
    }
}
