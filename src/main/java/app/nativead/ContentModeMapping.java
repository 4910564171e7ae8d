/*
 * Filled once when the class loads: fit maps to 1, fill maps to 2 and every other ordinal to 0.
 */
package app.nativead;

import be.pellatix.advertising.banner.nativerenderer.ContentMode;

// Ordinal-to-case table used when switching over ContentMode.
public abstract class ContentModeMapping {
    public static final int[] $SwitchMap$be$pellatix$advertising$banner$nativerenderer$ContentMode;

    static {
        // Sized by the current count of constants; when a listed constant is missing at runtime,
        // NoSuchFieldError is caught and its slot stays 0.
        int[] mapping = new int[ContentMode.values().length];
        try {
            mapping[ContentMode.fit.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ContentMode.fill.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$be$pellatix$advertising$banner$nativerenderer$ContentMode = mapping;
    }
}
