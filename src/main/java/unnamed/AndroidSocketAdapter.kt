/*
 * Socket adapter built on BaseSocketAdapter, which is given the SSL socket class.
 */
package unnamed

import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory

class AndroidSocketAdapter(sslSocketClass: Class<in SSLSocket>, sslSocketFactoryClass: Class<in SSLSocketFactory>, paramClass: Class<*>) : BaseSocketAdapter(sslSocketClass) {
    companion object
}
