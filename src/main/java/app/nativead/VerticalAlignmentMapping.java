/*
 * Filled once when the class loads: top maps to 1, center to 2, bottom to 3, and any other ordinal
 * to 0.
 */
package app.nativead;

import be.pellatix.advertising.banner.nativerenderer.VerticalAlignment;

// Ordinal-to-case table used when switching over VerticalAlignment.
public abstract class VerticalAlignmentMapping {
    public static final int[] $SwitchMap$be$pellatix$advertising$banner$nativerenderer$VerticalAlignment;

    static {
        // Sized by the current count of constants; a constant missing at runtime throws
        // NoSuchFieldError, which is caught so its slot stays 0.
        int[] mapping = new int[VerticalAlignment.values().length];
        try {
            mapping[VerticalAlignment.top.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[VerticalAlignment.center.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[VerticalAlignment.bottom.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$be$pellatix$advertising$banner$nativerenderer$VerticalAlignment = mapping;
    }
}
