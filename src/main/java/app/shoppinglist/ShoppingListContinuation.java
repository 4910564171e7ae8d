/*
 * Resumes the static AddProductOrOfferViewModel.addOfferToList for the owning view model. The list
 * and shoppingListId fields carry values across a suspension. invokeSuspend stores the result,
 * sets the top bit of label and calls addOfferToList again with null arguments and itself.
 */
package app.shoppinglist;

import app.folder5.Offer2;

import nl.alroren.domain.ShoppingListId;

public final class ShoppingListContinuation extends yx.c_2 {
    public Object result;
    public int label;
    public final AddProductOrOfferViewModel owner;

    public Offer2 list;
    public ShoppingListId shoppingListId;

    public ShoppingListContinuation(AddProductOrOfferViewModel caller, yx.c_2 continuation) {
        super(continuation);
        owner = caller;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return AddProductOrOfferViewModel.addOfferToList(owner, null, null, this);
    }
}
