/*
 * Keeps a list in step with a stream of StateEvents and publishes whether the list is non-empty.
 * kind picks the vocabulary. Kind 0 adds AnalyticsEvent and removes the source of
 * AnalyticsParamKeys or AnalyticsListener. Kind 1 adds AddEvent and removes a RemoveEvent's
 * source. Any other kind adds SelectedItem and removes the source of SheetContentEmpty or the
 * delegate of ConfigAdapter. Events that match nothing leave the list as it is.
 */
package app.state2;

import java.util.ArrayList;

import flow.FlowCollector;

import kotlin.Unit;

import snapshot.MutableState;

import coroutines.Continuation;

public final class ItemsCollector implements FlowCollector {
    /**
     * Any value other than 0 or 1 selects the default branch.
     */
    public final int kind;
    public final ArrayList items;
    public final MutableState state;

    public ItemsCollector(ArrayList items, MutableState state, int kind) {
        this.kind = kind;
        this.items = items;
        this.state = state;
    }
    @Override
    public final Object emit(Object value, Continuation c) {
        switch(this.kind) {
            case 0: {
                StateEvent event = (StateEvent) value;
                boolean stateAdd = event instanceof AnalyticsEvent;
                ArrayList list = this.items;
                if (stateAdd) {
                    // ArrayList.remove drops only the first equal element, so an item added twice
                    // needs two removals; removing an absent item changes nothing.
                    list.add(event);
                } else if (event instanceof AnalyticsParamKeys) {
                    list.remove(((AnalyticsParamKeys)event).source);
                } else if (event instanceof AnalyticsListener) {
                    list.remove(((AnalyticsListener)event).source);
                }
                Boolean isEmpty = list.isEmpty() ^ true; // !list.isEmpty()
                // The state is set after every event, even one that matches nothing: an add
                // followed by its matching remove publishes true, then false.
                this.state.setValue(isEmpty);

                return Unit.INSTANCE;
                }
            case 1: {
                StateEvent event = (StateEvent) value;
                boolean stateAdd = event instanceof AddEvent;
                ArrayList list = this.items;
                if (stateAdd) {
                    list.add(event);
                } else if (event instanceof RemoveEvent) {
                    list.remove(((RemoveEvent)event).source);
                }
                Boolean isEmpty = list.isEmpty() ^ true; // !list.isEmpty()
                this.state.setValue(isEmpty);

                return Unit.INSTANCE;
                }
            default: {
                StateEvent event = (StateEvent) value;
                boolean stateAdd = event instanceof SelectedItem;
                ArrayList list = this.items;
                if (stateAdd) {
                    list.add(event);
                } else if (event instanceof SheetContentEmpty) {
                    list.remove(((SheetContentEmpty)event).source);
                } else if (event instanceof ConfigAdapter) {
                    list.remove(((ConfigAdapter)event).delegate);
                }
                Boolean isEmpty = list.isEmpty() ^ true; // !list.isEmpty()
                this.state.setValue(isEmpty);

                return Unit.INSTANCE;
                }
        }
    }
}
