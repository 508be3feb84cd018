/*
 * Runnable that delivers its stored payload through its notifier, with Unit as the second
 * argument.
 */
package unnamed

internal class NotifyRunnable2 : Runnable {
    private val notifier: Notifier
    private val payload: Payload

    constructor(notifier: Notifier, payload: Payload) {
        this.notifier = notifier
        this.payload = payload
    }

    override fun run() {
        notifier.deliver(payload, Unit)
    }
}
