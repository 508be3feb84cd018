/*
 * Forwards integer results to levelSubject and resume signals, as true, to resumeSubject. It also
 * holds one Closeable that both close and pause shut. pause does this under the instance lock and
 * clears the field, while close leaves the reference set.
 */
package unnamed

import io.reactivex.subjects.PublishSubject
import java.io.Closeable

class PausableStream(
    val configProvider: ConfigProvider,
    val closeableFactory: () -> Closeable
) : IntResultCallback, Pausable {
    val levelSubject = PublishSubject.create<Int>()
    val resumeSubject = PublishSubject.create<Any>()
    var closeable: Closeable? = null

    override fun onResult(level: Int) {
        levelSubject.onNext(level)
    }

    override fun emitResume() {
        resumeSubject.onNext(true)
    }

    override fun close() {
        closeable?.close()
    }

    fun pause() {
        synchronized(this) {
            closeable?.close()
            // Clearing the field after closing makes a repeated pause do nothing.
            closeable = null
        }
    }
}
