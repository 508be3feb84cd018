/*
 * Orders comparable values in descending order by asking the second argument to compare itself
 * against the first.
 */
package unnamed

object ReverseNaturalOrder : Comparator<Comparable<Any?>> {
  override fun compare(a: Comparable<Any?>, b: Comparable<Any?>): Int {
    return b.compareTo(a)
  }

  @Suppress("UNCHECKED_CAST")
  override fun reversed(): Comparator<Comparable<Any?>> {
    return Comparator3 as Comparator<Comparable<Any?>>
  }
}
