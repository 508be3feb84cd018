/*
 * Builds a log line on invoke, mapping each exit pair through ExitMapper into a list.
 */
package unnamed

internal class MapToEventEntitiesLog(
    val exits: Sequence<kotlin.Pair<String, Int>>
) : Function0<String> {
    override fun invoke(): String {
        return "SegmentEventProcessor::mapToEventEntities - new exits: " + exits.map(ExitMapper).toList()
    }
}
