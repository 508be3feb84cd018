package unnamed

/**
 * Identity function for boolean values.
 */
object BooleanIdentityFunction : (Boolean) -> Boolean {
    /**
     * Usable as a filter predicate that keeps only true values.
     */
    override fun invoke(it: Boolean): Boolean = it
}
