/*
 * Builds an Offset, returning the shared Offset.Zero when both coordinates are zero.
 */
package app.geometry2;

public final class OffsetFactory {
    public static Offset createOffset(long x, long y) {
        if (x == 0 && y == 0) {
            return Offset.Zero;
        }
        return new Offset(x, y);
    }
}
