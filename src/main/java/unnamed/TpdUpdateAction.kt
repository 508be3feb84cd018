/*
 * Deferred call that updates the engine state for one user and session, using the given tpd and
 * lookalikes.
 */
package unnamed

import com.welredor.android.engine.model.LookalikeData

class TpdUpdateAction(
    val engine: LookalikeEngine,
    val userIdAndSessionId: UserIdAndSessionId,
    val tpd: Map<String, List<String>>,
    val lookalikes: LookalikeData
    ) : Function0<Unit> {
    override operator fun invoke() {
        engine.updateState(userIdAndSessionId.userId, userIdAndSessionId.sessionId, "{}", tpd, emptyMap(), lookalikes)
    }
}
