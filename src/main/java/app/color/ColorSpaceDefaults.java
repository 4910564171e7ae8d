/*
 * Holds only a static Companion, an UpdateMessage made once when the class loads.
 */
package app.color;

import org.jetbrains.annotations.NotNull;

public abstract class ColorSpaceDefaults {
    @NotNull
    public static final UpdateMessage Companion;

    static {
        Companion = new UpdateMessage();
    }
}
