/*
 * Starts a video engagement session and makes it the owner tracker's current one. Construction
 * builds a VideoTracker keyed by a fresh random id, then stops any previous current tracker under
 * the owner's lock. It also logs the view and registers the owner with TrackerRegistry. stop()
 * logs and dispatches a stop action inside the API call tracker.
 */
package unnamed

import android.net.Uri

import com.welredor.android.EventProperties

import java.util.UUID.randomUUID

public class VideoEngagementTracker internal constructor(
    tracker: Tagged,
    videoId: String,
    sourceUri: Uri,
    posterUri: Uri?,
    initialProperties: EventProperties,
    durationMs: Long,
    choiceAdd: EventProperties,
) : Stoppable {
    /**
     * Any Tagged that is not a TrackerImpl makes construction throw ClassCastException.
     */
    private val owner: TrackerImpl = tracker as TrackerImpl
    internal val eventId: String = randomUUID().toString()

    public val engagement: VideoTracker = VideoTracker(
        engagementId = eventId,
        accountId = owner.accountId,
        projectId = owner.projectId,
        videoId = videoId,
        source = sourceUri,
        poster = posterUri,
        origin = owner.context.origin(),
        sdkVersion = owner.sdkVersion,
        eventProperties = initialProperties,
        viewEventName = "Videoview",
        videoProgressEventName = "VideoEngagement",
        videoCompletedEventName = "VideoCompletion",
        durationMs = durationMs,
        currentTimeProvider = System::currentTimeMillis
    )

    public override fun stop() {
        owner.apiTracker.trackApiCall(ApiFunction.STOP_MEDIA_TRACKER) {
            owner.logger.log(msg = VideoStoppedMessage(this))
            owner.dispatch(TrackerStopAction(owner, this))
        }
    }

    /**
     * Initializers run in declaration order, so engagement is already set here; moving this block
     * above it would store null.
     */
    init {
        synchronized(owner) {
            owner.currentTracker?.stop()

            if (owner.currentTracker != null) {
                owner.logger.log(null, CONCURRENT_TRACKER)
            }

            owner.currentTracker = engagement
        }

        owner.logger.record(
            null,
            VideoEventLogMessage(
                viewId = eventId,
                eventName = "Videoview",
                properties = choiceAdd
            )
        )

        TrackerRegistry.register(tracker = owner)
    }
}
