/*
 * Holds one user id, loaded from storage at construction or, when none is stored, generated and
 * stored. Updates pass through onMessage, which logs, persists, caches and emits the id on a
 * replaying subject, so new observers get the current id and later changes.
 */
package unnamed

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

internal class UserIdManager(
        private val storage: ContentState<String>,
        private val logger: Logger,
        userIdGeneratorFunc: () -> String) :
        MessageCallback {

    private val userIdGenerator = userIdGeneratorFunc

    private val userIdSubject: BehaviorSubject<String> = BehaviorSubject.create()

    private lateinit var userId: String

    init {
        when (val storedId = storage.get().toOption()) {
            is NoneState -> {
                logger.log(null, UserIdNotFoundMessage)
                logger.log(null, UserIdGeneratedMessage)
                // Going through onMessage persists the generated id, so later instances load it
                // rather than generate again.
                onMessage(userIdGenerator())
            }
            is Some -> {
                this.userId = storedId.value
                userIdSubject.onNext(storedId.value)
            }
        }
    }

    override fun observeUserId(): Observable<String> = userIdSubject.distinctUntilChanged()

    override fun onMessage(id: String) {
        logger.log(message = { "USER: update to: $id" })
        storage.set(id)
        userId = id
        userIdSubject.onNext(id)
    }

    override fun getUserId(): String = userId

    private object UserIdNotFoundMessage : () -> String by { "USER: not found, generating" }
}
