/*
 * Holds sixteen arguments of a FavoritesOfflineIndicator call plus two int flag words, and invoke
 * repeats that call with the composer it receives. The state here is a FoldersUiState, while the
 * other classes in this package hold a FavoritesUiState. Both stored flag words feed the call,
 * each first passed through x2.j_2.y.
 */
package app.favorites2;

import app.compose.ComposeFunction3;
import app.folders2.FoldersUiState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import snapshot.p_2;

// Restart lambda that re-invokes FavoritesOfflineIndicator with the captured arguments.
public final class HeaderLambda implements Function2 {
    public final /* synthetic */ FoldersUiState $newState;
    public final /* synthetic */ Function1 $onSelect;
    public final /* synthetic */ Function0 $onAction;
    public final /* synthetic */ Function1 $onBookmark;
    public final /* synthetic */ Function2 $onBack;
    public final /* synthetic */ Function1 $onRemove;
    public final /* synthetic */ Function1 $onRename;
    public final /* synthetic */ Function0 $onRefresh;
    public final /* synthetic */ Function0 $onRetry;
    public final /* synthetic */ Function0 $onLogin;
    public final /* synthetic */ Function0 $onCreate;
    public final /* synthetic */ Function1 $onToggle;
    public final /* synthetic */ Function2 $onMove;
    public final /* synthetic */ Function1 $onChange;
    public final /* synthetic */ ComposeFunction3 $screen;
    public final /* synthetic */ Function0 $onClose;
    public final /* synthetic */ int $$changed;
    public final /* synthetic */ int $$changed1;

    /**
     * The two trailing ints are kept as $$changed and $$changed1. The object arguments are stored
     * in the exact order in which invoke passes them to FavoritesOfflineIndicator.
     */
    public HeaderLambda(FoldersUiState newState, Function1 onSelect, Function0 onAction, Function1 onBookmark, Function2 onBack, Function1 onRemove, Function1 onRename,
            Function0 onRefresh, Function0 onRetry, Function0 onLogin, Function0 onCreate, Function1 onToggle, Function2 onMove, Function1 onChange,
            ComposeFunction3 screen, Function0 onClose, int changed, int changed1) {
        this.$newState = newState;
        this.$onSelect = onSelect;
        this.$onAction = onAction;
        this.$onBookmark = onBookmark;
        this.$onBack = onBack;
        this.$onRemove = onRemove;
        this.$onRename = onRename;
        this.$onRefresh = onRefresh;
        this.$onRetry = onRetry;
        this.$onLogin = onLogin;
        this.$onCreate = onCreate;
        this.$onToggle = onToggle;
        this.$onMove = onMove;
        this.$onChange = onChange;
        this.$screen = screen;
        this.$onClose = onClose;
        this.$$changed = changed;
        this.$$changed1 = changed1;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The composer must be a p_2; any other type fails this cast.
        p_2 composer = (p_2) composerArg;
        ((Number) changedArg).intValue();
        // Only the first word has its lowest bit forced on before x2.j_2.y: a stored 6 becomes 7,
        // while a stored 7 stays 7.
        int changed = x2.j_2.y(this.$$changed | 1);
        // The second word reaches x2.j_2.y unmodified.
        int changed1 = x2.j_2.y(this.$$changed1);
        // The composer and both computed words follow the sixteen captured fields.
        FavoriteFoldersKt.FavoritesOfflineIndicator(this.$newState, this.$onSelect, this.$onAction, this.$onBookmark, this.$onBack, this.$onRemove, this.$onRename,
                this.$onRefresh, this.$onRetry, this.$onLogin, this.$onCreate, this.$onToggle, this.$onMove, this.$onChange, this.$screen, this.$onClose,
                composer, changed, changed1);
        return Unit.INSTANCE;
    }
}
