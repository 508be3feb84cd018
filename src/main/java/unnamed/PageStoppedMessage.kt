/*
 * Builds, on each call, text naming the pause owner's id as it is at that moment.
 */
package unnamed

class PageStoppedMessage(private val pauseOwner: PauseOwner) : () -> String {
  override fun invoke() = "Page stopped (id: ${pauseOwner.id})"
}
