package unnamed

/** A map without entries: it contains no key and cannot be read from. */
object EmptyStateMap : StateMap() {

    /**
     * This always throws, since contains reports every key as absent.
     */
    override fun <T : Any?> get(key: StateKey<T>): T {
        throw IllegalStateException("")
    }

    override fun contains(key: StateKey<*>): Boolean {
        return false
    }
}
