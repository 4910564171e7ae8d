/*
 * Contract for timing and fetch hooks in which every method has a default, so implementers
 * override only what they need; the defaults return zero durations, and both fetch methods return
 * a Dp of 0L at once.
 */
package app.flow;

import coroutines.Continuation;
import density.Dp;

public interface FlowSource {
    default long sampleDuration(final int id, final long cnt, final long attempt) {
        return 0L;
    }

    default Object fetchBatch(final long indexIn, final long transitionId,
                                  final Continuation completion) {
        return new Dp(0L);
    }

    default Object fetchItem(final long lastSeenUid,
                                 final Continuation completion) {
        return new Dp(0L);
    }

    default long readDuration(final int id, final long patternIn) {
        return 0L;
    }
}
