/*
 * Wraps one named event as a Callable that builds a single EventEntity and routes it by the
 * ordinal of eventType. The first TrackingMode constant sends the entity to the tracker's
 * eventAggregator and returns EmptyResult.INSTANCE. The second inserts it through the tracker's
 * eventDao, capped by maxEvents, and returns whatever insertLimited returns. All inputs are
 * captured in final fields at construction and only read when call() runs.
 */
package unnamed;

import com.welredor.android.EventTrackerImpl;

import java.util.Date;
import java.util.Map;
import java.util.concurrent.Callable;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

public final class EventTrackTask implements Callable {
    public final TrackingMode eventType;
    public final EventTrackerImpl tracker;
    public final String name;
    public final Date time;
    public final String sessionId;
    public final Map enrichedProperties;
    /**
     * Only read by the DAO branch, so it may be null when the event goes to the aggregator.
     */
    public final Integer maxEvents;

    public EventTrackTask(TrackingMode eventType, EventTrackerImpl tracker, String name, Date time, String sessionId, Map enrichedProperties, Integer maxEvents) {
        this.eventType = eventType;
        this.tracker = tracker;
        this.name = name;
        this.time = time;
        this.sessionId = sessionId;
        this.enrichedProperties = enrichedProperties;
        this.maxEvents = maxEvents;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        TrackingMode eventType = this.eventType;
        EventTrackerImpl tracker = this.tracker;
        String name = this.name;
        Date time = this.time;
        String sessionId = this.sessionId;
        Map enrichedProperties = this.enrichedProperties;
        Integer maxEvents = this.maxEvents;
        // These checks throw before any entity is built; sessionId is not checked, so a null
        // session id passes into the entity unchanged.
        Intrinsics.checkNotNullParameter(eventType, "$eventType");
        Intrinsics.checkNotNullParameter(tracker, "this$0");
        Intrinsics.checkNotNullParameter(name, "$name");
        Intrinsics.checkNotNullParameter(time, "$time");
        Intrinsics.checkNotNullParameter(enrichedProperties, "$enrichedProperties");
        // Routing depends on declaration order in TrackingMode, so reordering its constants swaps
        // which path an event takes.
        int ordinal = eventType.ordinal();
        Object result;
        if (ordinal == 0) {
            EventAggregator eventAggregator = tracker.eventAggregator;
            // Apart from the status string ("EDGE_ONLY" here, "UNPUBLISHED" in the DAO branch),
            // both branches build the entity with the same arguments.
            eventAggregator.track(new EventEntity(0L, null, name, time, null, sessionId, EmptyValue.INSTANCE, enrichedProperties, "EDGE_ONLY", 1));
            result = EmptyResult.INSTANCE;
        } else if (ordinal == 1) {
            AnalyticsEventDao analyticsEventDao = tracker.eventDao;
            // maxEvents is required only on this path; a null value throws here, before anything
            // is inserted.
            Intrinsics.checkNotNullExpressionValue(maxEvents, "maxEvents");
            int intValue = maxEvents;
            EventEntity[] events = new EventEntity[1];
            events[0] = new EventEntity(0L, null, name, time, null, sessionId, EmptyValue.INSTANCE, enrichedProperties, "UNPUBLISHED", 1);
            result = analyticsEventDao.insertLimited(intValue, events);
        } else {
            // Reached for any ordinal above 1.
            throw new NoWhenBranchMatchedException();
        }
        return result;
    }
}
