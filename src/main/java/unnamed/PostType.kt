package unnamed

/**
 * Post type of a shared item, as the share receiver logs it when the share intent names none.
 */
enum class PostType(private val value: String) {
    Post("post");

    fun value() = value
}
