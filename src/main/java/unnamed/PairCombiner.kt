package unnamed

/**
 * Combines pairs component by component with the mergers of two providers.
 */
class PairCombiner(
    val identity: Pair<Any?, Any?>,
    val first: MonoidProvider<Any?, Any?>,
    val second: MonoidProvider<Any?, Any?>
) : Monoid<Pair<Any?, Any?>> {
    /**
     * Each component is merged separately, using its own provider's merger.
     */
    override fun combine(t1: Pair<Any?, Any?>, t2: Pair<Any?, Any?>): Pair<Any?, Any?> =
        Pair(
            first.getMerger().combine(t1.first, t2.first),
            second.getMerger().combine(t1.second, t2.second)
        )

    /**
     * Returns the pair given to the constructor unchanged.
     */
    override fun identity(): Pair<Any?, Any?> {
        return identity
    }
}
