/*
 * Holds the shared default and sans-serif family instances and the companion object, each created
 * once when the class initialises.
 */
package app.coroutine;

import org.jetbrains.annotations.NotNull;

public abstract class FontFamilyHolder {
    @NotNull
    public static final ArrayChangeCreator Companion = new ArrayChangeCreator();
    public static final DefaultFontFamily defaultFamily = new DefaultFontFamily();
    public static final SansSerifFontFamily sansSerifFamily = new SansSerifFontFamily();
}
