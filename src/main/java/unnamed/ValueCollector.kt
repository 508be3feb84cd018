package unnamed

/**
 * Declared as a fun interface, so a suspending lambda can implement emit.
 */
public fun interface ValueCollector<in T> {
    /**
     * Collects the given [value].
     */
    public suspend fun emit(value: T)
}
