package unnamed

import io.reactivex.Single

class UserSessionMapper(private val outer: SessionRepository) :
    Function1<UserIdAndSessionId, Single<*>> {
    /**
     * Starts from the session fetched for the user id; the last step builds SessionData from the
     * result and these same ids.
     */
    override fun invoke(userIdAndSessionId: UserIdAndSessionId): Single<*> {
        return this.outer.getIdStore().fetchSession(userIdAndSessionId.userId).n(
            SessionIdMapper
        ).n {
            SessionData(it, userIdAndSessionId)
        }
    }
}
