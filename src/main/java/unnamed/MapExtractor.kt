/*
 * Casts whatever a ValuePair's getMap() returns to Map; any other type throws ClassCastException.
 */
package unnamed

internal object MapExtractor : Function1<ValuePair<*, *>, Map<*, *>> {
    override fun invoke(pair: ValuePair<*, *>): Map<*, *> {
        return pair.getMap() as Map<*, *>
    }
}
