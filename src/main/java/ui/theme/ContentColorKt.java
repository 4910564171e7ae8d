/*
 * Maps a color to the content color to draw on top of it, using the Colors read from the
 * composition. When no palette entry matches, it falls back to the default color local.
 */
package ui.theme;

import app.color.Color3;
import app.ui4.LambdaFactory;
import snapshot.ComposeLocals;
import snapshot.Composer;
import snapshot.ComposerImpl;
import snapshot.CompositionLocal;
import snapshot.LambdaHolder;
import snapshot.MutableStateImpl;

public abstract class ContentColorKt {

    /**
     * Read by contentColorFor, which casts the consumed value to Colors, so whatever this holder
     * provides must be a Colors instance.
     */
    public static final LambdaHolder LocalContentColor = new LambdaHolder(new LambdaFactory(22));

    public static final long contentColorFor(long color, Composer composer) {
        CompositionLocal compositionLocal = ComposeLocals.LOCAL;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // The group opened with this key is closed by endGroup before returning, and both consume
        // calls happen inside it.
        composerImpl.startGroup(-583917585);
        Colors colors = (Colors) composerImpl.consume(LocalContentColor);
        // The colors are checked in order: primary, primaryVariant, secondary, secondaryVariant,
        // background, surface, error. The first match wins. Both primary shades map to onPrimary
        // and both secondary shades to onSecondary. If color equals both primary and background,
        // onPrimary is returned. Unspecified is returned when nothing matches.
        long contentColor = Color3.equalsImpl(color, ((Color3) ((MutableStateImpl) colors.primary).getValue()).value) ? ((Color3) ((MutableStateImpl) colors.onPrimary).getValue()).value : Color3.equalsImpl(color, ((Color3) ((MutableStateImpl) colors.primaryVariant).getValue()).value) ? ((Color3) ((MutableStateImpl) colors.onPrimary).getValue()).value : Color3.equalsImpl(color, ((Color3) ((MutableStateImpl) colors.secondary).getValue()).value) ? ((Color3) ((MutableStateImpl) colors.onSecondary).getValue()).value : Color3.equalsImpl(color, ((Color3) ((MutableStateImpl) colors.secondaryVariant).getValue()).value) ? ((Color3) ((MutableStateImpl) colors.onSecondary).getValue()).value : Color3.equalsImpl(color, ((Color3) ((MutableStateImpl) colors.background).getValue()).value) ? ((Color3) ((MutableStateImpl) colors.onBackground).getValue()).value : Color3.equalsImpl(color, colors.getSurface()) ? colors.getOnSurface() : Color3.equalsImpl(color, ((Color3) ((MutableStateImpl) colors.error).getValue()).value) ? ((Color3) ((MutableStateImpl) colors.onError).getValue()).value : Color3.Unspecified;
        // 16 is the unspecified color: fall back to the provided default
        if (contentColor == 16) {
            // This also applies when a match is found but its on-color is itself unspecified.
            contentColor = ((Color3) composerImpl.consume(ColorStateKt.DefaultColorState)).value;
        }
        composerImpl.endGroup(false);
        return contentColor;
    }
}
