/*
 * Builds FloatingDestination objects for an e_2 navigator under a given route. It keeps the
 * navigator and content, so each instantiateDestination call returns a new destination that shares
 * both.
 */
package app.advertising.navigation;

import androidx.navigation.NavDestination;
import androidx.navigation.NavDestinationBuilder;

import app.advertising.navigation.e_2;

public final class FloatingDestinationBuilder extends NavDestinationBuilder {
    public final e_2 navigator;
    public final f3.e_2 content;

    public FloatingDestinationBuilder(e_2 navigator, String route, f3.e_2 content) {
        super(navigator, route);
        this.navigator = navigator;
        this.content = content;
    }

    @Override
    public final NavDestination instantiateDestination() {
        return new FloatingDestination(this.navigator, this.content);
    }
}
