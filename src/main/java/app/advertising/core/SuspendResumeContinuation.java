/*
 * Stores the state of a suspended CategoryState.e call: state, flow and label survive suspension.
 * invokeSuspend records the resumed value in result before re-entering e with this continuation.
 */
package app.advertising.core;

import app.ui4.k1_2;

public final class SuspendResumeContinuation extends yx.c_2 {
    public k1_2 state;
    public yx.i_2 flow;
    public Object result;
    public final CategoryState owner;
    public int label;

    public SuspendResumeContinuation(CategoryState categoryState, yx.c_2 continuation) {
        super(continuation);
        this.owner = categoryState;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // high bit marks this call as a resumption of the suspended call
        this.label |= Integer.MIN_VALUE;
        return this.owner.e(null, null, this);
    }
}
