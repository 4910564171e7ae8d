/*
 * Holds only the companion that KeyEventKt.actionKind touches when classifying actions.
 */
package app.input;

import org.jetbrains.annotations.NotNull;

public abstract class KeyAction {

    @NotNull
    public static final KeyActionCompanion Companion = new KeyActionCompanion();
}
