/*
 * HostSpec implementation with no state, shared through the single instance field.
 */
package app.compose.defaults;

public final class EmptyHost implements HostSpec {
    public static final EmptyHost instance = new EmptyHost();
}
