/*
 * Reads typed values through a TypedValueAccessor and builds query helpers on top of them. Paths
 * resolve through StringMapper.formatStrings or the accessor's withKeys, and the companion getters
 * return null whenever the input or the resolved value is null. List properties are walked by
 * index, with readInteger giving the count and withItemAt giving each element.
 */
package unnamed

import java.util.Locale

class PropertyQueries<P>(val accessor: TypedValueAccessor<P>) {

  val timePath = CharListFactory.of("time")

  /**
   * Scans the Locale.ROOT-lowercased text once through a failure-link automaton: labels[state]
   * holds the state's transition characters, next[state][j] is the target for labels[state][j],
   * and fail gives fallback states. It returns true at the first accepting state, and also for an
   * automaton with no states.
   */
  fun matchesKeyword(automaton: KeywordAutomaton, s: String): Boolean {
    val labels = automaton.labels
    val next = automaton.next
    val fail = automaton.fail
    val accepting = automaton.accepting
    if (labels.size == 0) {
      return true
    }
    val lower = s.toLowerCase(Locale.ROOT)
    var index = 0
    val n = lower.length
    for (i in 0 until n) {
      var j: Int
      val c = lower[i]
      j = CharArrays.indexOf(labels[index], c)
      // Follow failure links until a transition for this character exists
      while (index > 0 && j == -1) {
        index = fail[index]
        j = CharArrays.indexOf(labels[index], c)
      }
      // Only the root state can still lack a transition here, so the character is skipped and the
      // scan stays at the root.
      if (j == -1) {
        continue
      }
      index = next[index][j]
      if (accepting[index]) {
        return true
      }
    }
    return false
  }

  /**
   * The returned function filters the list at objectPath, reads each kept item's double at
   * listPath, and folds those values with combine starting from initial; a missing value
   * contributes initial. For example, with plus and 0, values 2 and 3 give transform(5). An
   * unreadable list or a null result falls back to transform(initial).
   */
  fun <V> aggregate(
    objectPath: List<String>,
    listPath: List<String>,
    transform: (Double) -> V,
    filter: (StringMapper<P>) -> Boolean,
    combine: (Double, Double) -> Double,
    initial: Double
  ): (StringMapper<P>) -> V {
    return lambda@{ propertyObject: StringMapper<P> ->
      var accum = initial
      val nested = propertyObject.formatStrings(objectPath)
      if (nested != null) {
        val list = filterObjects(this, nested, filter)
        if (list != null) {
          for (item in list) {
            val obj = item.formatStrings(listPath)
            val itemValue = obj?. let { getDouble(this, it) } ?: initial
            accum = combine(accum, itemValue)
          }
          val result = transform(accum)
          if (result != null) {
            return@lambda result
          }
        }
      }
      transform(initial)
    }
  }

  /**
   * StringMapper objects resolve the path themselves, and any other non-null value goes through
   * the accessor.
   */
  fun resolvePath(p: P, path: List<String>): P? {
    return if (p is StringMapper<*>)
      (p as StringMapper<P>).formatStrings(path)
    else {
      if (p != null) accessor.withKeys(p, path) else null
    }
  }

  /**
   * True only for false; both null and true give false.
   */
  object NotTruePredicate : (Boolean?) -> Boolean {
    override fun invoke(bool: Boolean?): Boolean {
      return bool != null && !bool
    }
  }

  companion object {

    @JvmStatic
    fun <P> getLong(queries: PropertyQueries<P>, p: P): Long? {
      val result = if (p != null) queries.resolvePath(p, queries.timePath) else null
      return if (result != null) queries.accessor.readLong(result) else null
    }

    @JvmStatic
    fun <Q> getLongAt(queries: PropertyQueries<Q>, listPath: List<String>, p: Q): Long? {
      val result = if (p != null) queries.resolvePath(p, listPath) else null
      return if (result != null) queries.accessor.readLong(result) else null
    }

    @JvmStatic
    fun <P> getString(queries: PropertyQueries<P>, p: P): String? {
      return if (p != null) queries.accessor.readString(p) else null
    }

    @JvmStatic
    fun <Q> getBoolean(queries: PropertyQueries<Q>, p: Q): Boolean? {
      return if (p != null) queries.accessor.readBoolean(p) else null
    }

    @JvmStatic
    fun <Q> getDouble(queries: PropertyQueries<Q>, p: Q): Double? {
      return if (p is Number) {
        p.toDouble()
      } else if (p != null) {
        queries.accessor.readDouble(p)
      } else {
        null
      }
    }

    /**
     * A zero count still calls the predicate once, with null. An unreadable count gives false.
     */
    @JvmStatic
    fun <Q> anyMatches(queries: PropertyQueries<Q>, p: Q, predicate: (Q?) -> Boolean): Boolean {
      val count = queries.accessor.readInteger(p)
      if (count == null) {
        return false
      } else if (count == 0) {
        return predicate.invoke(null)
      } else {
        val length = count
        for (index in 0 until length) {
          val element = queries.accessor.withItemAt(p, index)
          if (predicate.invoke(element)) {
            return true
          }
        }
        return false
      }
    }

    @JvmStatic
    fun <Q> filterObjects(queries: PropertyQueries<Q>, p: Q, filter: (StringMapper<Q>) -> Boolean): MutableList<StringMapper<Q>>? {
      val count = queries.accessor.readInteger(p)
      if (count == null) {
        return null
      } else {
        val result = ArrayList<StringMapper<Q>>(count)
        val length = count
        for (index in 0 until length) {
          var element = queries.accessor.withItemAt(p, index)
          if (element != null) {
            var item: StringMapper<Q>? = if (element is StringMapper<*>) (element as StringMapper<Q>) else queries.accessor.asFlow(element)

            if (item != null && filter.invoke(item)) {
              result.add(item)
            }
          }
        }
        return result
      }
    }

    /**
     * Returns value as soon as an element passes filter with property equal to value, and
     * otherwise returns !value. So with value false, the result is true only when no filtered
     * element's property is false. An unreadable count gives false.
     */
    @JvmStatic
    fun <Q> hasMatchingFlag(
      queries: PropertyQueries<Q>,
      p: Q,
      property: (Any) -> Boolean,
      filter: (Any) -> Boolean,
      value: Boolean
    ): Boolean {
      val count = queries.accessor.readInteger(p)
      if (count == null) {
        return false
      } else {
        val length = count
        for (index in 0 until length) {
          var element = queries.accessor.withItemAt(p, index)
          if (element != null) {

            if (filter.invoke(element) && property.invoke(element) == value) {
              return value
            }
          }
        }
        return !value
      }
    }
  }

  val notTruePredicate: (Boolean?) -> Boolean = NotTruePredicate
}
