/*
 * Combines two Boolean inputs inside a suspend lambda and returns the result boxed. invoke unboxes
 * the two arguments, builds a fresh instance with the same caseId and the given continuation,
 * copies the values into first and second, then runs invokeSuspend on it with Unit. invokeSuspend
 * picks a rule by caseId: ids 0 to 2 yield first and not second, while 3, 4 and any other id yield
 * first or second. The instance invoke is called on is never modified, so one instance can be
 * invoked repeatedly.
 */
package app.callbacks2;

import app.util2.ResultKt;

import continuations.Continuation;

import coroutineimpl.SuspendLambda;

import functions.ComposeFunction3;

import intrinsics.CoroutineSingletons;

import kotlin.Unit;

/**
 * caseId selects the combining rule; first and second are written by invoke on the fresh instance
 * just before invokeSuspend reads them.
 */
public final class BooleanCombineFunction extends SuspendLambda implements ComposeFunction3 {
    public boolean first;
    public boolean second;
    public final int caseId;

    /**
     * arity goes to SuspendLambda unchanged; invoke passes 3 each time, matching the two Boolean
     * arguments plus the continuation.
     */
    public BooleanCombineFunction(int arity, int kind, Continuation completion) {
        super(arity, completion);
        this.caseId = kind;
    }

    @Override
    public final Object invoke(Object a, Object b, Object p) {
        Continuation continuation = (Continuation) p;
        boolean booleanValue = ((Boolean) a).booleanValue();
        boolean booleanValue2 = ((Boolean) b).booleanValue();
        switch (this.caseId) {
            case 0:
                BooleanCombineFunction callbacks2 = new BooleanCombineFunction(3, 0, continuation);
                callbacks2.first = booleanValue;
                callbacks2.second = booleanValue2;
                return callbacks2.invokeSuspend(Unit.a);
            case 1:
                BooleanCombineFunction callbacks22 = new BooleanCombineFunction(3, 1, continuation);
                callbacks22.first = booleanValue;
                callbacks22.second = booleanValue2;
                return callbacks22.invokeSuspend(Unit.a);
            case 2:
                BooleanCombineFunction callbacks23 = new BooleanCombineFunction(3, 2, continuation);
                callbacks23.first = booleanValue;
                callbacks23.second = booleanValue2;
                return callbacks23.invokeSuspend(Unit.a);
            case 3:
                BooleanCombineFunction callbacks24 = new BooleanCombineFunction(3, 3, continuation);
                callbacks24.first = booleanValue;
                callbacks24.second = booleanValue2;
                return callbacks24.invokeSuspend(Unit.a);
            case 4:
                BooleanCombineFunction callbacks25 = new BooleanCombineFunction(3, 4, continuation);
                callbacks25.first = booleanValue;
                callbacks25.second = booleanValue2;
                return callbacks25.invokeSuspend(Unit.a);
            // Any caseId outside 0 to 4 becomes 5 here, which invokeSuspend treats the same as 3
            // and 4.
            default:
                BooleanCombineFunction callbacks26 = new BooleanCombineFunction(3, 5, continuation);
                callbacks26.first = booleanValue;
                callbacks26.second = booleanValue2;
                return callbacks26.invokeSuspend(Unit.a);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        boolean z = true;
        switch (this.caseId) {
            case 0:
                boolean z2 = this.first;
                boolean z3 = this.second;
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // The resumption value is passed to ResultKt.throwOnFailure before the operands
                // are combined.
                ResultKt.throwOnFailure(obj);
                // For ids 0 to 2 the result is true only when first is true and second is false:
                // true,false gives true; true,true or false,anything gives false.
                if (!z2 || z3) {
                    return false;
                }
                return z;
            case 1:
                boolean z4 = this.first;
                boolean z5 = this.second;
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                if (!z4 || z5) {
                    return false;
                }
                return z;
            case 2:
                boolean z6 = this.first;
                boolean z7 = this.second;
                CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                if (!z6 || z7) {
                    return false;
                }
                return z;
            case 3:
                boolean z8 = this.first;
                boolean z9 = this.second;
                CoroutineSingletons coroutineSingletons4 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                // For ids 3 to 5 the result is false only when both inputs are false: false,false
                // gives false; true,false or false,true gives true.
                if (!z8 && !z9) {
                    return false;
                }
                return z;
            case 4:
                boolean z10 = this.first;
                boolean z11 = this.second;
                CoroutineSingletons coroutineSingletons5 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                if (!z10 && !z11) {
                    return false;
                }
                return z;
            default:
                boolean z12 = this.first;
                boolean z13 = this.second;
                CoroutineSingletons coroutineSingletons6 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                if (!z12 && !z13) {
                    return false;
                }
                return z;
        }
    }
}
