/*
 * Log tag for WorkConstraintsTracker, built by Logger2.tagWithPrefix.
 */
package unnamed

internal object WorkConstraintsTrackerTags {
    val TAG = Logger2.tagWithPrefix("WorkConstraintsTracker")
}
