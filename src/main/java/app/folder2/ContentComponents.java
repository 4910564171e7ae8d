/*
 * Draws one of 28 numbered content bodies, or a fallback, each built around one stored Function0
 * callback. The class implements the Kotlin Function2 interface, so invoke takes a p_2 and an
 * Integer. The variant given at construction picks which body every call runs. That body either
 * passes the callback straight to TopAppBar, wraps it first in a ClickHandlerLambda, ActionLambda
 * or ActionRunner, or hands it to a button, section, logo bar or web view bar. The wrapping bodies
 * build their wrapper, hand it to j0 and reuse the value read from L until f or the companion test
 * calls for a new one. Both fields are final, so one instance always runs the same body with the
 * same callback.
 */
package app.folder2;

import app.categories.ui.ActionRunner;
import app.compose.panels.ActionLambda;
import app.home.HomeScreenKt;
import app.util2.BetaOptionsContent;
import app.util2.StringResolver;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import net.jalvovia.ClickHandlerLambda;
import nl.alroren.navigation.R;
import nl.alroren.navigation.intents.CustomWebViewKt;
import nl.alroren.navigation.scaffold.TopAppBarKt;
import nl.alroren.navigation.scaffold.TopLogoAppBarKt;
import snapshot.i1_2;
import snapshot.j_2;
import snapshot.o_2;
import snapshot.p_2;
import snapshot.s_2;
import snapshot.u_2;
import snapshot.z0_2;

/**
 * Implements Function2 without type arguments, so invoke receives plain Objects and casts them
 * itself. A first argument that is not a p_2, or in most branches not an s_2, throws
 * ClassCastException at the cast. A null second argument throws NullPointerException when it is
 * unboxed, in every branch except 18.
 */
public final class ContentComponents implements Function2 {
    // Selects which composable body invoke runs.
    public final int variant;

    /**
     * Every branch works from this callback. The constructors store it by reference as given, and
     * the wrapping branches pass it to f on each call before deciding whether to build a new
     * wrapper.
     */
    public final Function0 action;

    /**
     * Stores the branch number and the callback with no range check, so a variant outside 0 to 27
     * reaches the default branch rather than failing.
     */
    public ContentComponents(int i, Function0 function0) {
        this.variant = i;
        this.action = function0;
    }

    /**
     * Takes the branch number from the third argument, i2, and stores the callback just as the
     * two-argument constructor does.
     */
    public ContentComponents(  Function0 function0, int i, int i2) {
        this.variant = i2;
        this.action = function0;
    }

    /**
     * Returns Unit.INSTANCE from every branch except 18, which returns whatever
     * customWebViewTopBar returns.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p0, Object p1) {

        // function0 and this.action refer to the same object, so branches that pass either one
        // hand over the same callback.
        int i = this.variant;
        // companion holds o_2.b. The wrapping branches compare L's result against it with ==, a
        // reference comparison rather than equals, as one of the two triggers for building a new
        // wrapper.
        z0_2 companion = o_2.b;
        Function0  function0 = this.action;
        // The branches come in these shapes. Plain TopAppBar with the raw callback: 0–4, 14–16,
        // 20, 23 and 24. A titled TopAppBar: 6. TopAppBar with a wrapped callback: 5, 7–9, 19, 21,
        // 22, 25–27 and default. Home-screen or beta-options elements that make no O check here:
        // 10–13. The logo bar and the web view bar: 17 and 18.
        switch (i) {
            case 0: {
                p_2 composer = (p_2) p0;
                int intValue = ((Integer) p1).intValue();
                // parametersChanged is false only when the two low bits of the Integer are binary
                // 10. For example, 3 & 3 = 3 gives true, 2 & 3 = 2 gives false, and 6 & 3 = 2 also
                // gives false.
                boolean parametersChanged = (intValue & 3) != 2;
                // forceFlag keeps only the lowest bit, so 3 yields 1 while 2 and 6 yield 0. It
                // goes to O together with parametersChanged.
                int forceFlag = intValue & 1;
                s_2 composerImpl = (s_2) composer;
                // Skips recomposition when nothing changed.
                boolean shouldExecute = composerImpl.O(forceFlag, parametersChanged);
                if (shouldExecute) {
                    i1_2 compositionLocal = u_2.a;
                    // The generic cast adds no runtime check. The five nulls and the trailing 0
                    // and 62 are identical in every TopAppBar call in this class except branch 6.
                    TopAppBarKt.TopAppBar((Function0<Unit>) this.action, null, null, null, null, null, composerImpl, 0, 62);
                } else {
                    // Each gated branch calls exactly one of its drawing call or R per pass. R
                    // runs whenever O returns false.
                    composerImpl.R();
                }
                return Unit.INSTANCE;
            }
            // Branches 1 through 4 repeat branch 0 line for line. A change to the plain app-bar
            // body has to be repeated in 0–4, 14–16, 20, 23 and 24 to keep them alike.
            case 1: {
                p_2 composer = (p_2) p0;
                int intValue = ((Integer) p1).intValue();
                boolean parametersChanged = (intValue & 3) != 2;
                int forceFlag = intValue & 1;
                s_2 composerImpl = (s_2) composer;
                boolean shouldExecute = composerImpl.O(forceFlag, parametersChanged);
                if (shouldExecute) {
                    i1_2 compositionLocal = u_2.a;
                    TopAppBarKt.TopAppBar((Function0<Unit>) this.action, null, null, null, null, null, composerImpl, 0, 62);
                } else {
                    composerImpl.R();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                p_2 composer = (p_2) p0;
                int intValue = ((Integer) p1).intValue();
                boolean parametersChanged = (intValue & 3) != 2;
                int forceFlag = intValue & 1;
                s_2 composerImpl = (s_2) composer;
                boolean shouldExecute = composerImpl.O(forceFlag, parametersChanged);
                if (shouldExecute) {
                    i1_2 compositionLocal = u_2.a;
                    TopAppBarKt.TopAppBar((Function0<Unit>) this.action, null, null, null, null, null, composerImpl, 0, 62);
                } else {
                    composerImpl.R();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                p_2 composer = (p_2) p0;
                int intValue = ((Integer) p1).intValue();
                boolean parametersChanged = (intValue & 3) != 2;
                int forceFlag = intValue & 1;
                s_2 composerImpl = (s_2) composer;
                boolean shouldExecute = composerImpl.O(forceFlag, parametersChanged);
                if (shouldExecute) {
                    i1_2 compositionLocal = u_2.a;
                    TopAppBarKt.TopAppBar((Function0<Unit>) this.action, null, null, null, null, null, composerImpl, 0, 62);
                } else {
                    composerImpl.R();
                }
                return Unit.INSTANCE;
            }
            case 4: {
                p_2 composer = (p_2) p0;
                int intValue = ((Integer) p1).intValue();
                boolean parametersChanged = (intValue & 3) != 2;
                int forceFlag = intValue & 1;
                s_2 composerImpl = (s_2) composer;
                boolean shouldExecute = composerImpl.O(forceFlag, parametersChanged);
                if (shouldExecute) {
                    i1_2 compositionLocal = u_2.a;
                    TopAppBarKt.TopAppBar((Function0<Unit>) this.action, null, null, null, null, null, composerImpl, 0, 62);
                } else {
                    composerImpl.R();
                }
                return Unit.INSTANCE;
            }
            case 5: {
                p_2 composer = (p_2) p0;
                int intValue = ((Integer) p1).intValue();
                boolean parametersChanged = (intValue & 3) != 2;
                int forceFlag = intValue & 1;
                s_2 composerImpl = (s_2) composer;
                boolean shouldExecute = composerImpl.O(forceFlag, parametersChanged);
                if (shouldExecute) {
                    i1_2 compositionLocal = u_2.a;
                    // f is called with the callback on every drawing pass, before L is read,
                    // whether or not a new wrapper ends up being built.
                    boolean changed = composerImpl.f(function0);
                    Object rememberedValue = composerImpl.L();
                    // Recreate the remembered click handler when the action changed or nothing is remembered yet.
                    if (changed || rememberedValue == companion) {
                        // The wrapper receives the integer 12 and the callback, and j0 is handed
                        // the new wrapper straight after it is built. Branches 7, 8, 9 and 19
                        // differ from this one only in that integer: 13, 14, 15 and 28.
                        rememberedValue = new ClickHandlerLambda(12, function0);
                        composerImpl.j0(rememberedValue);
                    }
                    // TopAppBar gets the wrapper, either the one just built or the value L
                    // returned, and never the raw callback. If L returned something that is not a
                    // Function0, this cast throws ClassCastException.
                    TopAppBarKt.TopAppBar((Function0) rememberedValue, null, null, null, null, null, composerImpl, 0, 62);
                } else {
                    composerImpl.R();
                }
                return Unit.INSTANCE;
            }
            case 6: {
                p_2 composer = (p_2) p0;
                int intValue = ((Integer) p1).intValue();
                boolean parametersChanged = (intValue & 3) != 2;
                int forceFlag = intValue & 1;
                s_2 composerImpl = (s_2) composer;
                boolean shouldExecute = composerImpl.O(forceFlag, parametersChanged);
                if (shouldExecute) {
                    i1_2 compositionLocal = u_2.a;
                    // Resolves the beta options menu label through StringResolver using the same
                    // composer. The text becomes TopAppBar's third argument.
                    String resolveString = StringResolver.resolveString(composerImpl, R.string.menu_item_beta_options);
                    // The last argument is 58 here instead of 62. The two numbers differ only in
                    // the bit worth 4, and this is the one TopAppBar call with a non-null third
                    // argument.
                    TopAppBarKt.TopAppBar((Function0<Unit>) this.action, null, resolveString, null, null, null, composerImpl, 0, 58);
                } else {
                    composerImpl.R();
                }
                return Unit.INSTANCE;
            }
            // Branches 7, 8 and 9 have the same body as branch 5. Only the integer passed to
            // ClickHandlerLambda changes, to 13, 14 and 15.
            case 7: {
                p_2 composer = (p_2) p0;
                int intValue = ((Integer) p1).intValue();
                boolean parametersChanged = (intValue & 3) != 2;
                int forceFlag = intValue & 1;
                s_2 composerImpl = (s_2) composer;
                boolean shouldExecute = composerImpl.O(forceFlag, parametersChanged);
                if (shouldExecute) {
                    i1_2 compositionLocal = u_2.a;
                    boolean changed = composerImpl.f(function0);
                    Object rememberedValue = composerImpl.L();
                    if (changed || rememberedValue == companion) {
                        rememberedValue = new ClickHandlerLambda(13, function0);
                        composerImpl.j0(rememberedValue);
                    }
                    TopAppBarKt.TopAppBar((Function0) rememberedValue, null, null, null, null, null, composerImpl, 0, 62);
                } else {
                    composerImpl.R();
                }
                return Unit.INSTANCE;
            }
            case 8: {
                p_2 composer = (p_2) p0;
                int intValue = ((Integer) p1).intValue();
                boolean parametersChanged = (intValue & 3) != 2;
                int forceFlag = intValue & 1;
                s_2 composerImpl = (s_2) composer;
                boolean shouldExecute = composerImpl.O(forceFlag, parametersChanged);
                if (shouldExecute) {
                    i1_2 compositionLocal = u_2.a;
                    boolean changed = composerImpl.f(function0);
                    Object rememberedValue = composerImpl.L();
                    if (changed || rememberedValue == companion) {
                        rememberedValue = new ClickHandlerLambda(14, function0);
                        composerImpl.j0(rememberedValue);
                    }
                    TopAppBarKt.TopAppBar((Function0) rememberedValue, null, null, null, null, null, composerImpl, 0, 62);
                } else {
                    composerImpl.R();
                }
                return Unit.INSTANCE;
            }
            case 9: {
                p_2 composer = (p_2) p0;
                int intValue = ((Integer) p1).intValue();
                boolean parametersChanged = (intValue & 3) != 2;
                int forceFlag = intValue & 1;
                s_2 composerImpl = (s_2) composer;
                boolean shouldExecute = composerImpl.O(forceFlag, parametersChanged);
                if (shouldExecute) {
                    i1_2 compositionLocal = u_2.a;
                    boolean changed = composerImpl.f(function0);
                    Object rememberedValue = composerImpl.L();
                    if (changed || rememberedValue == companion) {
                        rememberedValue = new ClickHandlerLambda(15, function0);
                        composerImpl.j0(rememberedValue);
                    }
                    TopAppBarKt.TopAppBar((Function0) rememberedValue, null, null, null, null, null, composerImpl, 0, 62);
                } else {
                    composerImpl.R();
                }
                return Unit.INSTANCE;
            }
            // Branches 10 through 13 unbox the Integer only to cast it, so a null p1 still throws,
            // and then discard the value. They make no O or R call here and give the callee
            // j_2.y(1) as its last argument.
            case 10: {
                p_2 composer = (p_2) p0;
                ((Integer) p1).intValue();
                // InactiveGiveAwayButton receives the raw callback with no wrapper and no reuse
                // check.
                HomeScreenKt.InactiveGiveAwayButton((Function0) this.action, composer, j_2.y(1));
                return Unit.INSTANCE;
            }
            case 11: {
                p_2 composer = (p_2) p0;
                ((Integer) p1).intValue();
                // Same call pattern as branch 10, pointing at GiveAwayButton.
                HomeScreenKt.GiveAwayButton((Function0) this.action, composer, j_2.y(1));
                return Unit.INSTANCE;
            }
            case 12: {
                p_2 composer = (p_2) p0;
                ((Integer) p1).intValue();
                // Same call pattern as branch 10, pointing at AllFoldersButton.
                HomeScreenKt.AllFoldersButton((Function0) this.action, composer, j_2.y(1));
                return Unit.INSTANCE;
            }
            case 13: {
                p_2 composer = (p_2) p0;
                ((Integer) p1).intValue();
                // FeedbackEmailSection from BetaOptionsContent takes the same three arguments as
                // the home-screen buttons above, with the callback cast to Function0<Unit>.
                BetaOptionsContent.FeedbackEmailSection((Function0<Unit>) this.action, composer, j_2.y(1));
                return Unit.INSTANCE;
            }
            // Branches 14, 15 and 16 are copies of branch 0.
            case 14: {
                p_2 composer = (p_2) p0;
                int intValue = ((Integer) p1).intValue();
                boolean parametersChanged = (intValue & 3) != 2;
                int forceFlag = intValue & 1;
                s_2 composerImpl = (s_2) composer;
                boolean shouldExecute = composerImpl.O(forceFlag, parametersChanged);
                if (shouldExecute) {
                    i1_2 compositionLocal = u_2.a;
                    TopAppBarKt.TopAppBar((Function0<Unit>) this.action, null, null, null, null, null, composerImpl, 0, 62);
                } else {
                    composerImpl.R();
                }
                return Unit.INSTANCE;
            }
            case 15: {
                p_2 composer = (p_2) p0;
                int intValue = ((Integer) p1).intValue();
                boolean parametersChanged = (intValue & 3) != 2;
                int forceFlag = intValue & 1;
                s_2 composerImpl = (s_2) composer;
                boolean shouldExecute = composerImpl.O(forceFlag, parametersChanged);
                if (shouldExecute) {
                    i1_2 compositionLocal = u_2.a;
                    TopAppBarKt.TopAppBar((Function0<Unit>) this.action, null, null, null, null, null, composerImpl, 0, 62);
                } else {
                    composerImpl.R();
                }
                return Unit.INSTANCE;
            }
            case 16: {
                p_2 composer = (p_2) p0;
                int intValue = ((Integer) p1).intValue();
                boolean parametersChanged = (intValue & 3) != 2;
                int forceFlag = intValue & 1;
                s_2 composerImpl = (s_2) composer;
                boolean shouldExecute = composerImpl.O(forceFlag, parametersChanged);
                if (shouldExecute) {
                    i1_2 compositionLocal = u_2.a;
                    TopAppBarKt.TopAppBar((Function0<Unit>) this.action, null, null, null, null, null, composerImpl, 0, 62);
                } else {
                    composerImpl.R();
                }
                return Unit.INSTANCE;
            }
            case 17: {
                p_2 composer = (p_2) p0;
                int intValue = ((Integer) p1).intValue();
                boolean parametersChanged = (intValue & 3) != 2;
                int forceFlag = intValue & 1;
                s_2 composerImpl = (s_2) composer;
                boolean shouldExecute = composerImpl.O(forceFlag, parametersChanged);
                if (shouldExecute) {
                    i1_2 compositionLocal = u_2.a;
                    // TopLogoAppBar takes the callback and the composer followed by two zeros.
                    // Unlike TopAppBar, it has no null placeholder arguments.
                    TopLogoAppBarKt.TopLogoAppBar(function0, composerImpl, 0, 0);
                } else {
                    composerImpl.R();
                }
                return Unit.INSTANCE;
            }
            case 18:
                // The only branch that neither casts to s_2 nor unboxes the Integer. p1 is passed
                // on as an Integer, so a null reaches customWebViewTopBar, and that call's result
                // is returned as is.
                return CustomWebViewKt.customWebViewTopBar(function0, (p_2) p0, (Integer) p1);
            case 19: {
                p_2 composer = (p_2) p0;
                int intValue = ((Integer) p1).intValue();
                boolean parametersChanged = (intValue & 3) != 2;
                int forceFlag = intValue & 1;
                s_2 composerImpl = (s_2) composer;
                boolean shouldExecute = composerImpl.O(forceFlag, parametersChanged);
                if (shouldExecute) {
                    i1_2 compositionLocal = u_2.a;
                    boolean changed = composerImpl.f(function0);
                    Object rememberedValue = composerImpl.L();
                    if (changed || rememberedValue == companion) {
                        // Same as branch 5 except that ClickHandlerLambda gets 28.
                        rememberedValue = new ClickHandlerLambda(28, function0);
                        composerImpl.j0(rememberedValue);
                    }
                    TopAppBarKt.TopAppBar((Function0) rememberedValue, null, null, null, null, null, composerImpl, 0, 62);
                } else {
                    composerImpl.R();
                }
                return Unit.INSTANCE;
            }
            // Branch 20 is a copy of branch 0.
            case 20: {
                p_2 composer = (p_2) p0;
                int intValue = ((Integer) p1).intValue();
                boolean parametersChanged = (intValue & 3) != 2;
                int forceFlag = intValue & 1;
                s_2 composerImpl = (s_2) composer;
                boolean shouldExecute = composerImpl.O(forceFlag, parametersChanged);
                if (shouldExecute) {
                    i1_2 compositionLocal = u_2.a;
                    TopAppBarKt.TopAppBar((Function0<Unit>) this.action, null, null, null, null, null, composerImpl, 0, 62);
                } else {
                    composerImpl.R();
                }
                return Unit.INSTANCE;
            }
            case 21: {
                p_2 composer = (p_2) p0;
                int intValue = ((Integer) p1).intValue();
                boolean parametersChanged = (intValue & 3) != 2;
                int forceFlag = intValue & 1;
                s_2 composerImpl = (s_2) composer;
                boolean shouldExecute = composerImpl.O(forceFlag, parametersChanged);
                if (shouldExecute) {
                    i1_2 compositionLocal = u_2.a;
                    boolean changed = composerImpl.f(function0);
                    Object rememberedValue = composerImpl.L();
                    if (changed || rememberedValue == companion) {
                        // ActionLambda takes the place of ClickHandlerLambda, here with 0.
                        // Branches 22, 25 and 26 use the same class with 4, 28 and 29 and are
                        // otherwise identical to this body.
                        rememberedValue = new ActionLambda(0, function0);
                        composerImpl.j0(rememberedValue);
                    }
                    TopAppBarKt.TopAppBar((Function0) rememberedValue, null, null, null, null, null, composerImpl, 0, 62);
                } else {
                    composerImpl.R();
                }
                return Unit.INSTANCE;
            }
            case 22: {
                p_2 composer = (p_2) p0;
                int intValue = ((Integer) p1).intValue();
                boolean parametersChanged = (intValue & 3) != 2;
                int forceFlag = intValue & 1;
                s_2 composerImpl = (s_2) composer;
                boolean shouldExecute = composerImpl.O(forceFlag, parametersChanged);
                if (shouldExecute) {
                    i1_2 compositionLocal = u_2.a;
                    boolean changed = composerImpl.f(function0);
                    Object rememberedValue = composerImpl.L();
                    if (changed || rememberedValue == companion) {
                        rememberedValue = new ActionLambda(4, function0);
                        composerImpl.j0(rememberedValue);
                    }
                    TopAppBarKt.TopAppBar((Function0) rememberedValue, null, null, null, null, null, composerImpl, 0, 62);
                } else {
                    composerImpl.R();
                }
                return Unit.INSTANCE;
            }
            // Branches 23 and 24 are copies of branch 0.
            case 23: {
                p_2 composer = (p_2) p0;
                int intValue = ((Integer) p1).intValue();
                boolean parametersChanged = (intValue & 3) != 2;
                int forceFlag = intValue & 1;
                s_2 composerImpl = (s_2) composer;
                boolean shouldExecute = composerImpl.O(forceFlag, parametersChanged);
                if (shouldExecute) {
                    i1_2 compositionLocal = u_2.a;
                    TopAppBarKt.TopAppBar((Function0<Unit>) this.action, null, null, null, null, null, composerImpl, 0, 62);
                } else {
                    composerImpl.R();
                }
                return Unit.INSTANCE;
            }
            case 24: {
                p_2 composer = (p_2) p0;
                int intValue = ((Integer) p1).intValue();
                boolean parametersChanged = (intValue & 3) != 2;
                int forceFlag = intValue & 1;
                s_2 composerImpl = (s_2) composer;
                boolean shouldExecute = composerImpl.O(forceFlag, parametersChanged);
                if (shouldExecute) {
                    i1_2 compositionLocal = u_2.a;
                    TopAppBarKt.TopAppBar((Function0<Unit>) this.action, null, null, null, null, null, composerImpl, 0, 62);
                } else {
                    composerImpl.R();
                }
                return Unit.INSTANCE;
            }
            case 25: {
                p_2 composer = (p_2) p0;
                int intValue = ((Integer) p1).intValue();
                boolean parametersChanged = (intValue & 3) != 2;
                int forceFlag = intValue & 1;
                s_2 composerImpl = (s_2) composer;
                boolean shouldExecute = composerImpl.O(forceFlag, parametersChanged);
                if (shouldExecute) {
                    i1_2 compositionLocal = u_2.a;
                    boolean changed = composerImpl.f(function0);
                    Object rememberedValue = composerImpl.L();
                    if (changed || rememberedValue == companion) {
                        rememberedValue = new ActionLambda(28, function0);
                        composerImpl.j0(rememberedValue);
                    }
                    TopAppBarKt.TopAppBar((Function0) rememberedValue, null, null, null, null, null, composerImpl, 0, 62);
                } else {
                    composerImpl.R();
                }
                return Unit.INSTANCE;
            }
            case 26: {
                p_2 composer = (p_2) p0;
                int intValue = ((Integer) p1).intValue();
                boolean parametersChanged = (intValue & 3) != 2;
                int forceFlag = intValue & 1;
                s_2 composerImpl = (s_2) composer;
                boolean shouldExecute = composerImpl.O(forceFlag, parametersChanged);
                if (shouldExecute) {
                    i1_2 compositionLocal = u_2.a;
                    boolean changed = composerImpl.f(function0);
                    Object rememberedValue = composerImpl.L();
                    if (changed || rememberedValue == companion) {
                        rememberedValue = new ActionLambda(29, function0);
                        composerImpl.j0(rememberedValue);
                    }
                    TopAppBarKt.TopAppBar((Function0) rememberedValue, null, null, null, null, null, composerImpl, 0, 62);
                } else {
                    composerImpl.R();
                }
                return Unit.INSTANCE;
            }
            case 27: {
                p_2 composer = (p_2) p0;
                int intValue = ((Integer) p1).intValue();
                boolean parametersChanged = (intValue & 3) != 2;
                int forceFlag = intValue & 1;
                s_2 composerImpl = (s_2) composer;
                boolean shouldExecute = composerImpl.O(forceFlag, parametersChanged);
                if (shouldExecute) {
                    i1_2 compositionLocal = u_2.a;
                    boolean changed = composerImpl.f(function0);
                    Object rememberedValue = composerImpl.L();
                    if (changed || rememberedValue == companion) {
                        // Wraps the callback in ActionRunner with 1. The default branch below uses
                        // the same class with 2.
                        rememberedValue = new ActionRunner(1, function0);
                        composerImpl.j0(rememberedValue);
                    }
                    TopAppBarKt.TopAppBar((Function0) rememberedValue, null, null, null, null, null, composerImpl, 0, 62);
                } else {
                    composerImpl.R();
                }
                return Unit.INSTANCE;
            }
            // Any variant not matched above runs this body, including negative numbers and 28 or
            // more. It wraps the callback in ActionRunner with 2 and follows the same f, L,
            // companion and j0 steps as the other wrapping branches.
            default: {
                p_2 composer = (p_2) p0;
                int intValue = ((Integer) p1).intValue();
                boolean parametersChanged = (intValue & 3) != 2;
                int forceFlag = intValue & 1;
                s_2 composerImpl = (s_2) composer;
                boolean shouldExecute = composerImpl.O(forceFlag, parametersChanged);
                if (shouldExecute) {
                    i1_2 compositionLocal = u_2.a;
                    boolean changed = composerImpl.f(function0);
                    Object rememberedValue = composerImpl.L();
                    if (changed || rememberedValue == companion) {
                        rememberedValue = new ActionRunner(2, function0);
                        composerImpl.j0(rememberedValue);
                    }
                    TopAppBarKt.TopAppBar((Function0) rememberedValue, null, null, null, null, null, composerImpl, 0, 62);
                } else {
                    composerImpl.R();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
