/*
 * Implements EventTrackingDelegate by packing each track call's arguments into a TrackEventAction
 * and handing it to the SdkProvider's dispatch. The provider is also captured in the action, so
 * the action can report back through onTracked when it runs.
 */
package unnamed

import com.welredor.android.EventProperties
import com.welredor.android.event.api.model.ClientInfo

class EventTrackerDispatcher(
    private val dispatcher: SdkProvider
) : EventTrackingDelegate {

    override fun track(
        eventName: String,
        properties: EventProperties?,
        clientInfo: ClientInfo,
        viewId: String?,
        eventType: TrackingMode
    ) {
        dispatcher.dispatch(
            TrackEventAction(
                dispatcher,
                eventName,
                properties,
                clientInfo,
                viewId,
                eventType
            )
        )
    }
}
