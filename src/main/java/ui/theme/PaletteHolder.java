package ui.theme;

import org.jetbrains.annotations.NotNull;

public abstract class PaletteHolder {

    /**
     * The holder is abstract, so it exposes only this shared companion.
     */
    @NotNull
    public static final FlowCollector Companion = new FlowCollector();
}
