package app.tls

import javax.net.ssl.SSLSocket

class StandardSocketAdapterFactory : SocketAdapterFactory {
  override fun matches(sslSocket: SSLSocket): Boolean {
    // The flag is read, but this factory never matches a socket.
    StandardSocketAdapter.requiresTlsExtensionWorkarounds
    // Because this is always false, createAdapter is never reached through matching.
    return false
  }

  override fun createAdapter(sslSocket: SSLSocket): SocketAdapter = StandardSocketAdapter()
}
