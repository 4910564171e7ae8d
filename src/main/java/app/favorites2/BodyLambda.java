/*
 * Keeps the twenty-one arguments of a FavoritesContent call in final fields and repeats that call
 * on demand. The constructor copies each argument. invoke casts its first argument to p_2, then
 * passes every field in declaration order, followed by that composer and a flag value, to
 * FavoriteFoldersKt.FavoritesContent. No field is changed after construction, so each invoke makes
 * the same call with the same objects.
 */
package app.favorites2;

import app.compose.ComposeFunction3;
import app.folders2.FavoritesUiState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import snapshot.p_2;

// Restart lambda that re-invokes FavoritesContent with the captured arguments.
public final class BodyLambda implements Function2 {
    public final /* synthetic */ FavoritesUiState $navigator;
    public final /* synthetic */ Function1 $onSelect;
    public final /* synthetic */ Function0 $onAction;
    public final /* synthetic */ Function1 $onOpen;
    public final /* synthetic */ Function2 $onMove;
    public final /* synthetic */ Function1 $onRemove;
    public final /* synthetic */ Function1 $onRename;
    public final /* synthetic */ Function0 $onRefresh;
    public final /* synthetic */ Function0 $onRetry;
    public final /* synthetic */ Function0 $onLogin;
    public final /* synthetic */ Function1 $onToggle;
    public final /* synthetic */ Function0 $onCreate;
    public final /* synthetic */ Function2 $onReorder;
    public final /* synthetic */ Function1 $onChange;
    public final /* synthetic */ Function1 $onItemEvent;
    public final /* synthetic */ Function0 $onDismiss;
    public final /* synthetic */ Function1 $onSearch;
    public final /* synthetic */ Function2 $onUpdate;
    public final /* synthetic */ Function1 $onScroll;
    public final /* synthetic */ ComposeFunction3 $screen;
    public final /* synthetic */ Function0 $onClose;

    /**
     * Fields are assigned in parameter order, and invoke passes them on in that same order. Many
     * slots share a type: nine are Function1, seven Function0 and three Function2. Swapping two of
     * them still compiles but hands the wrong callback to FavoritesContent.
     */
    public BodyLambda(FavoritesUiState navigator, Function1 onSelect, Function0 onAction, Function1 onOpen, Function2 onMove, Function1 onRemove, Function1 onRename,
            Function0 onRefresh, Function0 onRetry, Function0 onLogin, Function1 onToggle, Function0 onCreate, Function2 onReorder, Function1 onChange,
            Function1 onItemEvent, Function0 onDismiss, Function1 onSearch, Function2 onUpdate, Function1 onScroll, ComposeFunction3 screen, Function0 onClose,
            int changed) {
        this.$navigator = navigator;
        this.$onSelect = onSelect;
        this.$onAction = onAction;
        this.$onOpen = onOpen;
        this.$onMove = onMove;
        this.$onRemove = onRemove;
        this.$onRename = onRename;
        this.$onRefresh = onRefresh;
        this.$onRetry = onRetry;
        this.$onLogin = onLogin;
        this.$onToggle = onToggle;
        this.$onCreate = onCreate;
        this.$onReorder = onReorder;
        this.$onChange = onChange;
        this.$onItemEvent = onItemEvent;
        this.$onDismiss = onDismiss;
        this.$onSearch = onSearch;
        this.$onUpdate = onUpdate;
        this.$onScroll = onScroll;
        this.$screen = screen;
        this.$onClose = onClose;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // A caller passing anything but a p_2 here gets a ClassCastException before
        // FavoritesContent is reached.
        p_2 composer = (p_2) composerArg;
        ((Number) changedArg).intValue();
        // The flag word is x2.j_2.y(1), the same constant expression on every call.
        int changed = x2.j_2.y(1);
        // The composer follows all captured fields, and the flag word comes last, matching the
        // trailing parameters of FavoritesContent.
        FavoriteFoldersKt.FavoritesContent(this.$navigator, this.$onSelect, this.$onAction, this.$onOpen, this.$onMove, this.$onRemove, this.$onRename, this.$onRefresh,
                this.$onRetry, this.$onLogin, this.$onToggle, this.$onCreate, this.$onReorder, this.$onChange, this.$onItemEvent, this.$onDismiss, this.$onSearch,
                this.$onUpdate, this.$onScroll, this.$screen, this.$onClose, composer, changed);
        // Function2.invoke must return an object, so Unit.INSTANCE is the only result callers
        // receive.
        return Unit.INSTANCE;
    }
}
