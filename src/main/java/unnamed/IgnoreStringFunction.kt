package unnamed

/**
 * A single shared instance that drops every string it gets.
 */
object IgnoreStringFunction : (String) -> Unit {
    override fun invoke(p1: String) {
        // Intentionally ignores the value.
    }
}
