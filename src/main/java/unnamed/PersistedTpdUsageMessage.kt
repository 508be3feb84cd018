/*
 * When invoked, builds the log text "Persisted tpd usage - <tpdUsage> (<it>)" from the usage map
 * and list.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class EventStreamManager(
    val tpdUsage: Map<String, Map<String, List<String>>>,
    val it: List<Long>
) : Lambda<Any>(0), Function0<Any> {

    override fun invoke(): Any {
        return StringBuilder("Persisted tpd usage - ").append(tpdUsage).append(" (")
            .append(it).append(')').toString()
    }
}
