package unnamed

/** converts a property query to a Boolean "matches?" predicate */
class IgnoreCaseMatcher(
  private val sub: String?,
  private val queries: PropertyQueries<Any?>
) : (Any?) -> Boolean {
  override fun invoke(value: Any?): Boolean {
    // A null substring or a null property makes the predicate false instead of throwing.
    val sub = sub ?: return false

    val property = queries.getString(value) ?: return false

    return u45.Q0(property, sub, true)
  }
}
