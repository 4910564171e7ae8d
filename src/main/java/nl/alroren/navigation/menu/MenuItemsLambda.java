/*
 * Wraps two list-rendering calls as two-argument functions. Each captures the items, a click
 * callback, a selected index and flags. invoke sends the composer and changed value to the menu
 * items view for variant 0, and to CategoryLane for variant 1.
 */
package nl.alroren.navigation.menu;

import app.ui2.CategoryLanes;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import snapshot.j_2;
import snapshot.p_2;

public final class MenuItemsLambda implements Function2 {
    public final int variant;
    public final List items;
    public final int selectedIndex;
    public final Function1 onClick;
    public final int changedFlags;

    // Variant 0: MenuItemsViewKt.relayMenuItemsView(items, onClick, selectedIndex, changedFlags, composer, changed)
    // Variant 1: CategoryLanes.CategoryLane(items, onClick, composer, selectedIndex, changed)

    @Override
    public Object invoke(Object arg1, Object arg2) {
        // Any variant other than 0 takes the CategoryLane branch.
        switch (variant) {
            case 0:
                return MenuItemsViewKt.relayMenuItemsView(items, onClick, selectedIndex, changedFlags, (p_2) arg1, ((Integer) arg2).intValue());
            default: {
                ((Integer) arg2).intValue();
                CategoryLanes.CategoryLane(items, (Function1) onClick, (p_2) arg1, selectedIndex,
                        j_2.y(changedFlags | 1));
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * This constructor takes the callback before the index and sets variant 0. The other
     * constructor reverses that order and sets variant 1.
     */
    public MenuItemsLambda(List items, Function1 onClick, int selectedIndex, int changedFlags) {
        this.variant = 0;
        this.items = items;
        this.onClick = onClick;
        this.selectedIndex = selectedIndex;
        this.changedFlags = changedFlags;
    }

    public MenuItemsLambda(List items, int selectedIndex, Function1 onClick, int changedFlags) {
        this.variant = 1;
        this.items = items;
        this.selectedIndex = selectedIndex;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }
}
