/*
 * Replays NavHostContent.AnimatedNavContent with the arguments captured when a recompose scope was
 * set up. Its two parameters are the composer and an Integer.
 */
package app.advertising.navigation;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import functional.t_2;

import app.advertising.navigation.e_2;

import app.color.m1_2;

import snapshot.j_2;
import snapshot.p_2;

public final class ContentInvoker implements Function2 {
    public final e_2 navigator;
    public final t_2 enterTransition;
    public final boolean popEnabled;
    public final m1_2 animationSpec;
    public final float cornerRadius;
    public final long duration;
    public final long primaryColor;
    public final long secondaryColor;
    public final f3.e_2 content;

    public ContentInvoker(e_2 navigator, t_2 enterTransition, boolean popEnabled, m1_2 animationSpec, float cornerRadius, long duration, long primaryColor, long secondaryColor, f3.e_2 content, int changed) {
        this.navigator = navigator;
        this.enterTransition = enterTransition;
        this.popEnabled = popEnabled;
        this.animationSpec = animationSpec;
        this.cornerRadius = cornerRadius;
        this.duration = duration;
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p_2 composer = (p_2) obj;
        ((Integer) obj2).getClass();
        // The captured values are those AnimatedNavContent resolved before creating this object,
        // so a replay uses any defaults chosen then, such as the theme shape, rather than the
        // caller's originals. The Integer is only dereferenced, which throws NullPointerException
        // if it is null. A fixed flag value from j_2.y is passed in its place.
        NavHostContent.AnimatedNavContent(this.navigator, this.enterTransition, this.popEnabled, this.animationSpec, this.cornerRadius, this.duration, this.primaryColor, this.secondaryColor, this.content, composer, j_2.y(100663305));
        return Unit.a;
    }
}
