/*
 * A State that also reports through isLoaded whether AndroidFontResolver may cache it.
 */
package app.coroutine;

import snapshot.State;

public interface FontResult extends State {
    boolean isLoaded();
}
