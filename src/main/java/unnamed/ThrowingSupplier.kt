package unnamed

/**
 * Supplier that always throws.
 */
internal class ThrowingSupplier<Key, Value> : () -> Value {
    /**
     * Every call throws NullPointerException, so no value is ever returned.
     */
    override fun invoke(): Value = throw NullPointerException()
}
