/*
 * An empty final class, used as the type of ReflectiveSocketAdapter's static Companion field.
 */
package app.tls;

public final class AdapterCompanion {}
