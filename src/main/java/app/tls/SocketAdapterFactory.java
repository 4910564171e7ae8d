/*
 * Tests SSL sockets and creates a SocketAdapter for a socket it matches.
 */
package app.tls;

import javax.net.ssl.SSLSocket;

public interface SocketAdapterFactory {
    boolean matches(SSLSocket socket);

    SocketAdapter createAdapter(SSLSocket socket) throws NoSuchMethodException;
}
