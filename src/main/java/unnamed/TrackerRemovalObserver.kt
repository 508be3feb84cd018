/*
 * Cleanup callback that unregisters the tracker host, closes the pause owner's resource, and
 * clears the host's current pause owner if it is this one.
 */
package unnamed

class TrackerRemovalObserver(
    private val owner: TrackerHost,
    private val pauseOwner: PauseOwner
) : (SdkComponents) -> Unit {
    override fun invoke(components: SdkComponents) {
        ObserverRegistry.instance.unregister(owner)
        pauseOwner.resource.close()
        // Locks on the host so the compare and the clear happen together for any other code that
        // locks on it, and a newer pause owner is left in place.
        synchronized(owner) {
            if (pauseOwner == owner.currentPauseOwner) {
                owner.currentPauseOwner = null
            }
        }
    }
}
