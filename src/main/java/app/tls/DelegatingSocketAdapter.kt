/*
 * Forwards protocol configuration and selection to an adapter that its factory creates lazily, on
 * the first socket the factory matches. That adapter is then reused for all later sockets.
 */
package app.tls

import javax.net.ssl.SSLSocket

/** Delegate [socketAdapterFactory] evaluations to a dynamically-chosen adapter. */
class DelegatingSocketAdapter(
  private val socketAdapterFactory: SocketAdapterFactory
) : SocketAdapter {

  override fun matches(sslSocket: SSLSocket) = socketAdapterFactory.matches(sslSocket)

  /**
   * Reports support unconditionally, because whether any adapter exists is only decided per socket
   * by the factory.
   */
  override fun isSupported() = true

  override fun getSelectedProtocol(sslSocket: SSLSocket): String? =
      getOrCreateDelegate(sslSocket)?.getSelectedProtocol(sslSocket)

  override fun configure(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol?>) {
    getOrCreateDelegate(sslSocket)?.configure(sslSocket, hostname, protocols)
  }

  private var delegate: SocketAdapter? = null

  /**
   * Synchronized so that concurrent callers create at most one delegate. Later calls return the
   * existing delegate without re-checking matches. When no delegate exists, null makes configure a
   * no-op and getSelectedProtocol return null.
   */
  @Synchronized private fun getOrCreateDelegate(socket: SSLSocket): SocketAdapter? {
    if (delegate == null && socketAdapterFactory.matches(socket)) {
      delegate = socketAdapterFactory.createAdapter(socket)
    }

    return delegate
  }
}
