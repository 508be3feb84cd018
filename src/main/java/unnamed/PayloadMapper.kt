package unnamed

/**
 * Returns the map half of a pair and discards the first element.
 */
object PayloadMapper: Function1<Pair<*, Map<String?, Int>>, Map<String?, Int>> {
    override fun invoke(it: Pair<*, Map<String?, Int>>): Map<String?, Int> {
        return it.second
    }
}
