/*
 * Holds the single FontStyleCompanion instance created when the class loads.
 */
package app.coroutine;

import org.jetbrains.annotations.NotNull;

public abstract class FontStyleCompanionHolder {
    @NotNull
    public static final FontStyleCompanion Companion = new FontStyleCompanion();
}
