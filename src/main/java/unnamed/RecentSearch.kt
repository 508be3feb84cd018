/*
 * A mutable recent-search record whose equality and hash cover the query and both timestamps. Both
 * dates default to the moment of construction.
 */
package unnamed

import java.util.Date

class RecentSearch(
    var query: String,

    var createDate: Date = Date(),
    var updateDate: Date = Date(),
) {
    /**
     * Two searches with the same query but different dates are unequal, and because every field is
     * var, mutating one changes its hash.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RecentSearch) return false

        if (query != other.query) return false
        if (createDate != other.createDate) return false
        if (updateDate != other.updateDate) return false

        return true
    }

    override fun hashCode(): Int {
        var result = query.hashCode()
        result = 31 * result + createDate.hashCode()
        result = 31 * result + updateDate.hashCode()
        return result
    }

    override fun toString(): String {
        return "RecentSearchEntity(query=$query, createDate=$createDate, updateDate=$updateDate)"
    }
}
