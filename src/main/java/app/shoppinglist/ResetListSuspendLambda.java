/*
 * Runs one of three small suspend actions on a ShoppingListViewModel, chosen by kind. Kind 0
 * clears the item selection, kind 1 clears it and then navigates back, and any other kind sets the
 * loading state to false. invoke builds a fresh instance through create with the same kind and
 * runs it at once with Unit; none of the branches suspends.
 */
package app.shoppinglist;

import app.util2.ge_2;

import j10.c2_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ResetListSuspendLambda extends yx.i_2
        implements Function2 {


    /**
     * Copied unchanged by create, so an instance and every instance it creates run the same
     * branch.
     */
    public final int kind;

    public final ShoppingListViewModel viewModel;


    public ResetListSuspendLambda(
            ShoppingListViewModel viewModel,
            wx.a_2 continuation,
            int flag) {
        super(2, continuation);
        this.kind = flag;
        this.viewModel = viewModel;
    }


    @Override
    public final wx.a_2 create(
            Object obj,
            wx.a_2 continuation) {
        switch (this.kind) {
            case 0:
                return new ResetListSuspendLambda(this.viewModel, continuation, 0);
            case 1:
                return new ResetListSuspendLambda(this.viewModel, continuation, 1);
            default:
                return new ResetListSuspendLambda(this.viewModel, continuation, 2);
        }
    }

    @Override
    public final Object invoke(
            Object obj,
            Object obj2) {
        ResetListSuspendLambda resetListSuspendLambda;

        switch (this.kind) {
            case 0:
                // The first argument is only cast to fit the parameter type; the action never
                // reads it.
                resetListSuspendLambda = (ResetListSuspendLambda) this.create((g10.b0_2) obj, (wx.a_2) obj2);
                return resetListSuspendLambda.invokeSuspend(Unit.INSTANCE);
            case 1:
                resetListSuspendLambda = (ResetListSuspendLambda) this.create((g10.b0_2) obj, (wx.a_2) obj2);
                return resetListSuspendLambda.invokeSuspend(Unit.INSTANCE);
            default:
                resetListSuspendLambda = (ResetListSuspendLambda) this.create((j10.i_2) obj, (wx.a_2) obj2);
                return resetListSuspendLambda.invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object object) {

        switch (this.kind) {
            case 0: {
                xx.a_2 COROUTINE_SUSPENDED = xx.a_2.COROUTINE_SUSPENDED;
                // ge_2.d receives the resume value before any state changes, in every branch.
                ge_2.d(object);

                // The shared empty value goes first to the plain selectedItemIds field and then to
                // selectedItemIdsState, so both hold no selection.
                kotlin.collections.o0_2 empty = kotlin.collections.o0_2.a;
                this.viewModel.selectedItemIds = empty;
                this.viewModel.selectedItemIdsState.j(empty);
                return Unit.INSTANCE;
            }
            case 1: {
                xx.a_2 COROUTINE_SUSPENDED = xx.a_2.COROUTINE_SUSPENDED;
                ge_2.d(object);
                kotlin.collections.o0_2 empty = kotlin.collections.o0_2.a;
                this.viewModel.selectedItemIds = empty;
                this.viewModel.selectedItemIdsState.j(empty);
                // goBack runs only after both selection fields are cleared.
                this.viewModel.navigator.goBack();
                return Unit.INSTANCE;
            }
            default: {
                xx.a_2 COROUTINE_SUSPENDED = xx.a_2.COROUTINE_SUSPENDED;
                ge_2.d(object);
                c2_2 loadingState = this.viewModel.isLoadingState;
                Boolean value = Boolean.FALSE;
                loadingState.k(null, value);
                return Unit.INSTANCE;
            }
        }
    }
}
