/*
 * When invoked, opens the referrer Uri through the owner's uriHandler.
 */
package unnamed

import android.net.Uri

class OpenUriAction(private val owner: UriOwner, private val referrer: Uri) : Function0<Unit> {

    override fun invoke() {
        owner.uriHandler.openUri(referrer)
    }

}
