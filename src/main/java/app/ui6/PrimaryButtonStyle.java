/*
 * Supplies the primary button look as a singleton: spacing, padding, shape and minimum size are
 * set once in the static block. The content color and background modifier read the current theme
 * through the composer and switch on the enabled flag. Equality is by type, so any two instances
 * compare equal and share one hash code.
 */
package app.ui6;

import app.theme.AppShapes;
import app.theme.ColorsKt;

public final class PrimaryButtonStyle implements ButtonStyle {
    public static final float SPACING;
    public static final w4.a1_2 SHAPE;
    public static final q1.e2_2 PADDING;
    public static final i5.a0_2 MIN_SIZE;
    /**
     * INSTANCE is created before the static block runs, but the getters read the static fields at
     * call time, so they return the values once class setup has finished.
     */
    public static final PrimaryButtonStyle INSTANCE = new PrimaryButtonStyle();

    @Override
    public String getStyleName() {
        return "PRIMARY_BUTTON";
    }

    @Override
    public float getSpacing() {
        return SPACING;
    }

    @Override
    public w4.a1_2 getType() {
        return SHAPE;
    }

    @Override
    public q1.e2_2 getPadding() {
        return PADDING;
    }

    @Override
    public i5.a0_2 getMinSize() {
        return MIN_SIZE;
    }

    @Override
    public long getContentColor(boolean enabled, x2.p_2 composer) {
        long color;
        x2.s_2 composerImpl = (x2.s_2)composer;
        // Each path makes two Y calls and two p(false) calls, in matching number; any new branch
        // has to keep that balance.
        composerImpl.Y(-1261105097);
        if (enabled) {
            composerImpl.Y(-741217022);
            color = ColorsKt.currentTheme(composerImpl).buttonColors.onPrimary;
        } else {
            composerImpl.Y(-741215965);
            color = ColorsKt.currentTheme(composerImpl).buttonColors.onDisabled;
        }
        composerImpl.p(false);
        composerImpl.p(false);
        return color;
    }

    @Override
    public l3.t_2 getModifier(boolean enabled, x2.p_2 composer) {
        x2.s_2 composerImpl = (x2.s_2)composer;
        composerImpl.Y(223117136);
        l3.q_2 companion = l3.t_2.Companion;
        l3.t_2 modifier = s3.l0_2.r(companion, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, y1.g_2.c(8), 518143);
        l3.t_2 background;
        if (!enabled) {
            composerImpl.Y(-1726533675);
            background = k1.o_2.g(companion, ColorsKt.currentTheme(composerImpl).buttonColors.disabledBackground, s3.l0_2.b);
            composerImpl.p(false);
        } else {
            composerImpl.Y(-1726436025);
            composerImpl.p(false);
            // primaryBackground takes no composer, so it is called after the branch's p(false)
            // rather than between the pair.
            background = ColorsKt.primaryBackground(companion);
        }
        // The base modifier from s3.l0_2.r, built with y1.g_2.c(8), comes first, and the
        // background is joined to it with d0.
        l3.t_2 result = modifier.d0(background);
        composerImpl.p(false);
        return result;
    }

    @Override
    public String toString() {
        return "Primary";
    }

    @Override
    public int hashCode() {
        return 747005968;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        return object instanceof PrimaryButtonStyle;
    }

    static {
        SPACING = 8;
        SHAPE = AppShapes.buttonTextStyle;
        float horizontalPadding = 12;
        float verticalPadding = 10;
        PADDING = new q1.e2_2(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        MIN_SIZE = i5.a0_2.b;
    }
}
