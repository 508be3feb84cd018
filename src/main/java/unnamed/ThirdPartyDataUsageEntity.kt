/*
 * Value record of a user's third-party data segments at a given time, with equality and hashing
 * over all four fields.
 */
package unnamed

import java.util.Date

class ThirdPartyDataUsageEntity(val id: Long, val time: Date, val userId: String, val tpdSegments: Map<String, Any?>) {

    override fun toString(): String {
        return "ThirdPartyDataUsageEntity(id=$id, time=$time, userId=$userId, tpdSegments=$tpdSegments)"
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        // The 31-multiplier combination covers the same four fields as equals, so equal objects
        // hash equally.
        result = 31 * result + time.hashCode()
        result = 31 * result + userId.hashCode()
        result = 31 * result + tpdSegments.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ThirdPartyDataUsageEntity) return false

        if (id != other.id) return false
        // Date equality compares millisecond instants, so distinct Date objects for the same time
        // match.
        if (time != other.time) return false
        if (userId != other.userId) return false
        if (tpdSegments != other.tpdSegments) return false

        return true
    }
}
