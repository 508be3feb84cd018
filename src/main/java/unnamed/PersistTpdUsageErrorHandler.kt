/*
 * Function-typed error handler that reports a failed tpd-usage save through the owner's
 * errorReporter, putting the whole map into the message.
 */
package unnamed

class PersistTpdUsageErrorHandler(
        private val owner: TpdUsageRecorder,
        private val tpdUsage: Map<String, Map<String, List<String>>>
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        owner.errorReporter.report("Cannot persist tpd usage: $tpdUsage", error)
    }
}
