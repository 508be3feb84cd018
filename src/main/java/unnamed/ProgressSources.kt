/*
 * Keeps progress sources whose labels must be unique. A repeated label makes construction throw
 * IllegalArgumentException naming that label and its sources. Equality and hash depend only on the
 * resulting list.
 */
package unnamed

class ProgressSources(vararg rks: ProgressSource) {

    val sources: List<ProgressSource> = run {
        // groupBy keeps the order in which each label first appears, so the list follows the
        // argument order.
        rks.groupBy { it.getLabel() }.map { (label, sources) ->
            require(sources.size == 1) { "'$label' must be unique. Actual [ [${sources.joinToString()}]" }
            sources
        }.flatten().toMutableList()
    }

    init {
        // Evaluated for its calls only; the index is not kept.
        sources.indexOfFirst { it.isComplete() }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProgressSources) return false
        if (sources != other.sources) return false
        return true
    }

    override fun hashCode(): Int = sources.hashCode()
}
