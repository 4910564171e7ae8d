/*
 * Pairs an n2 source with an int index as an r_2 value; both are fixed at construction.
 */
package app.advertising.core;

import app.motion.n2;

import functional.r_2;

public final class IndexedSource implements r_2 {
    public final n2 source;
    public final int index;

    public IndexedSource(n2 source, int index) {
        this.index = index;
        this.source = source;
    }
}
