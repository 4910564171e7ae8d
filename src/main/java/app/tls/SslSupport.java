/*
 * An empty final class with no fields or methods.
 */
package app.tls;

public final class SslSupport {}
