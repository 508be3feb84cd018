package unnamed

/**
 * String checks the app's preference and splash code use.
 */
object StringChecks {
    /** Null and "" count as empty. */
    @JvmStatic
    fun isEmpty(value: CharSequence?): Boolean = value == null || value.length == 0
}

/** True when this string starts with [prefix]. */
fun String.beginsWith(prefix: String): Boolean = startsWith(prefix)
