/*
 * Passes the delay to the parent and adds a public total, starting at 0.
 */
package data;

import content.ContentComponents;

public final class ValueHolder extends ContentComponents {
    public long total;

    public ValueHolder(int delay) {
        super(delay);
    }
}
