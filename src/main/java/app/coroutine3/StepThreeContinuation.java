/*
 * Continuation frame for NetworkMonitor.observeNetwork that keeps a flag across suspensions and
 * re-enters observeNetwork with false and itself on resume.
 */
package app.coroutine3;

public final class StepThreeContinuation extends yx.c_2 {
    public Object result;
    public int state;
    public final NetworkMonitor owner;

    public StepThreeContinuation(NetworkMonitor owner, yx.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    public boolean flag;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return owner.observeNetwork(false, this);
    }
}
