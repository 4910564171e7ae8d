/*
 * Font family singleton whose toString returns FontFamily.Default; FontFamilyHolder holds the
 * shared instance.
 */
package app.coroutine;

public final class DefaultFontFamily extends FontFamilyBase {
    @Override
    public final String toString() {
        return "FontFamily.Default";
    }
}
