/*
 * Cleans the handshake's peer certificate chain for the address host; the pinner needs a
 * chainCleaner.
 */
package unnamed

class PeerCertificateCheck (
    val certificatePinner: CertificatePinner,
    val unverifiedHandshake: Handshake,
    val address: Address
) : Function0<Any?> {
    override fun invoke(): Any? = certificatePinner
        .chainCleaner!!
        .clean(unverifiedHandshake.peerCertificates(), address.url.host)
}
