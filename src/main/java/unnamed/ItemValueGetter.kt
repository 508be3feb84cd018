/*
 * Selects the metricChanceProvider entity list from SdkComponents, for use as a mapping function.
 */
package unnamed

object ItemValueGetter : (SdkComponents) -> List<MetricChanceProviderEntity> {
    override fun invoke(components: SdkComponents): List<MetricChanceProviderEntity> {
        return components.metricChanceProvider
    }
}
