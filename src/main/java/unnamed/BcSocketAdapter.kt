/*
 * Adapts Bouncy Castle JSSE sockets: it recognises BCSSLSocket instances, writes the ALPN protocol
 * list into their parameters and reads back the negotiated protocol. The companion FACTORY lets a
 * deferred adapter test a socket and build this adapter only when BouncyCastlePlatform reports
 * support.
 */
package unnamed

import javax.net.ssl.SSLSocket
import org.bouncycastle.jsse.BCSSLParameters
import org.bouncycastle.jsse.BCSSLSocket

class BcSocketAdapter : SocketAdapter {

  override fun matchesSocket(sslSocket: SSLSocket?): Boolean = sslSocket is BCSSLSocket

  override fun configureProtocols(sslSocket: SSLSocket?, s: String?, list: List<Protocol?>) {
    if (matchesSocket(sslSocket)) {
      val bcSocket = sslSocket as BCSSLSocket
      val sslParams: BCSSLParameters = bcSocket.getParameters()
      val applicationProtocols = Platform.alpnProtocolNames(list).toTypedArray()
      sslParams.setApplicationProtocols(applicationProtocols)
      // The edited parameters are set back on the socket so that the ALPN list takes effect there.
      bcSocket.parameters = sslParams
    }
  }

  override fun getApplicationProtocol2(socket: SSLSocket?): String? {
    return (socket as BCSSLSocket).applicationProtocol.let {
      // A missing or empty negotiated protocol is reported as null, so callers see one value for
      // "no ALPN".
      if (it == null || it.isEmpty()) {
        null
      } else {
        it
      }
    }
  }

  override val isSupported: Boolean
    get() {
      return BouncyCastlePlatform.isSupported
    }

  companion object {
    @JvmField
    val FACTORY: DeferredSocketAdapter.Factory = object : DeferredSocketAdapter.Factory {
      override fun isBcSocket(sslSocket: SSLSocket): Boolean {
        val supported = BouncyCastlePlatform.isSupported
        return supported && sslSocket is BCSSLSocket
      }

      override fun create(sslSocket: SSLSocket): SocketAdapter {
        return BcSocketAdapter()
      }
    }
  }
}
