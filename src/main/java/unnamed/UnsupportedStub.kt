/*
 * TaskHandle whose cancel always throws NullPointerException.
 */
package unnamed

internal class UnsupportedStub : TaskHandle {
    override fun cancel() {
        throw NullPointerException()
    }
}
