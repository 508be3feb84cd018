/*
 * No-argument function that flushes ProfileManager's pending update when invoked.
 */
package unnamed

internal object ResetActionFunction : Function0<Unit> {
    override fun invoke() {
        ProfileManager.flushPendingUpdate()
    }
}
