/*
 * Kinds 0 to 3 replay a stored call with a composer: AppNavHost.AppNavigation, a six-argument
 * composable lambda, ShoppingListScreens2.AddProductOrOfferToListSheet or
 * OfferScreensKt.offerDetails. Kind 4 is a measure function called with a layout scope and
 * constraints. It measures the top bar, snackbar, floating button, bottom bar and main content
 * slots, and works out the button's position and bottom offsets. It publishes the content padding
 * to a state holder and returns the layout result from d1_2.d0. Seven untyped slots carry the
 * arguments, and each constructor fixes the order they are stored in.
 */
package app.launch;

import app.util.k0_2;

import androidx.navigation.NavHostController;

import app.category2.OfferScreensKt;
import app.compose.ComposeFunction3;
import app.dnr.OfferViewState;
import app.shoppinglist.AddProductOrOfferToListState;
import app.ui2.ShoppingListScreens2;

import app.ui3.a1_2;
import app.ui3.d1_2;
import app.ui3.h2_2;
import app.ui3.r1_2;

import kotlin.Function;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import nl.alroren.navigation.scaffold.AppUiController;

import app.layout3.e2_2;
import app.layout3.f1_2;
import app.layout3.f3_2;

import app.jobs.b4_2;
import app.jobs.d4_2;
import app.jobs.e4_2;
import app.jobs.f4_2;

import snapshot.e3_2;

/**
 * Lambda whose body is chosen by {@code kind}; kind 4 measures the scaffold slots.
 */
public final class ScaffoldLayoutLambda implements Function2 {
    /**
     * Kinds 0, 2 and 3 set bit 0 before calling x2.j_2.y, while kind 1 sets bit 0 on y's result
     * instead. In kind 4 this holds the button position code: 0 means start, 2 or 3 means end, and
     * anything else means centred.
     */
    public final int flags;

    public final int kind;

    /**
     * Slots `first` to `seventh` take their types from `kind`. Kind 4 uses them for the insets,
     * the four slot lambdas, the padding holder and the content.
     */
    public final Object first;

    public final Object second;

    public final Object third;

    public final Object fourth;

    public final Object fifth;

    public final Object sixth;

    public final Object seventh;

    /**
     * Stores the seven objects in slot order. Kind 0 and kind 1 read them back in that order.
     */
    public ScaffoldLayoutLambda(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6, Object obj7, int i, int i2) {
        this.kind = i2;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
        this.fifth = obj5;
        this.sixth = obj6;
        this.seventh = obj7;
        this.flags = i;
    }

    /**
     * Stores the arguments out of order, with the Function0 in `fifth`, the first Function1 in
     * `seventh` and so on. Kinds 2 and 3 read the slots in the same shuffled order, so each callee
     * receives the arguments as they were given here.
     */
    public ScaffoldLayoutLambda(Object obj, Function0 function0, Function1 function1, Function1 function12, Function function,
            Function function2, Function function3, int i, int i2) {
        this.kind = i2;
        this.first = obj;
        this.fifth = function0;
        this.seventh = function1;
        this.second = function12;
        this.third = function;
        this.fourth = function2;
        this.sixth = function3;
        this.flags = i;
    }

    /**
     * `i` goes into `flags` as the button position, and the d4_2 holder goes into `sixth`.
     */
    public ScaffoldLayoutLambda(f3_2 insets, Function2 topBar, Function2 snackbar, Function2 fab, int i, Function2 bottomBar, d4_2 d4_22, Function2 content) {
        this.kind = 4;
        this.first = insets;
        this.second = topBar;
        this.third = snackbar;
        this.fourth = fab;
        this.flags = i;
        this.fifth = bottomBar;
        this.sixth = d4_22;
        this.seventh = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                AppState appState = (AppState) this.first;
                NavHostController navHostController = (NavHostController) this.second;
                s2.e_2 bottomSheetNavigator = (s2.e_2) this.third;
                AppUiController appUiController = (AppUiController) this.fourth;
                Function0 function0 = (Function0) this.fifth;
                Function0 function02 = (Function0) this.sixth;
                Function1 function1 = (Function1) this.seventh;
                x2.p_2 composer = (x2.p_2) obj;
                ((Number) obj2).intValue();
                AppNavHost.AppNavigation(appState, navHostController, bottomSheetNavigator, appUiController, function0, function02,
                        function1, composer, x2.j_2.y(this.flags | 1));
                return Unit.INSTANCE;
            }
            // `obj2` is cast to Integer here rather than Number. The six stored slots are passed
            // in order, followed by the composer.
            case 1: {
                f3.e_2 composableLambda = (f3.e_2) this.first;
                x2.p_2 composer = (x2.p_2) obj;
                ((Integer) obj2).intValue();
                int changed = x2.j_2.y(this.flags) | 1;
                composableLambda.a(this.second, this.third, this.fourth, this.fifth, this.sixth, this.seventh, composer, changed);
                return Unit.INSTANCE;
            }
            case 2: {
                AddProductOrOfferToListState state = (AddProductOrOfferToListState) this.first;
                Function0 function0 = (Function0) this.fifth;
                Function1 function1 = (Function1) this.seventh;
                Function1 function12 = (Function1) this.second;
                Function1 function13 = (Function1) this.third;
                Function2 function2 = (Function2) this.fourth;
                Function0 function02 = (Function0) this.sixth;
                x2.p_2 composer = (x2.p_2) obj;
                ((Number) obj2).intValue();
                ShoppingListScreens2.AddProductOrOfferToListSheet(state, function0, function1, function12, function13, function2,
                        function02, composer, x2.j_2.y(this.flags | 1));
                return Unit.INSTANCE;
            }
            case 3: {
                OfferViewState offerViewState = (OfferViewState) this.first;
                Function0 function0 = (Function0) this.fifth;
                Function1 function1 = (Function1) this.seventh;
                Function1 function12 = (Function1) this.second;
                Function2 function2 = (Function2) this.third;
                Function1 function13 = (Function1) this.fourth;
                ComposeFunction3 composeFunction3 = (ComposeFunction3) this.sixth;
                x2.p_2 composer = (x2.p_2) obj;
                ((Number) obj2).intValue();
                OfferScreensKt.offerDetails(offerViewState, function0, function1, function12, function2, function13,
                        composeFunction3, composer, x2.j_2.y(this.flags | 1));
                return Unit.INSTANCE;
            }
            // The measure pass. Each slot lambda is handed to scope.g under its f4_2 key, the
            // result is cast to a1_2, and T is called with constraints to get a placeable whose
            // width and height are read from its fields.
            default: {
                f3_2 insets = (f3_2) this.first;
                Function2 topBar = (Function2) this.second;
                Function2 snackbar = (Function2) this.third;
                Function2 fab = (Function2) this.fourth;
                Function2 bottomBar = (Function2) this.fifth;
                d4_2 paddingHolder = (d4_2) this.sixth;
                Function2 content = (Function2) this.seventh;
                h2_2 scope = (h2_2) obj;
                k5.b_2 constraints = (k5.b_2) obj2;
                float fabSpacing = e4_2.a;
                int layoutWidth = k5.b_2.h(constraints.a);
                int layoutHeight = k5.b_2.g(constraints.a);
                // The top bar, bottom bar and content are measured with `looseConstraints` as
                // given. The snackbar and button are measured with a version reduced by the
                // insets.
                long looseConstraints = k5.b_2.a(constraints.a, 0, 0, 0, 0, 10);
                int leftInset = insets.d(scope, scope.getLayoutDirection());
                int rightInset = insets.a(scope, scope.getLayoutDirection());
                int bottomInset = insets.b(scope);
                r1_2 topBarPlaceable = ((a1_2) CollectionsKt.Q(scope.g(f4_2.TopBar, topBar))).T(looseConstraints);
                a1_2 snackbarMeasurable = (a1_2) CollectionsKt.Q(scope.g(f4_2.Snackbar, snackbar));
                // For example, insets of 20 left, 30 right and 50 bottom give offsets of -50 and
                // -50. k5.c_2.i applies these to `looseConstraints` for the snackbar and button.
                int horizontalOffset = -leftInset - rightInset;
                int verticalOffset = -bottomInset;
                r1_2 snackbarPlaceable = snackbarMeasurable.T(k5.c_2.i(horizontalOffset, verticalOffset, looseConstraints));
                r1_2 fabPlaceable = ((a1_2) CollectionsKt.Q(scope.g(f4_2.Fab, fab)))
                        .T(k5.c_2.i(horizontalOffset, verticalOffset, looseConstraints));
                int fabWidth = fabPlaceable.a;
                int fabPosition = this.flags;
                k0_2 fabPlacement;
                // A button placeable with zero width and zero height counts as absent.
                // `fabPlacement` then stays null, and no button offset is computed further down.
                if (fabWidth == 0 && fabPlaceable.b == 0) {
                    fabPlacement = null;
                } else {
                    int fabHeight = fabPlaceable.b;
                    int fabLeft;
                    // Position 0 sits at the start edge, 2 and 3 at the end edge, anything else is centred.
                    if (fabPosition == 0) {
                        if (scope.getLayoutDirection() == k5.t_2.Ltr) {
                            fabLeft = scope.L(fabSpacing) + leftInset;
                        } else {
                            fabLeft = layoutWidth - scope.L(fabSpacing) - fabWidth - rightInset;
                        }
                    } else if (fabPosition != 2 && fabPosition != 3) {
                        // Centred case: with the same numbers, (1080 - 168 + 0 - 0) / 2 = 456.
                        // Unequal insets shift the centre by half their difference.
                        fabLeft = (layoutWidth - fabWidth + leftInset - rightInset) / 2;
                    } else if (scope.getLayoutDirection() != k5.t_2.Ltr) {
                        fabLeft = scope.L(fabSpacing) + leftInset;
                    } else {
                        fabLeft = layoutWidth - scope.L(fabSpacing) - fabWidth - rightInset;
                    }
                    fabPlacement = new k0_2(fabLeft, fabWidth, fabHeight);
                }
                r1_2 bottomBarPlaceable = ((a1_2) CollectionsKt.Q(scope.g(f4_2.BottomBar, bottomBar))).T(looseConstraints);
                int bottomBarWidth = bottomBarPlaceable.a;
                int snackbarOffset = 0;
                boolean bottomBarEmpty = bottomBarWidth == 0 && bottomBarPlaceable.b == 0;
                Integer fabOffsetFromBottom;
                // When a bottom bar is present and the position is not 3, the button sits above
                // it. For example, a bar 160 high, a button 168 high and spacing 42 give 370.
                // Position 3, or an empty bar, uses spacing + button height + bottom inset
                // instead.
                if (fabPlacement != null) {
                    int fabPlacementHeight = fabPlacement.c;
                    int offset;
                    int extra;
                    if (!bottomBarEmpty) {
                        if (fabPosition != 3) {
                            offset = bottomBarPlaceable.b + fabPlacementHeight;
                            extra = scope.L(fabSpacing);
                        } else {
                            offset = scope.L(fabSpacing) + fabPlacementHeight;
                            extra = insets.b(scope);
                        }
                    } else {
                        offset = scope.L(fabSpacing) + fabPlacementHeight;
                        extra = insets.b(scope);
                    }
                    fabOffsetFromBottom = extra + offset;
                } else {
                    fabOffsetFromBottom = null;
                }
                int snackbarHeight = snackbarPlaceable.b;
                // A snackbar with zero height leaves `snackbarOffset` at 0. Otherwise its base is
                // the button offset if there is one, then the bottom bar height if the bar is
                // present, and the bottom inset otherwise. For example, no button, a bar of 160
                // and a snackbar of 144 give 304.
                if (snackbarHeight != 0) {
                    int bottomOffset;
                    if (fabOffsetFromBottom != null) {
                        bottomOffset = fabOffsetFromBottom;
                    } else {
                        Integer bottomBarHeight = bottomBarPlaceable.b;
                        if (bottomBarEmpty) {
                            bottomBarHeight = null;
                        }
                        bottomOffset = bottomBarHeight != null ? bottomBarHeight.intValue() : insets.b(scope);
                    }
                    snackbarOffset = bottomOffset + snackbarHeight;
                }
                f1_2 insetsPadding = new f1_2(insets, scope);
                // The top and bottom padding use the bar's height (converted by h0) when the bar
                // has a size, and otherwise fall back to the insets. The start and end padding
                // always come from the insets and the layout direction.
                float topPadding = topBarPlaceable.a == 0 && topBarPlaceable.b == 0 ? insetsPadding.d() : scope.h0(topBarPlaceable.b);
                float bottomPadding = bottomBarEmpty ? insetsPadding.a() : scope.h0(bottomBarPlaceable.b);
                float startPadding = q1.e_2.i(insetsPadding, scope.getLayoutDirection());
                float endPadding = q1.e_2.h(insetsPadding, scope.getLayoutDirection());
                e2_2 contentPadding = new e2_2(startPadding, topPadding, endPadding, bottomPadding);
                ((e3_2) paddingHolder.a).setValue(contentPadding);
                r1_2 contentPlaceable = ((a1_2) CollectionsKt.Q(scope.g(f4_2.MainContent, content))).T(looseConstraints);
                // The layout takes the full width and height. The b4_2 object receives every
                // placeable, the insets, both sizes, `snackbarOffset`, `fabPlacement` and the
                // nullable button offset, so that it can do the placement.
                return d1_2.d0(scope, layoutWidth, layoutHeight,
                        new b4_2(contentPlaceable, topBarPlaceable, snackbarPlaceable, layoutWidth, insets, scope, layoutHeight,
                                snackbarOffset, bottomBarPlaceable, fabPlacement, fabPlaceable, fabOffsetFromBottom));
            }
        }
    }
}
