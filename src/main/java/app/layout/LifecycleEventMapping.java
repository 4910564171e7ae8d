/*
 * Maps o_2 constants by ordinal to small switch labels; unmapped constants keep 0, so a switch on
 * this table falls to its default.
 */
package app.layout;

import androidx.lifecycle.o_2;

public abstract class LifecycleEventMapping {
    // Switch labels by lifecycle event ordinal: ON_START -> 1, ON_STOP -> 2.
    public static final int[] EVENT_SWITCH_MAP;

    static {
        int[] is = new int[o_2.values().length];
        // Each store has its own try, so a constant missing at run time leaves only that slot at
        // 0.
        try {
            is[o_2.ON_START.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[o_2.ON_STOP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        EVENT_SWITCH_MAP = is;
    }
}
