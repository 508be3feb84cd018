/*
 * Maps each command constant to a fixed string kept in value. Renaming a constant leaves its
 * string unchanged, and editing a string changes only value. Entries are declared in this order,
 * so inserting or moving one shifts the ordinal of every entry after it.
 */
package unnamed

/**
 * Commands, each with the string name it is sent under.
 */
public enum class BridgeCommand constructor(
    public val value: String
) {
    SET_IDENTITY("setIdentity"),
    SET_IDENTITIES("setIdentities"),
    SET_TITLE("setTitle"),
    SET_URL("setUrl"),
    SET_REFERRER("setReferrer"),
    TRACK_EVENT("trackEvent"),
    CLOSE("close"),
    COHORTS("cohorts"),
    COHORT_ACTIVATIONS("cohortActivations"),
    QUERY_SEGMENTS("querySegments"),
    QUERY_REACTIONS("queryReactions"),
    TRIGGER_ACTION("triggerAction"),
    TRIGGER_ACTION_MAP("triggerActionMap"),
    CLOSE_TRIGGER("closeTrigger"),
    /**
     * Entries from here through UPDATE_VIEWED_PAGE_TRACKER each carry a string ending in
     * PageTracker.
     */
    CREATE_PAGE_TRACKER("createPageTracker"),
    CLOSE_PAGE_TRACKER("closePageTracker"),
    PAUSE_PAGE_TRACKER("pausePageTracker"),
    RESUME_PAGE_TRACKER("resumePageTracker"),
    TRACK_EVENT_PAGE_TRACKER("trackEventPageTracker"),
    UPDATE_VIEWED_PAGE_TRACKER("updateViewedPageTracker"),
    ADD_REACTION_SEGMENTS("addReactionSegments"),
    SET_WELREDOR_AD_LISTENER("setWelredorAdListener"),
    RECORD_APPNEXUS_AD_IMPRESSION("recordAppNexusAdImpression"),
    /**
     * Entries from here to the end each carry a string ending in MediaTracker.
     */
    CREATE_MEDIA_TRACKER("createMediaTracker"),
    STOP_MEDIA_TRACKER("stopMediaTracker"),
    PLAY_MEDIA_TRACKER("playMediaTracker"),
    PAUSE_MEDIA_TRACKER("pauseMediaTracker"),
    TRACK_EVENT_MEDIA_TRACKER("trackEventMediaTracker"),
    SET_DURATION_MEDIA_TRACKER("setDurationMediaTracker"),
}
