/*
 * Sends an optional result, plainly or suspending, and reports closure.
 */
package unnamed

interface Channel {
    fun send(res: Any? = null)

    suspend fun sendSuspend(res: Any? = null)

    fun isClosed(): Boolean
}
