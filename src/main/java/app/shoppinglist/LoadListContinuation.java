/*
 * Resumes ShoppingListsViewModel.getListName: invokeSuspend saves the result, sets the top bit of
 * label and calls getListName again with null and this continuation.
 */
package app.shoppinglist;

public final class LoadListContinuation extends yx.c_2 {
    public final ShoppingListsViewModel owner;

    public Object result;
    public int label;

    public LoadListContinuation(ShoppingListsViewModel caller, yx.c_2 continuation) {
        super(continuation);
        owner = caller;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.getListName(null, this);
    }
}
