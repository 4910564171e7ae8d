/*
 * Holds the arguments of one of four screen-level calls and replays it with a given Composer. Kind
 * 0 calls FolderScreens.PagerContent, kind 1 ShoppingListComponents.ShoppingListScaffold, kind 2
 * OfferScreensKt.dnrOfferContent and kind 3 OffersScreensKt.OffersTabs. Each constructor scatters
 * its parameters across the shared first to tenth slots in its own order, and the matching branch
 * gathers them back into that same order. Slots typed Function0, Function1 or Function2 are read
 * directly, while first, seventh, eighth and ninth are cast back to whatever each kind stored
 * there.
 */
package app.folder2;

import app.folder4.FolderDetailsViewData;

import iy.ComposeFunction3;
import iy.ComposeFunction4;

import k60.ItemCallbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.listdetails.ShoppingListComponents;

import app.category2.OfferScreensKt;

import app.shoppinglist.ShoppingListDetailsViewState;

import app.dnr.OfferViewState2;

import sx.g_2;

import snapshot.Composer;

import app.navigation.actions.OffersScreensKt;

import app.aisles.OffersViewState;

public final class ScreenLambda implements Function2 {
    public final int kind;
    /**
     * Kind 0 passes it to PagerContent as its first argument; kinds 1 to 3 treat it as the flags
     * word and OR in 1.
     */
    public final int number;
    public final Object first;
    public final Function0 second;
    public final Function1 third;
    public final Function1 fourth;
    public final Function2 fifth;
    public final Function1 sixth;
    public final Object seventh;
    /**
     * Because this slot is typed sx.g_2, each constructor casts what it stores here. Kinds 0 and 1
     * store a Function0, kind 2 a ComposeFunction4 and kind 3 a Function1; anything that is not a
     * g_2 throws at construction.
     */
    public final g_2 eighth;
    public final Object ninth;
    public final Function1 tenth;

    /**
     * Kind 0 drops the trailing int, and invoke sends updateChangedFlags(1) as the flags.
     */
    public ScreenLambda(int number, FolderDetailsViewData folderDetailsViewData, Function0 function0, Function1 function1, Function1 function12, Function2 function2, Function1 function13, Function0 function03, Function0 function04, Function2 function22, Function1 function14, int unused) {
        this.kind = 0;
        this.number = number;
        this.first = folderDetailsViewData;
        this.second = function0;
        this.third = function1;
        this.fourth = function12;
        this.fifth = function2;
        this.sixth = function13;
        this.seventh = function03;
        this.eighth = (g_2) function04;
        this.ninth = function22;
        this.tenth = function14;
    }

    /**
     * Kind 1 puts function1 in third and function0 in second, so ShoppingListScaffold receives
     * third before second, matching this parameter order.
     */
    public ScreenLambda(ShoppingListDetailsViewState shoppingListDetailsViewState, Function1 function1, Function0 function0, ItemCallbacks itemCallbacks, Function1 function12, Function0 function02, Function2 function2, Function1 function13, Function1 function14, Function0 function03, int number) {
        this.kind = 1;
        this.first = shoppingListDetailsViewState;
        this.third = function1;
        this.second = function0;
        this.ninth = itemCallbacks;
        this.fourth = function12;
        this.seventh = function02;
        this.fifth = function2;
        this.sixth = function13;
        this.tenth = function14;
        this.eighth = (g_2) function03;
        this.number = number;
    }

    /**
     * Although declared before the kind 2 constructor, this one builds kind 3, which invoke
     * handles in the default branch.
     */
    public ScreenLambda(OffersViewState offersViewState, Function0 function0, Function1 function1, Function1 function12, Function1 function13, Function1 function14, Function1 function15, Function1 function16, Function0 function02, Function2 function2, int number) {
        this.kind = 3;
        this.first = offersViewState;
        this.second = function0;
        this.third = function1;
        this.fourth = function12;
        this.sixth = function13;
        this.tenth = function14;
        this.eighth = (g_2) function15;
        this.ninth = function16;
        this.seventh = function02;
        this.fifth = function2;
        this.number = number;
    }

    /**
     * Kind 2 keeps the view state in seventh and the ComposeFunction3 in ninth; they come back as
     * the second and the last arguments of dnrOfferContent.
     */
    public ScreenLambda(String str, OfferViewState2 offerViewState2, Function0 function0, Function1 function1, Function1 function12, Function1 function13, Function2 function2, ComposeFunction4 composeFunction4, Function1 function14, ComposeFunction3 composeFunction3, int number) {
        this.kind = 2;
        this.first = str;
        this.seventh = offerViewState2;
        this.second = function0;
        this.third = function1;
        this.fourth = function12;
        this.sixth = function13;
        this.fifth = function2;
        this.eighth = (g_2) composeFunction4;
        this.tenth = function14;
        this.ninth = composeFunction3;
        this.number = number;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                FolderDetailsViewData folderDetailsViewData = (FolderDetailsViewData) this.first;
                Function0 function0 = (Function0) this.seventh;
                Function0 function02 = (Function0) this.eighth;
                Function2 function2 = (Function2) this.ninth;
                ((Integer) obj2).getClass();
                // The flags are the constant 1, so number reaches PagerContent only as a plain
                // argument.
                FolderScreens.PagerContent(this.number, folderDetailsViewData, this.second, this.third, this.fourth, this.fifth, this.sixth, function0, function02, function2, this.tenth, (Composer) obj, x2.j_2.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 1:
                ShoppingListDetailsViewState shoppingListDetailsViewState = (ShoppingListDetailsViewState) this.first;
                ItemCallbacks itemCallbacks = (ItemCallbacks) this.ninth;
                Function0 function03 = (Function0) this.seventh;
                Function0 function04 = (Function0) this.eighth;
                ((Integer) obj2).getClass();
                // For a number of 6, the input to updateChangedFlags is 7. The slots go out in the
                // kind 1 constructor's parameter order.
                ShoppingListComponents.ShoppingListScaffold(shoppingListDetailsViewState, this.third, this.second, itemCallbacks, this.fourth, function03, this.fifth, this.sixth, this.tenth, function04, (Composer) obj, x2.j_2.updateChangedFlags(this.number | 1));
                return Unit.INSTANCE;
            case 2:
                String str = (String) this.first;
                OfferViewState2 offerViewState2 = (OfferViewState2) this.seventh;
                ComposeFunction4 composeFunction4 = (ComposeFunction4) this.eighth;
                ComposeFunction3 composeFunction3 = (ComposeFunction3) this.ninth;
                ((Integer) obj2).getClass();
                OfferScreensKt.dnrOfferContent(str, offerViewState2, this.second, this.third, this.fourth, this.sixth, this.fifth, composeFunction4, this.tenth, composeFunction3, (Composer) obj, x2.j_2.updateChangedFlags(this.number | 1));
                return Unit.INSTANCE;
            default:
                OffersViewState offersViewState = (OffersViewState) this.first;
                Function1 function15 = (Function1) this.eighth;
                Function1 function16 = (Function1) this.ninth;
                Function0 function05 = (Function0) this.seventh;
                ((Integer) obj2).getClass();
                // This branch also runs for any kind besides 0, 1 and 2, but only the kind 3
                // constructor lays the slots out the way these casts expect.
                OffersScreensKt.OffersTabs(offersViewState, this.second, this.third, this.fourth, this.sixth, this.tenth, function15, function16, function05, this.fifth, (Composer) obj, x2.j_2.updateChangedFlags(this.number | 1));
                return Unit.INSTANCE;
        }
    }
}
