/*
 * Contract for building a T from a flow source and feed sections.
 */
package unnamed

interface ComposableFactory<T> {

    fun compose(
        flow: FlowSource<Any>,
        sections: List<FeedSection>
    ): T

}
