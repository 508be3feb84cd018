package unnamed

/**
 * Returns null every time it is invoked.
 */
object NullProvider : () -> Any? {
    /**
     * Inferred return type is Nothing?, which still satisfies the Any? signature.
     */
    override fun invoke() = null
}
