package unnamed

object SetSelectorFunction : Function1<Pair2<*, *>, Set<*>> {
    /**
     * Returns the pair's second value; anything other than a Set throws.
     */
    override operator fun invoke(p1: Pair2<*, *>): Set<*> {
        return p1.second as Set<*>
    }
}
