package unnamed

/**
 * Joins the parts of a preference key.
 */
object KeyBuilder {
    @JvmStatic
    fun join(first: String, second: String): String = first + second
}
