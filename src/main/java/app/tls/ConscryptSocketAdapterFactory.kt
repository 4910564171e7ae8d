/*
 * Chooses ConscryptSocketAdapter only for Conscrypt sockets, and only when that adapter reports
 * itself supported.
 */
package app.tls

import javax.net.ssl.SSLSocket
import org.conscrypt.Conscrypt

class ConscryptSocketAdapterFactory : SocketAdapterFactory {
  override fun matches(sslSocket: SSLSocket): Boolean =
      ConscryptSocketAdapter.isSupported && Conscrypt.isConscrypt(sslSocket)

  override fun createAdapter(sslSocket: SSLSocket): SocketAdapter = ConscryptSocketAdapter()
}
