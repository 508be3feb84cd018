/*
 * Inspector-info block that ignores the properties it is given.
 */
package unnamed

import kotlin.jvm.internal.Lambda

object EmptyInspectorInfo : Lambda<Unit>(1), Function1<InspectorProperties, Unit> {
    override fun invoke(p1: InspectorProperties) = Unit
}
