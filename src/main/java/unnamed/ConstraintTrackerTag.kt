package unnamed

import androidx.work.Logger

/**
 * Holds the log tag of the broadcast receiver constraint tracker.
 */
object ConstraintTrackerTag {
    /**
     * The tag is computed once, when the object is first accessed.
     */
    val TAG = Logger.tagWithPrefix("BrdcstRcvrCnstrntTrckr")
}
