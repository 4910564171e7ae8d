/*
 * Continuation frame for NetworkMonitor.checkNetwork: on resume it stores the result, sets the top
 * bit of state and calls checkNetwork again with itself.
 */
package app.coroutine3;

public final class StepTwoContinuation extends yx.c_2 {

    public Object value;
    public int state;
    public final NetworkMonitor owner;


    public StepTwoContinuation(NetworkMonitor owner, yx.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {

        this.value = obj;
        this.state |= Integer.MIN_VALUE;
        return owner.checkNetwork(this);

    }
}
