/*
 * Resumes a suspended DataStoreSession.execute call by storing the resume value and re-entering
 * execute with itself as the continuation.
 */
package focus;

import app.datastore.DataStoreSession;

import continuations.ContinuationImpl;

import intrinsics.CoroutineSingletons;

public final class SuspendResultContinuation extends ContinuationImpl {
    public final DataStoreSession owner;

    public Object result;
    public int label;

    public SuspendResultContinuation(DataStoreSession ownerArg, ContinuationImpl prev) {
        super(prev);
        this.owner = ownerArg;
    }

    @Override
    public final Object invokeSuspend(Object arg) {
        this.result = arg;
        // Marks the continuation as resumed before re-entering the suspend call.
        this.label |= Integer.MIN_VALUE;
        // Setting the top bit leaves the low label bits as they were, so label 1 becomes
        // 0x80000001; execute gets null as its first argument here.
        return this.owner.execute(null, this);
    }
}
