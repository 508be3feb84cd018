/*
 * Clears the owner's pending state, then records the referrer URI on the given components.
 */
package unnamed

import android.net.Uri

class ReferrerHandler(
    private val owner: ReferrerController,
    private val referrer: Uri
) : Function1<SdkComponents, Unit> {
    override fun invoke(p1: SdkComponents) {
        owner.clearPending()
        p1.clientContextRecorder.record(referrer)
    }
}
