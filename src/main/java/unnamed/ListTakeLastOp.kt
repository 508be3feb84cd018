package unnamed

/** Joins two lists and keeps only the last [count] elements. */
class ListTakeLastOp(o: Any?, val count: Number) : MonoidValue<List<Any?>> {

    override fun combine(a: List<Any?>, b: List<Any?>): List<Any?> {
        // With count 2, [1,2] and [3] give [2,3]. A count above the joined size keeps everything.
        return (a + b).takeLast(count.toInt())
    }

    override fun identity(): List<Any?> {
        return emptyList()
    }
}
