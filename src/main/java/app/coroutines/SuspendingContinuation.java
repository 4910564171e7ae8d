/*
 * Holds one suspended call's result, label and receiver between resumptions. invokeSuspend stores
 * the value and calls ResultAwaiter.awaitFirstMatch again with itself.
 */
package app.coroutines;

import app.continuations.CoroutineContinuation;
import app.state.StateScope;
import app.suspending.ContinuationBase;
import app.util2.ResultAwaiter;

public final class SuspendingContinuation extends ContinuationBase {
      public Object result;
      public int label;
      public StateScope receiver;
   
      public SuspendingContinuation(CoroutineContinuation continuation) {
         super(continuation);
      }
   
      @Override
      public final Object invokeSuspend(Object value) {
         this.result = value;
         // Only the sign bit is set; the lower bits of label keep their value.
         label |= Integer.MIN_VALUE;
         return ResultAwaiter.awaitFirstMatch(null, this);
      }
   }
