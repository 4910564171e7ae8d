/*
 * Holds one shared semantics Key named TestClearFocus, created once when the class loads.
 */
package focus;

import app.semantics.Key;

public abstract class FocusTestConstants {

    public static final Key testClearFocus = new Key("TestClearFocus");
}
