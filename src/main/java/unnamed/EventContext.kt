/*
 * Supplies the session id, view id and optional client info used for events.
 */
package unnamed

import com.welredor.android.event.api.model.ClientInfo

interface EventContext {
    fun sessionId(): String

    fun viewId(): String

    fun clientInfo(): ClientInfo?
}
