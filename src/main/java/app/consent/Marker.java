/*
 * An empty final class with no fields, methods or constructors.
 */
package app.consent;

public final class Marker {
}
