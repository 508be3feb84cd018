package unnamed

internal object IgnoreIntAction : (Int) -> Unit {
    /**
     * The index is discarded for every value; nothing happens.
     */
    override fun invoke(cIndex: Int): Unit {
        return Unit
    }
}
