/*
 * Stateless singleton, reached through instance, whose reset does nothing.
 */
package app.drm;

public final class EmptyHolder {
    public static final EmptyHolder instance = new EmptyHolder();

    public final void reset() {}
}
