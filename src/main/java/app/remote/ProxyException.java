/*
 * Checked exception that carries a message and, optionally, the cause that led to it.
 */
package app.remote;

public final class ProxyException extends Exception {

    public ProxyException(String msg) {
        super(msg);
    }

    public ProxyException(String msg, Throwable cause) {
        super(msg, cause);
    }
}
