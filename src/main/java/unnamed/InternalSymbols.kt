package unnamed

/**
 * Marker symbols and a three-argument function that does nothing.
 */
internal object InternalSymbols {

    /**
     * A three-argument function that always returns `null`.
     */
    val nullTriFunction: (Any?, Any?, Any?) -> Any? = NullTriFunction

    val STATE_REG = df("STATE_REG")

    val STATE_COMPLETED = df("STATE_COMPLETED")

    val STATE_CANCELLED = df("STATE_CANCELLED")

    val NO_RESULT = df("NO_RESULT")

    val PARAM_CLAUSE_0 = df("PARAM_CLAUSE_0")

    /**
     * A single object, so every use of nullTriFunction shares one instance.
     */
    private object NullTriFunction : (Any?, Any?, Any?) -> Any? {
        override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = null
    }
}
