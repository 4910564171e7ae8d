/*
 * Captures the arguments for CategoryFoldersScreenKt.CategoryFoldersScaffold. invoke replays them
 * with the composer it is given, so the scaffold is rendered again with the same inputs.
 */
package app.navigation.actions;

import app.aisles.CategoriesViewState;

import iy.n_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import snapshot.j_2;
import snapshot.p_2;

public final class ScreenWrapperLambda implements Function2 {
    public final Function0 onReady;
    public final Function0 onRefresh;
    public final CategoriesViewState state;
    public final Function1 onSelect;
    public final Function1 onDismiss;
    public final Function2 content;
    public final Function1 onBack;
    public final Function2 header;
    public final Function1 onAction;
    public final n_2 config;
    public final Function2 footer;
    public final Function2 overlay;
    public final Function1 onLoad;
    /**
     * These stored flags, not the ones passed to invoke, drive the call; invoke always sets bit 0
     * before passing them through j_2.y.
     */
    public final int flags;

    /**
     * Arguments reach the scaffold in the order given here, which is not the order
     * ScreenContentLambda uses, so callers must match each constructor separately.
     */
    public ScreenWrapperLambda(CategoriesViewState state,
                               Function0 onRefresh,
                               Function1 onSelect,
                               Function1 onDismiss,
                               Function2 content,
                               Function1 onBack,
                               Function2 header,
                               Function1 onAction,
                               n_2 config,
                               Function2 footer,
                               Function2 overlay,
                               Function1 onLoad,
                               Function0 onReady,
                               int flags) {
        this.state = state;
        this.onRefresh = onRefresh;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.content = content;
        this.onBack = onBack;
        this.header = header;
        this.onAction = onAction;
        this.config = config;
        this.footer = footer;
        this.overlay = overlay;
        this.onLoad = onLoad;
        this.onReady = onReady;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object flagsObj) {
        // The composer must be a p_2, or this cast throws ClassCastException.
        p_2 composer2 = (p_2) composer;
        // flagsObj is ignored. For stored flags 4 the scaffold receives j_2.y(5); for flags 1 it
        // receives j_2.y(1), since bit 0 is already set.
        CategoryFoldersScreenKt.CategoryFoldersScaffold(state,
                onRefresh,
                onSelect,
                onDismiss,
                content,
                onBack,
                header,
                onAction,
                config,
                footer,
                overlay,
                onLoad,
                onReady,
                composer2,
                j_2.y(flags | 1));
        return Unit.a;
    }
}
