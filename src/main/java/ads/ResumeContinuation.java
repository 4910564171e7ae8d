/*
 * Records the progress of a suspended fetchAdConfig call and keeps the repository so that
 * invokeSuspend can re-enter it.
 */
package ads;

import coroutines.Continuation;
import navigation.NavigationEntry;

// Continuation state for the suspending AdConfigRepository.fetchAdConfig call.
public final class ResumeContinuation extends Continuation {
    public int label;
    public Object result;

    public NavigationEntry route;

    public final AdConfigRepository repository;

    public ResumeContinuation(AdConfigRepository adConfigRepository, Continuation continuation) {
        super(continuation);
        this.repository = adConfigRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label while keeping its lower bits, then re-enters fetchAdConfig
        // with a null first argument and this continuation.
        this.label |= Integer.MIN_VALUE;
        return this.repository.fetchAdConfig(null, this);
    }
}
