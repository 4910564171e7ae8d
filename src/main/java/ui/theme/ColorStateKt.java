/*
 * Exposes a static composition local whose default value is produced by DefaultColorSupplier,
 * which returns black.
 */
package ui.theme;

import snapshot.ComposeUpdater;
import snapshot.StaticProvider;

public abstract class ColorStateKt {

    public static final StaticProvider DefaultColorState = ComposeUpdater.staticLocalOf(DefaultColorSupplier.INSTANCE);
}
