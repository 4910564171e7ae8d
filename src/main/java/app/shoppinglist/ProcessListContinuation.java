/*
 * Keeps the local state of RoutingCollector.refreshSelection across suspensions, including the
 * current list, the group, two iterators, the collected results and a loop's index and size. On
 * resume it stores the result in input, sets the top bit of state and calls refreshSelection again
 * with null and itself.
 */
package app.shoppinglist;

import app.callbacks2.RoutingCollector;

import app.folder5.ShoppingList;

import j10.j1_2;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class ProcessListContinuation extends yx.c_2 {
    public ProcessListContinuation(final RoutingCollector source, wx.a_2 continuation) {
        super(continuation);
        this.source = source;
    }
    public ShoppingList currentItem;
    public j1_2 group;
    public Iterator entryIterator;
    public Collection collected;
    public Iterator iterator;
    public Collection resultItems;
    public AddProductToListViewModel entry;
    public List entries;
    public final RoutingCollector source;
    public Object input;
    public int state;
    public int index;
    public int size;

    @Override
    public final Object invokeSuspend(Object result) {
        this.input = result;
        this.state |= Integer.MIN_VALUE;
        return source.refreshSelection(null, this);
    }
}
