package unnamed

/**
 * A predicate over arbitrary values.
 */
fun interface ObjectPredicate {
    /**
     * Tests whether [any] matches the predicate.
     *
     * @param any object to test.
     * @return `true` if the input object matches, `false` if not.
     */
    fun test(any: Any?): Boolean
}
