/*
 * Builds a label listing the processed events, each by toString, joined with commas.
 */
package unnamed

/**
 * Describes the [processedEvents].
 */
class ProcessedEventsLabel(private val processedEvents: List<Event>) : () -> CharSequence {
    override fun invoke(): CharSequence =
        buildString { append("Processed events - ${processedEvents.joinToString { it.toString() }}") }
}
