/*
 * Holds the twenty-four arguments of a FavoritesTabs call and one flag word, and invoke replays
 * them into FavoriteFoldersKt.FavoritesTabs with the p_2 composer it is given. This is the widest
 * call in the package. Besides the callbacks the other classes carry, it takes onBack and
 * onBookmark as separate Function1 values and also onFilter, which no other class here captures.
 */
package app.favorites2;

import app.compose.ComposeFunction3;
import app.folders2.FavoritesUiState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import snapshot.p_2;

// Restart lambda that re-invokes FavoritesTabs with the captured arguments.
public final class SectionLambda implements Function2 {
    public final /* synthetic */ FavoritesUiState $navigator;
    public final /* synthetic */ Function1 $onSelect;
    public final /* synthetic */ Function1 $onBack;
    public final /* synthetic */ Function1 $onBookmark;
    public final /* synthetic */ Function1 $onOpen;
    public final /* synthetic */ Function1 $onRemove;
    public final /* synthetic */ Function0 $onAction;
    public final /* synthetic */ Function0 $onRefresh;
    public final /* synthetic */ Function1 $onRename;
    public final /* synthetic */ Function0 $onRetry;
    public final /* synthetic */ Function2 $onMove;
    public final /* synthetic */ Function1 $onToggle;
    public final /* synthetic */ Function1 $onChange;
    public final /* synthetic */ Function1 $onSearch;
    public final /* synthetic */ Function0 $onLogin;
    public final /* synthetic */ Function2 $onReorder;
    public final /* synthetic */ Function0 $onCreate;
    public final /* synthetic */ Function0 $onDismiss;
    public final /* synthetic */ Function0 $onClose;
    public final /* synthetic */ Function1 $onScroll;
    public final /* synthetic */ Function2 $onUpdate;
    public final /* synthetic */ Function1 $onFilter;
    public final /* synthetic */ ComposeFunction3 $screen;
    public final /* synthetic */ Function0 $onShare;
    public final /* synthetic */ int $$changed;

    /**
     * The argument order here differs from the order in BodyLambda and ContentLambda, so argument
     * lists cannot be copied between them. With eleven Function1, eight Function0 and three
     * Function2 slots, a misplaced callback still compiles.
     */
    public SectionLambda(FavoritesUiState navigator, Function1 onSelect, Function1 onBack, Function1 onBookmark, Function1 onOpen, Function1 onRemove, Function0 onAction,
            Function0 onRefresh, Function1 onRename, Function0 onRetry, Function2 onMove, Function1 onToggle, Function1 onChange, Function1 onSearch, Function0 onLogin,
            Function2 onReorder, Function0 onCreate, Function0 onDismiss, Function0 onClose, Function1 onScroll, Function2 onUpdate, Function1 onFilter,
            ComposeFunction3 screen, Function0 onShare, int changed) {
        this.$navigator = navigator;
        this.$onSelect = onSelect;
        this.$onBack = onBack;
        this.$onBookmark = onBookmark;
        this.$onOpen = onOpen;
        this.$onRemove = onRemove;
        this.$onAction = onAction;
        this.$onRefresh = onRefresh;
        this.$onRename = onRename;
        this.$onRetry = onRetry;
        this.$onMove = onMove;
        this.$onToggle = onToggle;
        this.$onChange = onChange;
        this.$onSearch = onSearch;
        this.$onLogin = onLogin;
        this.$onReorder = onReorder;
        this.$onCreate = onCreate;
        this.$onDismiss = onDismiss;
        this.$onClose = onClose;
        this.$onScroll = onScroll;
        this.$onUpdate = onUpdate;
        this.$onFilter = onFilter;
        this.$screen = screen;
        this.$onShare = onShare;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // A first argument that is not a p_2 fails this cast.
        p_2 composer = (p_2) composerArg;
        ((Number) changedArg).intValue();
        // The stored word gets its lowest bit forced on before x2.j_2.y, so a stored 0 is sent as
        // y(1) and a stored 1 is sent unchanged.
        int changed = x2.j_2.y(this.$$changed | 1);
        // The composer and the computed word follow all twenty-four fields, which are passed in
        // declaration order.
        FavoriteFoldersKt.FavoritesTabs(this.$navigator, this.$onSelect, this.$onBack, this.$onBookmark, this.$onOpen, this.$onRemove, this.$onAction, this.$onRefresh,
                this.$onRename, this.$onRetry, this.$onMove, this.$onToggle, this.$onChange, this.$onSearch, this.$onLogin, this.$onReorder, this.$onCreate,
                this.$onDismiss, this.$onClose, this.$onScroll, this.$onUpdate, this.$onFilter, this.$screen, this.$onShare, composer, changed);
        // Unit.INSTANCE satisfies the object return type of Function2; nothing from the call is
        // passed back.
        return Unit.INSTANCE;
    }
}
