/*
 * Builds an optional modifier chain. When enabled and ContentComponents.isSupported, it appends a
 * FunctionStateFactory for scrollHandler; if addPadding is also set, the receiver is first
 * replaced by a PageLayer carrying defaultPadding. Otherwise the receiver is returned unchanged.
 */
package app.padding;

import app.pages.PageLayer;
import functional.Modifier;
import functional.ModifierCompanion;
import kotlin.jvm.functions.Function0;
import layout.lookahead.PaddingValues;

public abstract class ScrollPaddingKt {
    /**
     * ScrollInsetsNode.boundsExpansion also reads these values to size its bounds extension.
     */
    public static final PaddingValues defaultPadding = new PaddingValues(10, 40, 10, 40);

    public static final Modifier withOptionalPadding(ModifierCompanion $this$withOptionalPadding, boolean enabled, boolean addPadding, Function0 scrollHandler) {
        Modifier modifier = $this$withOptionalPadding;
        if (enabled) {
            if (ContentComponents.isSupported) {
                if (addPadding) {
                    modifier = new PageLayer(defaultPadding);
                    $this$withOptionalPadding.getClass();
                }
                modifier = modifier.then(new FunctionStateFactory(scrollHandler));
            }
        }
        return modifier;
    }
}
