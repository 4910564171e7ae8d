/*
 * Describes a font's weight along with integer min and max values; FontLoaderBase reports its
 * weight as the min.
 */
package app.coroutine;

import org.jetbrains.annotations.NotNull;

public interface FontWeightSpec {
    @NotNull
    public static final FontWeightSpecCompanion Companion = FontWeightSpecCompanion.INSTANCE;

    FontWeight getWeight();

    int getMax();

    int getMin();
}
