/*
 * Final subclass of BaseSelection whose constructor passes its three arguments straight to the
 * superclass constructor.
 */
package app.core3;

import java.util.ArrayList;
import java.util.Set;

public final class Selection extends BaseSelection {
    public Selection(String[] names, Set s, ArrayList list) {
        super(names, s, list);
    }
}
