/*
 * Resumption record for FolderFlowCollector.emit that keeps category details, impression context,
 * location, folders, category text, index, count, total and a FlowCollector across a suspension,
 * then re-enters emit with itself.
 */
package app.offers;

import analytics.ImpressionContext;
import app.category.FolderFlowCollector;
import app.folder5.LocationData;
import continuations.ContinuationImpl;
import coroutines.Continuation;
import flows.FlowCollector;
import java.util.List;
import retailer.model.CategoryDetailsData;

public final class EmitContinuation4 extends ContinuationImpl {
    public CategoryDetailsData categoryDetails;
    public Object result;
    public final FolderFlowCollector detailsFlorCollector;
    public ImpressionContext impressionContext;
    public int index;
    public FlowCollector flowCollector;
    public LocationData location;
    public List folders;
    public String category;
    public int count;
    public int total;
    public EmitContinuation4(FolderFlowCollector detailsFlorCollector, Continuation completion) {
        super(completion);
        this.detailsFlorCollector = detailsFlorCollector;
    }
    public int label;

    @Override
    public final Object invokeSuspend(Object $result) {
        result = $result;
        // OR with Integer.MIN_VALUE changes only the sign bit: a label of 2 becomes -2147483646,
        // whose low 31 bits still read 2.
        label |= Integer.MIN_VALUE;
        return detailsFlorCollector.emit(null,this);
    }
}
