package unnamed

/**
 * Supplies the header text followed by a colon.
 *
 * @property header The header string to which the colon is appended.
 */
class HeaderPrefixFactory(private val header: String) : () -> Any {
    override fun invoke(): Any = "$header:"
}
