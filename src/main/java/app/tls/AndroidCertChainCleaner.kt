/*
 * Cleans a server certificate chain by letting the platform's X509TrustManagerExtensions verify it
 * for the host and return the chain it accepts. A CertificateException is rethrown as
 * SSLPeerUnverifiedException with the original as cause. Equality and hashing depend only on the
 * identity of the trust manager.
 */
package app.tls

import android.net.http.X509TrustManagerExtensions
import app.certs.CertificateChainCleaner
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.X509TrustManager

class AndroidCertChainCleaner(
  private val trustManager: X509TrustManager,
  private val x509TrustManagerExtensions: X509TrustManagerExtensions
) : CertificateChainCleaner() {

  override fun clean(
    hostname: String,
    chain: List<Certificate>
  ): List<Certificate> {
    @Suppress("UNCHECKED_CAST")
    val certificates = (chain as List<X509Certificate>).toTypedArray()

    try {
      // Returns the chain the platform validated for this hostname, with "RSA" as the auth type.
      return x509TrustManagerExtensions.checkServerTrusted(certificates, "RSA", hostname)
    } catch (ce: CertificateException) {
      // initCause keeps the original exception reachable from the SSL error.
      throw SSLPeerUnverifiedException(ce.message).apply { initCause(ce) }
    }
  }

  /**
   * The extensions object is ignored, so two cleaners with the same trust manager are equal, which
   * hashCode keeps consistent.
   */
  override fun equals(other: Any?): Boolean {
    return other is AndroidCertChainCleaner && other.trustManager === trustManager
  }

  override fun hashCode(): Int {
    return System.identityHashCode(trustManager)
  }

  companion object
}
