package unnamed

/**
 * Returns null every time it is invoked.
 */
object NullDefaultProvider : () -> Any? {
    /**
     * Shared default for getValueOrDefault, so missing keys yield null.
     */
    override fun invoke() = null
}
