/*
 * Flow error handler that reports the throwable with a fixed segment-listening message and emits
 * nothing to the collector.
 */
package unnamed

internal class SegmentListenerErrorLogger(val sdk: Sdk) {
    suspend operator fun invoke(collector: FlowCollector<Any>, throwable: Throwable): Unit {
        sdk.errorReporter.report("Error listening for segment changes", throwable)
        return Unit
    }

}
