/*
 * Captures two ints, the UI state, a Function0, a boolean, a Function1, a Function2 and two flag
 * words. invoke replays them into FavoriteFoldersKt.FavoritesHeader with the composer it is given.
 */
package app.favorites2;

import app.folders2.FavoritesUiState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import snapshot.p_2;

// Restart lambda that re-invokes FavoritesHeader with the captured arguments.
public final class ScreenInvoker implements Function2 {
    public final /* synthetic */ int $position;
    public final /* synthetic */ int $count;
    public final /* synthetic */ int $$changed;
    public final /* synthetic */ int $$changed1;
    public final /* synthetic */ FavoritesUiState $navigator;
    public final /* synthetic */ Function0 $onAction;
    public final /* synthetic */ boolean $onBack;
    public final /* synthetic */ Function1 $onExpand;
    public final /* synthetic */ Function2 $screen;

    /**
     * The parameter order differs from the field declaration order: here the flag words come last
     * and are assigned last.
     */
    public ScreenInvoker(int position, int count, FavoritesUiState navigator, Function0 onAction, boolean onBack, Function1 onExpand, Function2 screen, int changed, int changed1) {
        this.$position = position;
        this.$count = count;
        this.$navigator = navigator;
        this.$onAction = onAction;
        this.$onBack = onBack;
        this.$onExpand = onExpand;
        this.$screen = screen;
        this.$$changed = changed;
        this.$$changed1 = changed1;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        p_2 composer = (p_2) composerArg;
        ((Number) changedArg).intValue();
        // Only the first word is altered, gaining its lowest bit before x2.j_2.y, so a stored 4 is
        // sent as y(5).
        int changed = x2.j_2.y(this.$$changed | 1);
        // The composer sits between the seven captured arguments and the two flag words, and
        // $$changed1 is passed exactly as stored.
        FavoriteFoldersKt.FavoritesHeader(this.$position, this.$count, this.$navigator, this.$onAction, this.$onBack, this.$onExpand, this.$screen, composer, changed, this.$$changed1);
        return Unit.INSTANCE;
    }
}
