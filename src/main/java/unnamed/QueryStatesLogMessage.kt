/*
 * Produces a log message on demand; the state list is formatted only when invoke runs.
 */
package unnamed

class QueryStatesLogMessage(private val newState: List<Int>) : () -> Any? {
    override fun invoke(): Any? {
        return "SegmentEventProcessor::mapQueryStatesToSet: $newState"
    }
}
