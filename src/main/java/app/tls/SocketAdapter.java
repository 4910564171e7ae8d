/*
 * Contract for TLS socket handling: match a socket, report support, read the selected protocol,
 * and configure a socket with a hostname and protocol list.
 */
package app.tls;

import java.io.IOException;
import java.util.List;

import javax.net.ssl.SSLSocket;

public interface SocketAdapter {
    boolean matches(SSLSocket socket);

    boolean isSupported();

    String getSelectedProtocol(SSLSocket socket) throws NoSuchMethodException;

    void configure(SSLSocket socket, String hostname, List protocols) throws IOException, NoSuchMethodException;
}
