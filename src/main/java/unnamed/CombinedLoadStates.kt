/*
 * Value holder for the refresh, prepend and append statuses, plus source statuses and optional
 * mediator statuses, compared by value.
 */
package unnamed

class CombinedLoadStates(
    val refresh: LoadStatus,
    val prepend: LoadStatus,
    val append: LoadStatus,
    val source: LoadStatuses,
    val mediator: LoadStatuses?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires exactly the same class, so a subclass instance never compares equal to this
        // class.
        if (javaClass != other?.javaClass) return false

        other as CombinedLoadStates

        if (refresh != other.refresh) return false
        if (prepend != other.prepend) return false
        if (append != other.append) return false
        if (source != other.source) return false
        if (mediator != other.mediator) return false

        return true
    }

    override fun hashCode(): Int {
        var result = refresh.hashCode()
        result = 31 * result + prepend.hashCode()
        result = 31 * result + append.hashCode()
        result = 31 * result + source.hashCode()
        // A null mediator hashes as 0, which matches equals, where two null mediators are equal.
        result = 31 * result + (mediator?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CombinedLoadStates(refresh=$refresh, prepend=$prepend, append=$append, " +
            "source=$source, mediator=$mediator)"
    }
}
