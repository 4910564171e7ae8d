/*
 * Holds only a static Companion, a DeletionCreator made once when the class loads.
 */
package app.color;

import org.jetbrains.annotations.NotNull;

public abstract class ColorDefaults {
    @NotNull
    public static final DeletionCreator Companion;

    static {
        Companion = new DeletionCreator();
    }


}
