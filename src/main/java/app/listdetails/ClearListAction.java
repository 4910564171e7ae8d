/*
 * Runs one of two actions, chosen by the constructor used, and returns Unit. The four-argument
 * callback form calls the callback with the map entry's key and then sets the selection state to
 * the stored index. The slot form puts an AlertDialog2 into the content slot, built from a
 * confirm-clear title string, the stored index and a CallbackAction that wraps the item callbacks
 * and item list. The generic Object fields hold different types per variant and are cast back in
 * invoke.
 */
package app.listdetails;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import snapshot.MutableIntState;

import app.actions.CallbackAction;
import app.address.form.AlertDialog2;
import app.address.form.ContentSlot;

import app.listitems.ItemCallbacks;

public final class ClearListAction implements Function0 {
    public final Object target;
    public final Object entry;
    public final Object state;
    public final int index;

    /**
     * 1 for the callback form, 0 for the slot form; any value other than 0 takes the callback
     * path.
     */
    public final int switching_field;

    public ClearListAction(Function1 callback, Map.Entry mapEntry, MutableIntState selectionState, int index) {
        this.switching_field = 1;
        this.target = callback;
        this.entry = mapEntry;
        this.state = selectionState;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (this.switching_field) {
            case 0: {
                ContentSlot slot = (ContentSlot) this.target;
                ItemCallbacks cbs = (ItemCallbacks) this.entry;
                List<?> itemList = (List) this.state;
                slot.setContent(new AlertDialog2(
                        nl.galrelor.reclamefolderandroid.R.string.list_details_confirm_clear_title,
                        this.index,
                        0,
                        new CallbackAction(10, cbs, itemList),
                        12
                ));
                return Unit.a;
            }
            default: {
                Function1 callback = (Function1) this.target;
                Map.Entry mapEntry = (Map.Entry) this.entry;
                MutableIntState selectionState = (MutableIntState) this.state;
                // The key is passed to the callback before the selection index changes.
                callback.invoke(mapEntry.getKey());
                selectionState.setIntValue(this.index);
                return Unit.a;
            }
        }
    }

    public ClearListAction(ContentSlot slot, int index, ItemCallbacks callbacks, List items) {
        this.switching_field = 0;
        this.target = slot;
        this.index = index;
        this.entry = callbacks;
        this.state = items;
    }
}
