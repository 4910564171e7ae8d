/*
 * Resumption record for the static FolderSearchViewModel.fetchFolders: resuming stores the
 * delivered value, sets label's sign bit and calls fetchFolders again, passing the saved view
 * model and this object.
 */
package app.offers;

import continuations.ContinuationImpl;

public final class CollectContinuation extends ContinuationImpl {
    public Object result;
    public final FolderSearchViewModel viewModel;
    public CollectContinuation(FolderSearchViewModel viewModel, ContinuationImpl completion) {
        super(completion);
        this.viewModel = viewModel;
    }
    public int label;

    @Override
    public final Object invokeSuspend(Object $result) {
        result = $result;
        label |= Integer.MIN_VALUE;
        return FolderSearchViewModel.fetchFolders(viewModel, null, null,this);
    }
}
