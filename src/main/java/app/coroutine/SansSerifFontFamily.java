/*
 * Font family singleton whose toString returns FontFamily.SansSerif.
 */
package app.coroutine;

public final class SansSerifFontFamily extends FontFamilyBase {
    @Override
    public final String toString() {
        return "FontFamily.SansSerif";
    }
}
