package unnamed

object IntegerExtractor : (Pair2<*, *>) -> Int {
    /**
     * The second component must be a non-null Int, or the cast throws.
     */
    override fun invoke(it: Pair2<*, *>): Int = it.second as Int
}
