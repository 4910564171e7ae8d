/*
 * Immutable record of one scroll-capture candidate: a semantics node, its depth, its viewport
 * bounds in the window and its layout coordinates, all set once in the constructor. toString
 * prints all four fields, and since there is no equals or hashCode, two candidates compare by
 * identity.
 */
package app.clipboard;

import app.semantics.Screen;

import app.layout.lookahead.LookaheadCoordinates;

import density.ButtonsKt;

public final class ScrollCaptureCandidate {
    public final Screen node;
    public final int depth;
    public final ButtonsKt viewportBoundsInWindow;
    public final LookaheadCoordinates coordinates;

    public ScrollCaptureCandidate(final Screen node, final int depth, final ButtonsKt viewportBoundsInWindow, final LookaheadCoordinates coordinates) {
        this.node = node;
        this.depth = depth;
        this.viewportBoundsInWindow = viewportBoundsInWindow;
        this.coordinates = coordinates;
    }



    @Override
    public String toString() {
        return "ScrollCaptureCandidate(node=" + this.node + ", depth=" + this.depth + ", viewportBoundsInWindow=" + this.viewportBoundsInWindow + ", coordinates=" + this.coordinates + ")";
    }
}
