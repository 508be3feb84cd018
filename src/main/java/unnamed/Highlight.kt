package unnamed

/**
 * The head row of a highlights list: its title, description and, when known, the item total.
 */
data class Highlight(
    val title: String?,
    val description: String,
    val total: String? = null
)
