/*
 * Holds one eagerly created instance, exposed as AdSizeResolver's companion.
 */
package app.geometry;

public final class Singletons {
    public static final Singletons instance = new Singletons();
}
