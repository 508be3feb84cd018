package unnamed

/**
 * Only scheduleResumeAfterDelay must be implemented; scheduleDelayed defaults to
 * DefaultDelayer.instance.
 */
interface Delayer {
    /**
     * Runs [block] after [timeMillis] and returns a handle for the scheduled task.
     * By default the task is handed to [DefaultDelayer.instance].
     */
    fun scheduleDelayed(timeMillis: Long, block: Runnable, context: ElementContext): TimeoutHandle =
        DefaultDelayer.instance.scheduleDelayed(timeMillis, block, context)

    /**
     * Resumes [continuation] after [timeMillis].
     */
    fun scheduleResumeAfterDelay(timeMillis: Long, continuation: PendingContinuation<Unit>)
}
