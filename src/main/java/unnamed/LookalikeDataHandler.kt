/*
 * A callback that pushes each LookalikeData it receives to the engine's dataSubject through
 * onNext.
 */
package unnamed

import com.welredor.android.engine.model.LookalikeData

class LookalikeDataHandler(
    private val engine: LookalikeOwner
) : (LookalikeData) -> Unit {

    override fun invoke(lookalikeData: LookalikeData) {
        engine.dataSubject.onNext(lookalikeData)
    }
}
