/*
 * Tracks whether a wait of a given length has run out: a Boolean state flow starts false, a
 * read-only view of the same flow is exposed, and a timer is built lazily. Equality and hashing
 * use only the timeout.
 */
package ads.banner.init;


import kotlin.Lazy;
import kotlin.LazyKt;

import app.shared.IntentFactory;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class Priority {
    public static final IntentFactory DEFAULT = new IntentFactory(24);
    public final MutableStateFlow state;
    public final StateFlow readOnlyState;
    public final long timeout;
    public final Lazy timer;

    public Priority(long j) {
        this.timeout = j;
        MutableStateFlow flow = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        this.state = flow;
        this.readOnlyState = FlowKt.asStateFlow(flow);
        // The initializer runs only on the first read of timer's value, so creating a Priority
        // builds no timer.
        this.timer = LazyKt.lazy(new PriorityTimer(this));
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Priority)) {
            return false;
        }
        // Two instances with the same timeout are equal even when one state is true and the other
        // false.
        Priority priority = (Priority) obj;
        return this.timeout == priority.timeout;
    }

    public final int hashCode() {
        return Long.hashCode(this.timeout);
    }

    public final String toString() {
        return "Priority(timeout=" + this.timeout + ")";
    }
}
