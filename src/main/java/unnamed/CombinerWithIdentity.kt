/*
 * Monoid over keyed entries that keeps accumulating a value only while consecutive entries share a
 * non-null key; the result always takes the right entry's key.
 */
package unnamed

private class CombinerWithIdentity(
    private val initialValue: Any?,
    private val combiner: MonoidProvider,
) : Monoid<Any?> {
    override fun identity(): Any? {
        return initialValue
    }

    override fun combine(a: Any?, b: Any?): Any? {
        val other = b as KeyedNode.Entry
        val current = a as KeyedNode.Entry
        val key = current.key
        return KeyedNode.Entry(other.key, combiner.getMerger().combine(
                if (key != null && key == other.key) {
                    current.value
                } else {
                    combiner.getMerger().identity()
                },
                other.value
            ))
    }
}
