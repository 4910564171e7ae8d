/*
 * Exposes one shared LocalListener instance, created once when the class initializes.
 */
package app.flow;

import org.jetbrains.annotations.NotNull;

public abstract class FlowDefaults {
    @NotNull
    public static final LocalListener Companion = new LocalListener();
}
