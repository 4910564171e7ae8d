/*
 * Fits three composable calls to Kotlin's two-argument function shape. Each constructor fixes a
 * variant and captures a target, an int, a callback and flags, and invoke passes the composer and
 * changed argument to the matching call. Variants 0 and 1 return that call's result, and variant 2
 * returns Unit.
 */
package nl.alroren.navigation.menu;

import f3.e_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import nl.alroren.navigation.splash.SplashViewKt;
import nl.alroren.navigation.splash.SplashViewModel;

import snapshot.j_2;
import snapshot.p_2;

import app.address.form.PopupDialogs;

import y3.g_2;

public final class MenuActionLambda implements Function2 {
    public final Function0 onAction;
    /**
     * Typed Object because its real type depends on the variant: g_2 for 0, SplashViewModel for 1
     * and e_2 for 2. invoke casts it back.
     */
    public final Object target;
    public final int index;
    public final int changedFlags;
    public final int variant;

    // Variant 0: MenuItemsViewKt.relayMenuRowComponent, variant 1: SplashViewKt.recomposeSplashViewModel,
    // variant 2: PopupDialogs.showDialogState.

    @Override
    public Object invoke(Object composer, Object changed) {
        // Only the three constructors set variant, and they set it to 0, 1 or 2, so the default
        // branch handles exactly variant 2.
        switch (variant) {
            case 0:
                return MenuItemsViewKt.relayMenuRowComponent((g_2) target, index, onAction,
                        changedFlags, (p_2) composer, ((Integer) changed).intValue());
            case 1:
                return SplashViewKt.recomposeSplashViewModel((SplashViewModel) target, onAction, index,
                        changedFlags, (p_2) composer, ((Integer) changed).intValue());
            default: {
                ((Integer) changed).getClass();
                PopupDialogs.showDialogState(onAction, (e_2) target, (p_2) composer,
                        j_2.y(index | 1), changedFlags);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * The constructors differ only in parameter order and types, so the argument order a caller
     * uses picks the variant.
     */
    public MenuActionLambda(g_2 target, int index, Function0 onAction, int changedFlags) {
        this.variant = 0;
        this.target = target;
        this.index = index;
        this.onAction = onAction;
        this.changedFlags = changedFlags;
    }

    public MenuActionLambda(SplashViewModel target, Function0 onAction, int index, int changedFlags) {
        this.variant = 1;
        this.target = target;
        this.onAction = onAction;
        this.index = index;
        this.changedFlags = changedFlags;
    }

    public MenuActionLambda(Function0 onAction, e_2 target, int index, int changedFlags) {
        this.variant = 2;
        this.onAction = onAction;
        this.target = target;
        this.index = index;
        this.changedFlags = changedFlags;
    }
}
