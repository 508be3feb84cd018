package unnamed

class UserIdFilter(private val userId: String) : (ValueHolder) -> Boolean {
    /**
     * Matches by equals, so a value of another type never matches.
     */
    override fun invoke(entry: ValueHolder): Boolean = entry.value == userId
}
