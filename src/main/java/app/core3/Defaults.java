/*
 * Empty final class with no fields or methods, so it holds no state.
 */
package app.core3;

public final class Defaults {
}
