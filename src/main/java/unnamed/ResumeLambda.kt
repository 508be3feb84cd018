package unnamed

/**
 * Notifies the owner and then resumes the paused owner's resumable.
 */
class ResumeLambda(
        @JvmField val owner: ResumeOwner,
        @JvmField val pauseOwner: PauseOwner,
) : LambdaBase(1), UnaryFunction<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        // The owner is notified before the resumable resumes; the cast fails otherwise.
        OwnerNotifier.Companion.onResumed(owner as OwnerScope.Handle)
        pauseOwner.resumable.resume()
        return UnitHolder.INSTANCE
    }
}
