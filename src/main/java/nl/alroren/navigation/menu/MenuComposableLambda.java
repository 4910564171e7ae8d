/*
 * Wraps three composable calls as two-argument functions. invoke forwards target, two ints and the
 * composer, choosing the call by variant. Variants 0 and 1 return the call's result, and variant 2
 * returns Unit.
 */
package nl.alroren.navigation.menu;

import app.address.form.OfferScreens;

import functional.ContextKeys;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import nl.alroren.navigation.scaffold.ScaffoldedLoaderKt;

import snapshot.j_2;
import snapshot.p_2;

import y3.g_2;

public final class MenuComposableLambda implements Function2 {
    public final Object target;
    public final int firstInt;
    public final int secondInt;
    public final int variant;

    // Variant 0: menu drawer content, variant 1: scaffolded loader content, variant 2: menu item row.

    @Override
    public Object invoke(Object composer, Object changed) {
        // Any variant other than 0 or 1 reaches the default branch and casts target to g_2.
        switch (variant) {
            case 0:
                return MenuDrawerViewKt.invokeMenuDrawerViewModel((MenuViewModel) target, firstInt, secondInt, (p_2) composer, ((Integer) changed).intValue());
            case 1:
                return ScaffoldedLoaderKt.invokeScaffoldedLoader((ContextKeys) target, firstInt, secondInt, (p_2) composer, ((Integer) changed).intValue());
            default: {
                ((Integer) changed).getClass();
                // Variant 2 ignores the value of changed and always passes j_2.y(1).
                OfferScreens.MenuItemRow(firstInt, secondInt, (g_2) target, (p_2) composer,
                        j_2.y(1));
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Takes the variant directly, so callers decide here between the drawer and loader calls.
     */
    public MenuComposableLambda(Object target, int firstInt, int secondInt, int variant) {
        this.variant = variant;
        this.target = target;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
    }

    /**
     * The fourth argument is not stored. This form always produces variant 2, with a g_2 target.
     */
    public MenuComposableLambda(int firstInt, int secondInt, g_2 target, int unused) {
        this.variant = 2;
        this.firstInt = firstInt;
        this.secondInt = secondInt;
        this.target = target;
    }
}
