/*
 * Provides two distinct shared instances that carry no state of their own.
 */
package app.conversion;

public final class Sentinels {
    public static final Sentinels first = new Sentinels();
    public static final Sentinels second = new Sentinels();
}
