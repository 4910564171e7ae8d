/*
 * Composes favorites content after first building one item handler. When the composer's O check
 * accepts the incoming flags, it combines the UI state with the back and bookmark callbacks into
 * an OfferDetailsRequest and keeps it through the composer across passes. It then calls
 * FavoriteFoldersKt.FavoritesContent with that handler in place of the two callbacks, and passes
 * the other twenty captured fields unchanged. When the check fails it calls R and returns.
 */
package app.favorites2;

import app.compose.ComposeFunction3;
import app.folders2.FavoritesUiState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import snapshot.i1_2;
import snapshot.o_2;
import snapshot.p_2;
import snapshot.s_2;
import snapshot.u_2;

public final class ContentLambda implements Function2 {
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
    public final /* synthetic */ Function1 $onBack;
    public final /* synthetic */ Function1 $onBookmark;
    public final /* synthetic */ Function0 $onDismiss;
    public final /* synthetic */ Function1 $onSearch;
    public final /* synthetic */ Function2 $onUpdate;
    public final /* synthetic */ Function1 $onScroll;
    public final /* synthetic */ ComposeFunction3 $screen;
    public final /* synthetic */ Function0 $onClose;

    /**
     * Unlike the other classes here that replay a call, no flag int is captured; invoke always
     * passes 0 as the flag word of FavoritesContent.
     */
    public ContentLambda(FavoritesUiState navigator, Function1 onSelect, Function0 onAction, Function1 onOpen, Function2 onMove, Function1 onRemove, Function1 onRename, Function0 onRefresh,
            Function0 onRetry, Function0 onLogin, Function1 onToggle, Function0 onCreate, Function2 onReorder, Function1 onChange, Function1 onBack, Function1 onBookmark,
            Function0 onDismiss, Function1 onSearch, Function2 onUpdate, Function1 onScroll, ComposeFunction3 screen, Function0 onClose) {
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
        this.$onBack = onBack;
        this.$onBookmark = onBookmark;
        this.$onDismiss = onDismiss;
        this.$onSearch = onSearch;
        this.$onUpdate = onUpdate;
        this.$onScroll = onScroll;
        this.$screen = screen;
        this.$onClose = onClose;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        p_2 composer = (p_2) composerArg;
        int flags = ((Number) changedArg).intValue();
        s_2 composerImpl = (s_2) composer;
        // O receives the lowest flag bit and whether the low two bits differ from 2. For example,
        // flags 3 gives O(1, true) and flags 2 gives O(0, false). On false, R is called and
        // nothing below runs.
        if (!composerImpl.O(flags & 1, (flags & 3) != 2)) {
            composerImpl.R();
            return Unit.INSTANCE;
        }
        i1_2 composeLocals = u_2.a;
        FavoritesUiState favoritesUiState = this.$navigator;
        // The three change checks are joined with | rather than ||, so h and both f calls run on
        // every pass in a fixed order, even when an earlier check is already true.
        boolean navigatorChanged = composerImpl.h(favoritesUiState);
        Function1 onBack = this.$onBack;
        boolean backChanged = navigatorChanged | composerImpl.f(onBack);
        Function1 onBookmark = this.$onBookmark;
        boolean anyChanged = backChanged | composerImpl.f(onBookmark);
        // Remembered handler combining the state with the back and bookmark callbacks.
        Object remembered = composerImpl.L();
        // A new OfferDetailsRequest is built only when one of the checks was true or L yields the
        // shared o_2.b object. Otherwise the stored instance is reused, so FavoritesContent
        // receives the same handler object across those passes.
        if (anyChanged || remembered == o_2.b) {
            remembered = new OfferDetailsRequest(favoritesUiState, onBack, onBookmark);
            composerImpl.j0(remembered);
        }
        // The stored object fills the Function1 slot that BodyLambda fills with onItemEvent, so
        // whatever L returned must be a Function1 or this cast throws.
        FavoriteFoldersKt.FavoritesContent(favoritesUiState, this.$onSelect, this.$onAction, this.$onOpen, this.$onMove, this.$onRemove, this.$onRename, this.$onRefresh,
                this.$onRetry, this.$onLogin, this.$onToggle, this.$onCreate, this.$onReorder, this.$onChange, (Function1) remembered, this.$onDismiss, this.$onSearch,
                this.$onUpdate, this.$onScroll, this.$screen, this.$onClose, composerImpl, 0);
        return Unit.INSTANCE;
    }
}
