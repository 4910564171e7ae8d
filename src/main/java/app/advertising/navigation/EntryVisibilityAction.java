/*
 * Acts as a one-argument callback over NavBackStackEntry that settles navigator state against the
 * set of visible entries. Mode 0 completes the transition of every entry in that set, whatever
 * entry is passed in. Any other mode handles only the entry passed in.
 */
package app.advertising.navigation;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavigatorState;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.advertising.navigation.e_2;

import snapshot.e1_2;
import snapshot.k3_2;

public final class EntryVisibilityAction implements Function1 {
    public final int mode;
    public final e_2 navigator;
    public final k3_2 visibleEntries;

    public EntryVisibilityAction(e_2 navigator, e1_2 visibleEntries, int mode) {
        this.mode = mode;
        this.navigator = navigator;
        this.visibleEntries = visibleEntries;
    }

    @Override
    public final Object invoke(Object obj) {
        int mode = this.mode;
        // The cast runs before the switch, so even mode 0 throws ClassCastException when given
        // something other than a NavBackStackEntry.
        NavBackStackEntry navBackStackEntry = (NavBackStackEntry) obj;
        switch (mode) {
            case 0: {
                Iterable value = (Set) this.visibleEntries.getValue();
                NavigatorState state = this.navigator.getState();
                for (Object visibleEntry : value) {
                    state.markTransitionComplete((NavBackStackEntry) visibleEntry);
                }
                return Unit.a;
            }
            default:
                // visible entries finish their transition, the others are popped
                if (((Set) this.visibleEntries.getValue()).contains(navBackStackEntry)) {
                    this.navigator.getState().markTransitionComplete(navBackStackEntry);
                } else {
                    // false is the saveState argument, so the popped entry's state is not saved
                    // for a later restore.
                    this.navigator.getState().pop(navBackStackEntry, false);
                }
                return Unit.a;
        }
    }
}
