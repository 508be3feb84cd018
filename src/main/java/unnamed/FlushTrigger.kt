package unnamed

/**
 * Names the cause that started a flush of recorded events.
 */
internal enum class FlushTrigger {
    /** An explicit request to flush recorded events. */
    EXPLICIT,

    /** Timer fired for automated flushing. */
    TIMER,

    /** Flush triggered by the session changing in the event stream. */
    SESSION_CHANGE,

    /** Flush triggered by recorded events being persisted. */
    PERSISTED_EVENTS,

    /** Flush triggered by an event threshold being reached. */
    EVENT_THRESHOLD,

    /** Flush triggered by an eager flushing event. */
    EAGER_FLUSHING_EVENT
}
