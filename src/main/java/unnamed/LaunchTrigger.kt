/*
 * On any scope event, logs InitializedEngineMessage through the shared logger under the owner's
 * scope.
 */
package unnamed

class LaunchTrigger(private val owner: TrackerOwner) : Function1<ScopeEvent, Unit> {
  override fun invoke(it: ScopeEvent) {
    Logger3.shared.log(owner.scope, null, InitializedEngineMessage, 1, null)
  }
}
