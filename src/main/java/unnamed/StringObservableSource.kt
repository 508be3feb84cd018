/*
 * Contract for a source that exposes a stream of strings as an RxJava Observable.
 */
package unnamed

import io.reactivex.Observable

interface StringObservableSource {
    fun observeStrings(): Observable<String>
}
