package unnamed

import com.quarelix.android.common.eventLogging.requests.models.Event
import java.util.Date

/** One event for the event-logging service, built with setters and sent by logEvent. */
class LoggingEvent {
    var userId: Int? = null
        private set
    val event = Event()

    fun setUserId(userId: Int?) {
        this.userId = userId
    }

    fun setRegion(region: String?) {
        event.regionCode = region
    }

    fun setEventType(eventType: String) {
        event.eventType = eventType
    }

    fun setCreatedAt(createdAt: Date) {
        event.eventTime = createdAt
    }

    fun setPostId(postId: Long) {
        event.postId = postId
    }

    fun setUrl(url: String) {
        event.url = url
    }
}
