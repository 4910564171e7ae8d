/*
 * Replays a stored argument set into one of two composables when invoked with a composer and a
 * changed Integer. Kind 0 forwards a NavHostController, NavGraph and four functions to NavHostKt.l
 * and returns its result. Kind 1 forwards a source, a title string, insets and content to
 * ViewerComposables.viewer and returns Unit. The fields host, subject, extra and lambda hold
 * different types under each kind, so the casts in invoke only hold when kind matches the
 * constructor that filled them.
 */
package androidx.navigation.compose;

import androidx.navigation.NavGraph;
import androidx.navigation.NavHostController;

import viewers.ViewerComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class n_2 implements Function2 {
    public final int kind;
    /**
     * NavHostController under kind 0, SourceState under kind 1; subject is likewise a NavGraph or
     * a String.
     */
    public final Object host;
    public final Object subject;
    public final functional.Modifier modifier;
    public final ui.Alignment alignment;
    public final Function1 firstFunction;
    public final Function1 secondFunction;
    /**
     * Function1 under kind 0, ContentInsets under kind 1; lambda is a Function1 or a
     * ComposableContent.
     */
    public final Object extra;
    public final Object lambda;
    public final int firstFlags;
    public final int secondFlags;

    /**
     * Fixes kind 0; both trailing ints are later passed to NavHostKt.l unchanged.
     */
    public n_2(NavHostController host, NavGraph subject, functional.Modifier modifier, ui.Alignment alignment, Function1 firstFunction, Function1 secondFunction, Function1 extra, Function1 lambda,
            int firstFlags, int secondFlags) {
        kind = 0;
        this.host = host;
        this.subject = subject;
        this.modifier = modifier;
        this.alignment = alignment;
        this.firstFunction = firstFunction;
        this.secondFunction = secondFunction;
        this.extra = extra;
        this.lambda = lambda;
        this.firstFlags = firstFlags;
        this.secondFlags = secondFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (kind) {
            case 0:
                {
                    NavHostController host = (NavHostController) this.host;
                    NavGraph graph = (NavGraph) this.subject;
                    Function1 extra = (Function1) this.extra;
                    Function1 lambda = (Function1) this.lambda;
                    snapshot.Composer composer = (snapshot.Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    // The incoming changed int is passed on as received, and the callee's result
                    // is returned.
                    return NavHostKt.l(host, graph, modifier, alignment, this.firstFunction, secondFunction, extra, lambda, firstFlags, secondFlags, composer, intValue);
                }
            default:
                {
                    sources.SourceState source = (sources.SourceState) this.host;
                    String value = (String) this.subject;
                    insets.ContentInsets contentInsets = (insets.ContentInsets) this.extra;
                    lambdas.ComposableContent composable = (lambdas.ComposableContent) this.lambda;
                    snapshot.Composer composer = (snapshot.Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    // The incoming value is only type-checked; firstFlags gets bit 0 forced on
                    // before update, while secondFlags goes through update as stored, so
                    // firstFlags 4 becomes update(5).
                    int changed = runtime.ChangedFlags.update(firstFlags | 1);
                    int changed1 = runtime.ChangedFlags.update(secondFlags);
                    // alignment goes after the two functions here, matching this constructor's
                    // parameter order.
                    ViewerComposables.viewer(source, value, modifier, this.firstFunction, secondFunction, alignment, contentInsets, composable, composer, changed, changed1);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Fixes kind 1; alignment comes after the two functions, and extra and lambda must be insets
     * and content.
     */
    public n_2(sources.SourceState host, String subject, functional.Modifier modifier, Function1 firstFunction, Function1 secondFunction, ui.Alignment alignment, insets.ContentInsets extra, lambdas.ComposableContent lambda, int firstFlags, int secondFlags) {
        kind = 1;
        this.host = host;
        this.subject = subject;
        this.modifier = modifier;
        this.firstFunction = firstFunction;
        this.secondFunction = secondFunction;
        this.alignment = alignment;
        this.extra = extra;
        this.lambda = lambda;
        this.firstFlags = firstFlags;
        this.secondFlags = secondFlags;
    }
}
