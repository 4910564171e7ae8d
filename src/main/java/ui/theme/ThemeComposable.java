/*
 * Captures every argument of a UiComponentsKt.Outline call. When invoked with a composer, it calls
 * Outline again with those same arguments and only the changed flags adjusted.
 */
package ui.theme;

import app.color.TextStyle;
import app.ui2.UiComponentsKt;
import composable.ComposableLambda;
import functional.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import snapshot.ComposeUpdater;
import snapshot.Composer;

public final class ThemeComposable implements Function2 {
    /**
     * Despite its name, this holds a Modifier and is passed as the first argument of Outline.
     */
    public final Modifier $text;
    public final TextStyle $style;
    public final long $color;
    public final long $backgroundColor;
    public final float $alpha;
    public final ComposableLambda layout;
    public final int $changed;
    public final int $defaultFlags;

    public ThemeComposable(Modifier modifier, TextStyle textStyle, long color, long backgroundColor, float alpha, ComposableLambda layout, int changed, int defaultFlags) {
        this.$text = modifier;
        this.$style = textStyle;
        this.$color = color;
        this.$backgroundColor = backgroundColor;
        this.$alpha = alpha;
        this.layout = layout;
        this.$changed = changed;
        this.$defaultFlags = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The lowest bit is set before the flags go through updateChangedFlags. For example, a
        // captured value of 4 becomes 5 first.
        int changed = ComposeUpdater.updateChangedFlags(this.$changed | 1);
        UiComponentsKt.Outline(this.$text, this.$style, this.$color, this.$backgroundColor, this.$alpha, this.layout, composer, changed, this.$defaultFlags);
        return Unit.a;
    }
}
