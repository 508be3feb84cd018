/*
 * Iterable helpers that give a size hint, flatten nested iterables into one list and split pairs
 * into two lists.
 */
package unnamed

fun <T> Iterable<T>.countOrDefault(defaultValue: Int): Int =
    if (this is Collection<*>) size else defaultValue

fun <T> Iterable<Iterable<T>>.flatten(): List<T> = ArrayList<T>().apply {
    for (iterable in this@flatten) addAll(iterable)
}

fun <A, B> Iterable<Pair<A, B>>.unzip(): Pair<List<A>, List<B>> {
    // Collections size both lists exactly, and other iterables start with capacity 10.
    val aList = ArrayList<A>(countOrDefault(10))
    val bList = ArrayList<B>(countOrDefault(10))

    forEach {
        aList.add(it.first)
        bList.add(it.second)
    }

    return aList to bList
}
