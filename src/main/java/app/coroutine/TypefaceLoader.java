/*
 * Creates a Typeface either from the sans-serif family or from a weight alone, each with an extra
 * int argument.
 */
package app.coroutine;

import android.graphics.Typeface;

public interface TypefaceLoader {
    Typeface loadFromFamily(SansSerifFontFamily sansSerifFontFamily, FontWeight fontWeight, int i);

    Typeface loadFromWeight(FontWeight fontWeight, int i);
}
