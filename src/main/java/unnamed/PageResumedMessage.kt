/*
 * Builds the text "Page resumed (id: N)" from owner.id on each call.
 */
package unnamed

class PageResumedMessage(
    private val owner: PauseOwner
) : Function0<Any> {

    override fun invoke(): Any {
        return "Page resumed (id: " + owner.id + ')'
    }
}
