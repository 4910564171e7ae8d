/*
 * Defines the secondary button look as a singleton, with the same spacing, shape, padding and
 * minimum size values as the primary style but its own name, content colors and background. The
 * content color is the theme's onSecondary when enabled and onDisabled otherwise. The modifier
 * adds a theme background color, secondaryBackground or disabledBackground, to a fixed base
 * modifier.
 */
package app.ui6;

import app.theme.AppShapes;
import app.theme.ColorsKt;

public final class SecondaryButtonStyle implements ButtonStyle {
    public static final float SPACING;
    public static final w4.a1_2 SHAPE;
    public static final q1.e2_2 PADDING;
    public static final i5.a0_2 MIN_SIZE;
    public static final SecondaryButtonStyle INSTANCE = new SecondaryButtonStyle();

    @Override
    public String getStyleName() {
        return "SECONDARY_BUTTON";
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
        composerImpl.Y(353180393);
        if (enabled) {
            composerImpl.Y(103945005);
            color = ColorsKt.currentTheme(composerImpl).buttonColors.onSecondary;
        } else {
            composerImpl.Y(103945845);
            color = ColorsKt.currentTheme(composerImpl).buttonColors.onDisabled;
        }
        composerImpl.p(false);
        composerImpl.p(false);
        return color;
    }

    @Override
    public l3.t_2 getModifier(boolean enabled, x2.p_2 composer) {
        x2.s_2 composerImpl = (x2.s_2)composer;
        composerImpl.Y(761604034);
        // Built before the branch because it does not depend on the enabled flag; only the color
        // chosen below does.
        l3.t_2 modifier = s3.l0_2.r(l3.t_2.Companion, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, y1.g_2.c(8), 518143);
        long color;
        if (enabled) {
            composerImpl.Y(1757044075);
            color = ColorsKt.currentTheme(composerImpl).buttonColors.secondaryBackground;
        } else {
            composerImpl.Y(1757045066);
            color = ColorsKt.currentTheme(composerImpl).buttonColors.disabledBackground;
        }
        // This p(false) balances the branch's Y call; the final p(false) balances the Y at method
        // entry.
        composerImpl.p(false);
        modifier = k1.o_2.g(modifier, color, s3.l0_2.b);
        composerImpl.p(false);
        return modifier;
    }

    @Override
    public String toString() {
        return "Secondary";
    }

    @Override
    public int hashCode() {
        return 1637842946;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // Any SecondaryButtonStyle equals any other, which keeps the fixed hash code consistent
        // with equals.
        return object instanceof SecondaryButtonStyle;
    }

    static {
        // Spacing 8 and padding 12 horizontal by 10 vertical, per the local names, match the
        // primary style.
        SPACING = 8;
        SHAPE = AppShapes.buttonTextStyle;
        float horizontalPadding = 12;
        float verticalPadding = 10;
        PADDING = new q1.e2_2(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        MIN_SIZE = i5.a0_2.b;
    }
}
