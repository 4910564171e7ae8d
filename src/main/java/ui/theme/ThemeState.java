/*
 * Pairs a ColorsProvider with a ChangeObserver, both fixed at construction. The class has no
 * behavior of its own.
 */
package ui.theme;

import app.ui4.ColorsProvider;
import observer.ChangeObserver;

public final class ThemeState {

    public final ColorsProvider colors;

    public final ChangeObserver scope;

    public ThemeState(ColorsProvider colorsProvider, ChangeObserver scope) {
        this.colors = colorsProvider;
        this.scope = scope;
    }
}
