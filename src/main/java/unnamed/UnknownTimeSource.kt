/*
 * Task whose every run writes one ping to the connection and returns -1.
 */
package unnamed

class UnknownTimeSource(name: String, enabled: Boolean, val timeSource: Connection
) : Task(name, enabled) {

    override fun runOnce(): Long {
        timeSource.writePing(false, 2, 0)
        return -1
    }
}
