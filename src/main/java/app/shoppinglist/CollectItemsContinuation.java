/*
 * Holds the suspended state of RoutingCollector.refreshSelection, keeping that method's loop
 * values (iterator, index, size and collections) between suspensions. On resume, invokeSuspend
 * stores the result, sets the top bit of label and calls refreshSelection again with this object.
 */
package app.shoppinglist;

import app.callbacks2.RoutingCollector;

import app.folder5.ShoppingList;

import java.util.Collection;
import java.util.Iterator;

public final class CollectItemsContinuation extends yx.c_2 {
    public int index;
    public int size;
    public Collection collected;
    public Iterator iterator;
    public Collection items;
    public ShoppingList currentItem;
    public AddProductOrOfferViewModel owner;
    public Object result;
    public int label;

    public final RoutingCollector source;

    public CollectItemsContinuation(RoutingCollector source, wx.a_2 continuation) {
        super(continuation);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        RoutingCollector collector = this.source;
        return collector.refreshSelection(null, this);
    }
}
