/*
 * Keeps an index and an offset as observable int states, plus an i0_2 object seeded with the
 * index. The i0_2 object is created with (30, 100), or with (90, 200) for variant 1. update writes
 * the index, the i0_2 object and the offset in that order. The getters read the states back, and
 * each getter's two branches read the same state.
 */
package app.advertising.core;

import u1.i0_2;

import snapshot.a3_2;

public final class ScrollPosition {

    public boolean flag;
    public Object value;
    public final a3_2 indexState;
    public final a3_2 offsetState;
    public final int variant;
    public final i0_2 decaySpec;

    public ScrollPosition(int initialIndex, int initialOffset, int variant) {
        this.variant = variant;
        // variant 1 tracks a wider range around the current index than the default variant
        switch (variant) {
            case 1:
                indexState = androidx.compose.runtime.d_2.g(initialIndex);
                offsetState = androidx.compose.runtime.d_2.g(initialOffset);
                decaySpec = new i0_2(initialIndex, 90, 200);
                break;
            default:
                indexState = androidx.compose.runtime.d_2.g(initialIndex);
                offsetState = androidx.compose.runtime.d_2.g(initialOffset);
                decaySpec = new i0_2(initialIndex, 30, 100);
                break;
        }
    }

    public final int getIndex() {
        switch (this.variant) {
            case 0:
                return this.indexState.f();
            default:
                return this.indexState.f();
        }
    }

    public final int getOffset() {
        switch (this.variant) {
            case 0:
                return this.offsetState.f();
            default:
                return this.offsetState.f();
        }
    }

    /**
     * A negative index is reported through p1.a_2.a before the writes. With variant 0 the message
     * carries the value, so update(-2, 5) reports "Index should be non-negative (-2)". The int is
     * widened to float for the check, which keeps its sign, so the result is the same as an int
     * comparison.
     */
    public final void update(int index, int scrollOffset) {
        switch (this.variant) {
            case 0:
                if (!(index >= 0.0f)) {
                    p1.a_2.a("Index should be non-negative (" + index + ')');
                }
                indexState.g(index);
                decaySpec.c(index);
                offsetState.g(scrollOffset);
                break;
            default:
                if (!(index >= 0.0f)) {
                    p1.a_2.a("Index should be non-negative");
                }
                indexState.g(index);
                decaySpec.c(index);
                offsetState.g(scrollOffset);
                break;
        }
    }
}
