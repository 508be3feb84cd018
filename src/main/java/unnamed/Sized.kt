package unnamed

/** Something with a width and a height. */
interface Sized {
    val width: Int

    val height: Int

    fun clear()

    companion object {
        // This is a compile-time constant inlined at use sites, so changing it needs callers to be
        // recompiled.
        const val EMPTY_ID = 0
    }
}
