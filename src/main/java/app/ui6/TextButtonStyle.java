/*
 * Describes a text-only button look that, unlike the two singleton styles, is a value: the
 * foreground color and setPadding flag given to the constructor fix every other field. Enabled
 * buttons use the given foreground color, disabled ones use the theme's disabledBackground, and
 * the modifier is always the plain companion modifier.
 */
package app.ui6;

import app.theme.AppShapes;
import app.theme.ColorsKt;

public final class TextButtonStyle implements ButtonStyle {
    public final float spacing = 4;
    public final w4.a1_2 shape;
    public final q1.e2_2 padding;
    public final i5.a0_2 minSize;
    public final long foregroundColor;
    public final boolean setPadding;

    @Override
    public String getStyleName() {
        return "TEXT_BUTTON";
    }

    @Override
    public float getSpacing() {
        return this.spacing;
    }

    @Override
    public w4.a1_2 getType() {
        return this.shape;
    }

    @Override
    public q1.e2_2 getPadding() {
        return this.padding;
    }

    @Override
    public i5.a0_2 getMinSize() {
        return this.minSize;
    }

    public TextButtonStyle(long foregroundColor, boolean setPadding) {
        this.foregroundColor = foregroundColor;
        this.setPadding = setPadding;
        this.shape = AppShapes.textButtonTextStyle;
        // With setPadding true, the padding is built with 16 as its second argument and 1 as its
        // third; otherwise both values are zero and the third argument is 3.
        if (setPadding) {
            this.padding = q1.e_2.b(0.0f, 16, 1);
        } else {
            this.padding = q1.e_2.b(0.0f, 0.0f, 3);
        }
        this.minSize = i5.a0_2.b;
    }

    @Override
    public long getContentColor(boolean enabled, x2.p_2 composer) {
        long color;
        x2.s_2 composerImpl = (x2.s_2)composer;
        composerImpl.Y(807621108);
        if (enabled) {
            composerImpl.Y(-1265192573);
            color = this.foregroundColor;
            composerImpl.p(false);
        } else {
            composerImpl.Y(-1265191396);
            color = ColorsKt.currentTheme(composerImpl).buttonColors.disabledBackground;
            composerImpl.p(false);
        }
        composerImpl.p(false);
        return color;
    }

    @Override
    public l3.t_2 getModifier(boolean enabled, x2.p_2 composer) {
        x2.s_2 composerImpl = (x2.s_2)composer;
        composerImpl.Y(193651067);
        // The enabled flag is not used here, so enabled and disabled text buttons get the same
        // modifier.
        l3.q_2 modifier = l3.t_2.Companion;
        composerImpl.p(false);
        return modifier;
    }

    @Override
    public int hashCode() {
        // The fixed Boolean.hashCode(false) term, 1237, mirrors the isUnderlined value that
        // toString always prints as false.
        return Boolean.hashCode(false) + e3.c_2.f(Long.hashCode(this.foregroundColor) * 31, 31, this.setPadding);
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // Only foregroundColor and setPadding are compared, which covers all state, since shape,
        // padding and minimum size follow from them.
        if (object instanceof TextButtonStyle && s3.y_2.c(this.foregroundColor, ((TextButtonStyle)object).foregroundColor)) {
            TextButtonStyle other = (TextButtonStyle)object;
            return this.setPadding == other.setPadding;
        }
        return false;
    }

    @Override
    public String toString() {
        return "Text(foregroundColor=" + s3.y_2.i(this.foregroundColor) + ", setPadding=" + this.setPadding + ", isUnderlined=false)";
    }
}
