package unnamed

/** converts a property query and comparison value into a single Boolean "matches?" predicate */
class ResultEqualityPredicate(
  private val queries: PropertyQueries<Any?>,
  private val n: Query.ComparisonValue
) : (Any?) -> Boolean {
  override fun invoke(value: Any?): Boolean {
    // Only LessValue is accepted; any other ComparisonValue throws ClassCastException here.
    val n = ((n as Query.ComparisonValue.LessValue).n)

      return queries.getDouble(value) == n
  }
}
