package unnamed

/**
 * Function that returns whether the given value is null.
 */
object IsNullFunction : (Any?) -> Boolean {
    /**
     * Matches only null; every non-null value gives false.
     */
    override fun invoke(value: Any?): Boolean {
        return value == null
    }
}
