package unnamed

import io.reactivex.Flowable
import io.reactivex.Observable

fun <T: Any> Flowable<List<T>>.logListItems(
    logger: Logger,
    header: String
): Flowable<List<T>> =
    doOnNext { list ->
        logger.logVerbose { header }

        list.forEach {
            logger.logVerbose { "$it" }
        }
    }

// Emits each item paired with the one before it, starting from the second item.
fun <T> Observable<T>.pairwise(): Observable<Pair<T, T>> {
    // The seed (null, null) and the half-filled (null, a) are dropped by skip(2), so a, b, c emits
    // (a,b), (b,c).
    return scan(Pair<T?, T?>(null, null)) { pair, item -> Pair(pair.second, item) }
        .skip(2)
        .map { Pair(it.first!!, it.second!!) }
}
