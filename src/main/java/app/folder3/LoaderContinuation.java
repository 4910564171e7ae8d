/*
 * Resumption record for FolderLauncher.openFolder that keeps the $onComplete callback across a
 * suspension; resuming stores the delivered value, sets label's sign bit and re-enters openFolder
 * with this object as its continuation.
 */
package app.folder3;

import continuations.ContinuationImpl;
import kotlin.jvm.functions.Function0;

public final class LoaderContinuation extends ContinuationImpl {
    public Object result;
    public final FolderLauncher offerLauncher;
    public Function0 $onComplete;
    public LoaderContinuation(FolderLauncher offerLauncher, ContinuationImpl completion) {
        super(completion);
        this.offerLauncher = offerLauncher;
    }
    public int label;

    @Override
    public final Object invokeSuspend(Object $result) {
        result = $result;
        label |= Integer.MIN_VALUE;
        return offerLauncher.openFolder(null, null,null, this);
    }
}
