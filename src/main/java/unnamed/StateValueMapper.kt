/*
 * Reads the current content state from SDK components, cast to a nullable ContentState.
 */
package unnamed

object StateValueMapper : (SdkComponents) -> ContentState? {
    override fun invoke(components: SdkComponents): ContentState? {
        return components.contentState.value as ContentState?
    }
}
