/*
 * Casts the argument to SdkComponents and reads segmentsCache's current value as a nullable
 * ContentState.
 */
package unnamed

internal object StateValueExtractor : (Any?) -> Any? {
override fun invoke(p1: Any?): Any? {
    val components = p1 as SdkComponents
    return components.segmentsCache.value as ContentState?
}
}
