/*
 * Records a published analytics event together with the server response it produced.
 */
package unnamed

import java.util.Date

data class EventPublished(
        override val name: String,
        override val time: Date,
        override val viewId: String?,
        override val properties: Map<String, Any>,
        val serverResponse: ServerResponse
) : AnalyticsEvent
