/*
 * A navigation destination marked as a floating window, tied to an e_2 navigator and holding the
 * f3.e_2 content it was built with.
 */
package app.advertising.navigation;

import androidx.navigation.FloatingWindow;
import androidx.navigation.NavDestination;

import iy.o_2;

import app.advertising.navigation.e_2;

public final class FloatingDestination extends NavDestination implements FloatingWindow {
    public final o_2 composable;

    public FloatingDestination(e_2 navigator, f3.e_2 composable) {
        super(navigator);
        this.composable = composable;
    }
}
