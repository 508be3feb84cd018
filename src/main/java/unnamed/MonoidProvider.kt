/*
 * Bundles a node merger and a monoid over one state type with a function that measures a key
 * against a StateHolder.
 */
package unnamed

interface MonoidProvider<MonoidState, P> {
    val nodeMonoid: NodeMerger<MonoidState, P>
    val merger: Monoid<MonoidState>
    fun measure(accessor: StateHolder, key: MonoidState): Measurement
}
