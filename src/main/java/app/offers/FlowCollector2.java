/*
 * Flow over a FirstSkipFlow: collecting it wraps the downstream collector in a MappingCollector
 * and collects the upstream into that wrapper. caseIndex selects the MappingCollector variant, 14
 * for any nonzero index and 6 for zero, and is fixed at construction.
 */
package app.offers;

import app.folder.MappingCollector;
import coroutines.Continuation;
import flows.FirstSkipFlow;
import flows.Flow;
import flows.FlowCollector;
import intrinsics.CoroutineSingletons;
import kotlin.Unit;

public final class FlowCollector2 implements Flow {
    public final FirstSkipFlow folderDetailsResultFlow;
    public final int caseIndex;
    public FlowCollector2(FirstSkipFlow folderDetailsResultFlow, int index) {
        this.caseIndex = index;
        this.folderDetailsResultFlow = folderDetailsResultFlow;
    }

    @Override
    public final Object collect(FlowCollector downstreamCollector, Continuation upstream) {
        // Any nonzero caseIndex, such as 1 or 5, takes this branch; only 0 reaches the else.
        if (this.caseIndex != 0) {
            MappingCollector mappingCollector = new MappingCollector(downstreamCollector, 14);
            FirstSkipFlow firstSkipFlow = (FirstSkipFlow) this.folderDetailsResultFlow;
            Object result = firstSkipFlow.collect(mappingCollector, upstream);
            // The suspension marker is passed back unchanged so the caller suspends as well; any
            // other outcome means collection finished and is reported as Unit.
            return (result == CoroutineSingletons.COROUTINE_SUSPENDED) ? result : Unit.INSTANCE;
        } else {
            MappingCollector mappingCollector = new MappingCollector(downstreamCollector, 6);
            FirstSkipFlow firstSkipFlow = (FirstSkipFlow) this.folderDetailsResultFlow;
            Object result = firstSkipFlow.collect(mappingCollector, upstream);
            return (result == CoroutineSingletons.COROUTINE_SUSPENDED) ? result : Unit.INSTANCE;
        }
    }
}
