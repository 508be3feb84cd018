/*
 * On each call, records viewId through the components' clientContextRecorder.
 */
package unnamed

import kotlin.Function1

class ViewEventReset(private val viewId: String) :
    Function1<SdkComponents, Unit> {
    override fun invoke(components: SdkComponents) {
        components.clientContextRecorder.recordView(viewId)
    }
}
