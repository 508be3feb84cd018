/*
 * Declares timed execution and API call tracking, configured through a Metric.
 */
package unnamed

interface ApiTracker {
    fun setOptions(options: Metric)
    fun reset()
    fun <T> executeTimed(block: () -> T, callback: (duration: Long) -> Metric): T
    fun <T> trackApiCall(bridgeCommand: BridgeCommand, block: () -> T): T
}
