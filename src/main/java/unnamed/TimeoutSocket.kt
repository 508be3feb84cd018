/*
 * Adapts an AsyncTimeout to a socket. wrapTimeout reports a timeout as a SocketTimeoutException
 * with any given cause attached. closeSocket logs exceptions from closing instead of throwing
 * them, and rethrows only AssertionErrors that isIgnorableCloseError rejects.
 */
package unnamed

import java.io.IOException
import java.net.Socket
import java.net.SocketTimeoutException
import java.util.logging.Level

class TimeoutSocket(private val socket: Socket) : AsyncTimeout() {
    override fun wrapTimeout(cause: IOException?): IOException {
        val ioe = SocketTimeoutException("timeout")
        if (cause != null) {
            ioe.initCause(cause)
        }
        return ioe
    }

    override fun closeSocket() {
        try {
            socket.close()
        } catch (e: Exception) {
            logger.log(Level.WARNING, "Failed to close timed out socket $socket", e)
        } catch (e: AssertionError) {
            if (e.isIgnorableCloseError()) {
                logger.log(Level.WARNING, "Failed to close timed out socket $socket", e)
            } else {
                throw e
            }
        }
    }
}
