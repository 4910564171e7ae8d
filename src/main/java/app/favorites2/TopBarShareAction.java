/*
 * Serves two composable bodies chosen by the kind field. Kind 0 replays FavoritesLoginPrompt with
 * the back and share callbacks. Any other kind draws a TopAppBar whose navigation action wraps
 * onBack and whose ActionItem.Icon, labelled from the share string, wraps onShare. The constructor
 * with the extra int sets kind 0, and the two-argument constructor sets kind 1.
 */
package app.favorites2;

import app.compose.panels.ActionLambda;
import app.util2.AppIcons;
import app.util2.StringResolver;

import kotlin.Unit;
import kotlin.collections.b0_2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import nl.galrelor.reclamefolderandroid.R;
import nl.alroren.navigation.scaffold.ActionItem;
import nl.alroren.navigation.scaffold.TopAppBarKt;

import snapshot.i1_2;
import snapshot.o_2;
import snapshot.p_2;
import snapshot.s_2;
import snapshot.u_2;
import snapshot.z0_2;

import y3.g_2;

public final class TopBarShareAction implements Function2 {
    /**
     * Fixed at construction to 0 or 1; invoke reads it once per call to choose the branch.
     */
    public final /* synthetic */ int kind;
    public final /* synthetic */ Function0 $onBack;
    public final /* synthetic */ Function0 $onShare;

    // The int only distinguishes this constructor; it always selects the login prompt.
    public TopBarShareAction(int marker, Function0 onBack, Function0 onShare) {
        this.kind = 0;
        this.$onBack = onBack;
        this.$onShare = onShare;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        p_2 composer = (p_2) composerArg;
        switch (this.kind) {
            case 0: {
                ((Number) changedArg).intValue();
                int changed = x2.j_2.y(1);
                Function0 onShare = this.$onShare;
                Function0 onBack = this.$onBack;
                // FavoritesLoginPrompt takes onBack first, then onShare, then the composer and the
                // flag word x2.j_2.y(1).
                FavoriteFoldersKt.FavoritesLoginPrompt(onBack, onShare, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                int flags = ((Number) changedArg).intValue();
                Function0 onBack = this.$onBack;
                Function0 onShare = this.$onShare;
                s_2 composerImpl = (s_2) composer;
                // The low flag bits decide the arguments to O; for example, flags 2 gives O(0,
                // false). On false, only R runs and no bar is drawn.
                if (composerImpl.O(flags & 1, (flags & 3) != 2)) {
                    i1_2 composeLocals = u_2.a;
                    boolean backChanged = composerImpl.f(onBack);
                    Object rememberedBack = composerImpl.L();
                    z0_2 empty = o_2.b;
                    // The back wrapper is rebuilt only when f reports true for onBack or L yields
                    // the shared o_2.b object; otherwise the stored ActionLambda is reused.
                    if (backChanged || rememberedBack == empty) {
                        rememberedBack = new ActionLambda(5, onBack);
                        composerImpl.j0(rememberedBack);
                    }
                    Function0 backAction = (Function0) rememberedBack;
                    // The icon and label are looked up on every pass and are not stored through
                    // the composer like the two wrappers.
                    g_2 icon = AppIcons.share();
                    String label = StringResolver.resolve(composerImpl, R.string.share);
                    boolean shareChanged = composerImpl.f(onShare);
                    Object rememberedShare = composerImpl.L();
                    // The share wrapper follows the same rule as the back wrapper and is read
                    // after it, so the two L reads always happen in the same order.
                    if (shareChanged || rememberedShare == empty) {
                        rememberedShare = new ActionLambda(6, onShare);
                        composerImpl.j0(rememberedShare);
                    }
                    Function0 shareAction = (Function0) rememberedShare;
                    TopAppBarKt.TopAppBar(backAction, b0_2.c(new ActionItem.Icon(icon, label, shareAction)), null, null, null, null, composerImpl, ActionItem.Icon.$stable << 3, 60);
                } else {
                    composerImpl.R();
                }
                return Unit.INSTANCE;
            }
        }
    }

    public TopBarShareAction(Function0 onBack, Function0 onShare) {
        this.kind = 1;
        this.$onBack = onBack;
        this.$onShare = onShare;
    }
}
