/*
 * Returns the owner's handshake peer certificates as X509Certificates; throws if there is no
 * handshake.
 */
package unnamed

import java.security.cert.X509Certificate

class PeerCertificatesProvider(private val owner: HandshakeHolder) : Function0<List<X509Certificate>> {
    override fun invoke(): List<X509Certificate> {
        return owner.handshake!!.peerCertificates.map { it as X509Certificate }
    }
}
