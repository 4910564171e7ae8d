/*
 * Bundles the arguments of one of four composable calls and replays them when invoked with a
 * composer and an int. Each constructor fixes `kind` (0 to 3) and spreads its arguments over the
 * shared slots `first` to `fourth`, `flag`, `third` and `flags`. `invoke` casts the slots back and
 * forwards them, in constructor order, to AppNavHost.BottomSheetNavHost,
 * ShoppingListSection.ShoppingListItems, OfferScreensKt.offerListItem or
 * ComposeComponentsKt.newestFoldersSection. Every branch returns Unit.INSTANCE.
 */
package app.launch;

import androidx.navigation.NavHostController;

import app.category2.OfferScreensKt;
import app.folder5.ShoppingList2;
import app.layout.VisibilityTracker;
import app.ui2.ShoppingListSection;
import app.ui6.ComposeComponentsKt;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import nl.alroren.data.greenfield.Offer;
import nl.alroren.navigation.scaffold.AppUiController;

/**
 * Composable lambda whose body is chosen by {@code kind}.
 */
public final class ContentLambda implements Function2 {
    /**
     * Caller-supplied int. Every branch passes it to x2.j_2.y with bit 0 set (for example 6
     * becomes 7), and the result is the callee's final argument.
     */
    public final int flags;

    public final int kind;

    /**
     * `first`, `second` and `fourth` are untyped, and `third` is only a Function. What each one
     * holds depends on which constructor ran, so `invoke` must cast each slot to that
     * constructor's type.
     */
    public final Object first;

    public final Object second;

    public final boolean flag;

    public final Function third;

    public final Object fourth;

    /**
     * Kind 0 stores the AppUiController in `fourth` and the callback in `third`. `invoke` reads
     * them from the same slots, so BottomSheetNavHost receives the navigator, controller, flag and
     * callback in their original order.
     */
    public ContentLambda(s2.e_2 bottomSheetNavigator, NavHostController navHostController, AppUiController appUiController, boolean z, Function1 function1, int i) {
        this.kind = 0;
        this.first = bottomSheetNavigator;
        this.second = navHostController;
        this.fourth = appUiController;
        this.flag = z;
        this.third = function1;
        this.flags = i;
    }

    /**
     * Kind 2 stores the boolean in `flag`, and offerListItem takes it after both callbacks, as its
     * fifth argument.
     */
    public ContentLambda(Offer offer, VisibilityTracker visibilityTracker, Function1 function1, Function1 function12, boolean z, int i) {
        this.kind = 2;
        this.first = offer;
        this.second = visibilityTracker;
        this.third = function1;
        this.flag = z;
        this.fourth = function12;
        this.flags = i;
    }

    /**
     * Kind 1 stores the list in `second`, while the boolean goes to `flag` and is passed second to
     * ShoppingListItems.
     */
    public ContentLambda(ShoppingList2 shoppingList2, boolean z, List list, Function1 function1, Function1 function12, int i) {
        this.kind = 1;
        this.first = shoppingList2;
        this.flag = z;
        this.second = list;
        this.third = function1;
        this.fourth = function12;
        this.flags = i;
    }

    /**
     * Kind 3 puts the first Function0 in `fourth` and the second in `third`. The default branch
     * reads `fourth` first, so newestFoldersSection still gets them in the order given here.
     */
    public ContentLambda(Integer num, Integer num2, boolean z, Function0 function0, Function0 function02, int i) {
        this.kind = 3;
        this.first = num;
        this.second = num2;
        this.flag = z;
        this.fourth = function0;
        this.third = function02;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0: {
                s2.e_2 bottomSheetNavigator = (s2.e_2) this.first;
                NavHostController navHostController = (NavHostController) this.second;
                AppUiController appUiController = (AppUiController) this.fourth;
                Function1 function1 = (Function1) this.third;
                x2.p_2 composer = (x2.p_2) obj;
                ((Number) obj2).intValue();
                AppNavHost.BottomSheetNavHost(bottomSheetNavigator, navHostController, appUiController, this.flag, function1, composer, x2.j_2.y(this.flags | 1));
                return unit;
            }
            case 1: {
                ShoppingList2 shoppingList2 = (ShoppingList2) this.first;
                List list = (List) this.second;
                Function1 function1 = (Function1) this.third;
                Function1 function12 = (Function1) this.fourth;
                x2.p_2 composer = (x2.p_2) obj;
                ((Number) obj2).intValue();
                ShoppingListSection.ShoppingListItems(shoppingList2, this.flag, list, function1, function12, composer, x2.j_2.y(this.flags | 1));
                return unit;
            }
            case 2: {
                Offer offer = (Offer) this.first;
                VisibilityTracker visibilityTracker = (VisibilityTracker) this.second;
                Function1 function1 = (Function1) this.third;
                Function1 function12 = (Function1) this.fourth;
                x2.p_2 composer = (x2.p_2) obj;
                ((Number) obj2).intValue();
                OfferScreensKt.offerListItem(offer, visibilityTracker, function1, function12, this.flag, composer, x2.j_2.y(this.flags | 1));
                return unit;
            }
            // Handles kind 3, the only value the constructors set besides 0, 1 and 2. Here `first`
            // and `second` are cast to Integer.
            default: {
                Integer num = (Integer) this.first;
                Integer num2 = (Integer) this.second;
                Function0 function0 = (Function0) this.fourth;
                Function0 function02 = (Function0) this.third;
                x2.p_2 composer = (x2.p_2) obj;
                ((Number) obj2).intValue();
                ComposeComponentsKt.newestFoldersSection(num, num2, this.flag, function0, function02, composer, x2.j_2.y(this.flags | 1));
                return unit;
            }
        }
    }
}
