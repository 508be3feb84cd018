/*
 * Exposes a stream of trait maps and a Completable sync.
 */
package unnamed

import io.reactivex.Completable
import io.reactivex.Observable

interface TraitsSource {
    fun observeTraits(): Observable<Map<String, List<String>>>
    fun sync(): Completable
}
