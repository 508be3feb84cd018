/*
 * A deferred event-tracking step. When invoked with SdkComponents, it notifies the dispatcher
 * through onTracked and then passes the captured event fields to the components' event tracker.
 */
package unnamed

import com.welredor.android.EventProperties
import com.welredor.android.EventTrackerImpl
import com.welredor.android.event.api.model.ClientInfo
import kotlin.jvm.internal.Lambda

class TrackEventAction(
    private val dispatcher: SdkProvider,
    private val eventName: String,
    private val properties: EventProperties?,
    private val clientInfo: ClientInfo,
    private val viewId: String?,
    private val eventType: TrackingMode
) : Lambda<Unit>(1), (SdkComponents) -> Unit {

    override fun invoke(sdkComponents: SdkComponents) {
        // onTracked runs before the track call, so it fires even if that call fails. The cast
        // expects eventTracker's value to be an EventTrackerImpl and throws ClassCastException
        // otherwise.
        dispatcher.onTracked()
        (sdkComponents.eventTracker.value as EventTrackerImpl).track(
            eventName,
            properties,
            clientInfo,
            viewId,
            eventType
        )
    }
}
