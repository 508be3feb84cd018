package unnamed

public abstract class MainDispatcher2 : te0() {
    public abstract val immediate: MainDispatcher2

    /**
     * Only the d45.w check applies; the same dispatcher comes back whatever parallelism is.
     */
    public override fun U0(parallelism: Int): te0 {
        d45.w(parallelism)
        return this
    }

    /**
     * Names this dispatcher if it is the main dispatcher or its immediate variant, else null.
     */
    public fun describe(): String? {
        val main = zr2.a
        if (this === main) {
            return "Dispatchers.Main"
        }
        // A main dispatcher without an immediate variant throws UnsupportedOperationException;
        // that becomes null so describe returns null instead of failing.
        val immediate = try {
            main.immediate
        } catch (e: UnsupportedOperationException) {
            null
        }
        if (this === immediate) {
            return "Dispatchers.Main.immediate"
        }
        return null
    }

    /**
     * Returns a string representation of the object.
     */
    override fun toString(): String = describe() ?: "${javaClass.simpleName}@${fk0.y(this)}"
}
