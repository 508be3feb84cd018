/*
 * Adapts TLS sockets to Android's SSLSockets API. It turns on session tickets, sets the ALPN
 * protocol names and later reads back the negotiated protocol. isSupported limits use to Android
 * at SDK 29 or newer, and matchesSocket accepts only sockets that SSLSockets reports as supported.
 */
package unnamed

import android.annotation.SuppressLint
import android.net.ssl.SSLSockets
import android.os.Build

import java.io.IOException

import javax.net.ssl.SSLSocket

/**
 * A socket adapter which uses Android's built-in SSLSockets APIs. Requires SDK version 29 or newer.
 */
@SuppressLint("NewApi")
internal class AndroidSocketAdapter2(
) : SocketAdapter {
    override fun matchesSocket(socket: SSLSocket) = SSLSockets.isSupportedSocket(socket)

    @SuppressLint("NewApi")
    override fun configureTlsExtensions(socket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
        try {
            SSLSockets.setUseSessionTickets(socket, true)
            // SSLParameters is read as a copy, changed, then written back, because edits to the
            // copy do nothing until it is set on the socket.
            val sslParameters = socket.sslParameters

            sslParameters.applicationProtocols = Platform.alpnProtocolNames(protocols).toTypedArray()
            return socket.setSSLParameters(sslParameters)
        } catch (iae: IllegalArgumentException) {
            // Rethrown as IOException so callers handle it with other connection failures.
            throw IOException("Android internal error", iae)
        }
    }

    @SuppressLint("NewApi")
    override fun getSelectedProtocol(socket: SSLSocket): String? {
        val protocol = socket.applicationProtocol

        return when (protocol) {
            // A null or empty result both mean no protocol was negotiated.
            null, "" -> null
            else -> protocol
        }
    }

    override fun isSupported() = isAlpnSupported()

    companion object {
        fun isAlpnSupported(): Boolean = Platform.isAndroid && Build.VERSION.SDK_INT >= 29
    }
}
