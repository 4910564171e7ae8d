/*
 * Replays an HtmlContent.RenderHtml call with a stored string, Modifier, long, TextStyleSpec and
 * one-argument callback, as a (composer, int) function that returns Unit.
 */
package app.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import functional.Modifier;

import style.TextStyleSpec;

import snapshot.Composer;
import snapshot.ComposeUpdater;

public final class TitledLambda implements Function2 {

    public final String title;
    /**
     * The names do not match the contents: textStyle holds the Modifier and icon holds the
     * TextStyleSpec, and each goes to RenderHtml at its own argument position.
     */
    public final Modifier textStyle;
    public final long size;
    public final TextStyleSpec icon;
    public final Function1 onClick;
    public final int flags;
    public final int mask;

    @Override
    public final Object invoke(Object composer, Object i) {
        Composer composer2 = (Composer) composer;
        ((Integer) i).getClass();
        // As in TextLambda, flags gets bit 1 OR-ed in and mask passes through untouched; the value
        // of the incoming int is never used.
        int i2 = ComposeUpdater.updateChangedFlags(this.flags | 1);
        HtmlContent.RenderHtml(this.title, this.textStyle, this.size, this.icon, this.onClick, composer2, i2, this.mask);
        return Unit.INSTANCE;
    }

    public TitledLambda(String str, Modifier modifier, long j, TextStyleSpec textStyleSpec, Function1 function1, int flags, int flags2) {
        this.title = str;
        this.textStyle = modifier;
        this.size = j;
        this.icon = textStyleSpec;
        this.onClick = function1;
        this.flags = flags;
        this.mask = flags2;
    }
}
