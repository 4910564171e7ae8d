/*
 * Draws a favorite indicator icon. When favorite is true it shows a filled favorite icon in the
 * active color; otherwise it shows an outline icon in the inactive color. Both are padded by 8 and
 * have no content description. Drawing is skipped when the flags show nothing needs composing.
 */
package app.address.form;

import app.jobs.IconComposables;

import app.layout3.LayoutFunctions;

import app.theme.ThemeColors;

import app.util2.FavoriteIcons;
import app.util2.Logger2;

import functional.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import snapshot.ComposeLocals;
import snapshot.Composer;
import snapshot.ComposerImpl;
import snapshot.LocalMarker;

import vector.ImageVector;

public final class ThemedIconContent implements Function2 {
    public final boolean favorite;

    public ThemedIconContent(boolean favorite) {
        this.favorite = favorite;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        Composer composer2 = (Composer) composer;
        int changed = (Integer) flags;
        boolean shouldCompose = (changed & 3) != 2;
        int skip = changed & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer2;
        if (composerImpl.shouldExecute(skip, shouldCompose)) {
            LocalMarker marker = ComposeLocals.marker;
            // Each state uses its own replace group key, so flipping favorite swaps the group
            // rather than updating it in place.
            if (this.favorite) {
                composerImpl.startReplaceGroup(267070607);
                ImageVector favoriteIcon = Logger2.getFavoriteIcon();
                long colorOnPrimary = ThemeColors.activeIconColor;
                // Both branches pass the same padding, null description and flag value 432, so
                // only the icon and color differ.
                IconComposables.icon(favoriteIcon, null, LayoutFunctions.padding(Modifier.Companion, 8), colorOnPrimary, composerImpl, 432, 0);
                composerImpl.end(false);
            } else {
                composerImpl.startReplaceGroup(267312159);
                ImageVector borderIcon = FavoriteIcons.getFavoriteBorderIcon();
                long colorOnSurfaceVariant = ThemeColors.inactiveIconColor;
                IconComposables.icon(borderIcon, null, LayoutFunctions.padding(Modifier.Companion, 8), colorOnSurfaceVariant, composerImpl, 432, 0);
                composerImpl.end(false);
            }
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
