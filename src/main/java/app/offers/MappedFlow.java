/*
 * Flow over an UpstreamFlow: collecting it wraps the downstream collector in a MappingCollector
 * and collects the upstream into that wrapper. caseIndex, fixed at construction, selects the
 * variant: 3 for any nonzero index, 2 for zero.
 */
package app.offers;

import app.folder.MappingCollector;
import coroutines.Continuation;
import flows.Flow;
import flows.FlowCollector;
import flows.UpstreamFlow;
import intrinsics.CoroutineSingletons;
import kotlin.Unit;

public final class MappedFlow implements Flow {
    public final UpstreamFlow overviewResultFlow;
    public final int caseIndex;
    public MappedFlow(UpstreamFlow overviewResultFlow, int index) {
        this.caseIndex = index;
        this.overviewResultFlow = overviewResultFlow;
    }

    @Override
    public final Object collect(FlowCollector downstreamCollector, Continuation upstream) {
        // Any nonzero caseIndex takes this branch; only exactly 0 reaches the else.
        if (this.caseIndex != 0) {
            MappingCollector mappingCollector = new MappingCollector(downstreamCollector, 3);
            UpstreamFlow upstreamFlow = (UpstreamFlow) this.overviewResultFlow;
            Object result = upstreamFlow.collect(mappingCollector, upstream);
            // A suspension marker is returned as is so the caller suspends too; any other result
            // means collection ended and becomes Unit.
            return (result == CoroutineSingletons.COROUTINE_SUSPENDED) ? result : Unit.INSTANCE;
        } else {
            MappingCollector mappingCollector = new MappingCollector(downstreamCollector, 2);
            UpstreamFlow upstreamFlow = (UpstreamFlow) this.overviewResultFlow;
            Object result = upstreamFlow.collect(mappingCollector, upstream);
            return (result == CoroutineSingletons.COROUTINE_SUSPENDED) ? result : Unit.INSTANCE;
        }
    }
}
