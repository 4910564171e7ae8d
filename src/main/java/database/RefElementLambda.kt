/*
 * Wraps a suspend function of one argument as a coroutine-scope lambda that, once started, calls
 * the function with whatever the shared ref holds at that moment and returns its result.
 */
package database

import continuation.Continuation
import coroutines.SuspendLambda
import intrinsics.CoroutineSingletons
import kotlin.jvm.internal.Ref
import results.ResultChecks
import scopes.CoroutineScope

class RefElementLambda(
    @JvmField val function: Function2<Any?, Continuation<Any?>, Any?>,
    @JvmField val ref: Ref.ObjectRef<Any?>,
    completion: Continuation<Any?>
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Any?>, Any?> {
    @JvmField var label: Int = 0

    /**
     * Every invoke builds a new instance through create, so the lambda can be started repeatedly
     * without sharing label state.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        RefElementLambda(function, ref, completion as Continuation<Any?>)

    override fun invoke(p1: CoroutineScope, p2: Continuation<Any?>): Any? =
        (create(p1, p2) as RefElementLambda).invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            ResultChecks.throwOnFailure(result)
            return result
        }
        ResultChecks.throwOnFailure(result)
        // The element is read only when the body first runs, not when the lambda is built, so
        // writes made to the ref before start are seen.
        val element = ref.element
        // Label is set before the call so that, if the function suspends, the resume path returns
        // the resumed value as the lambda's result.
        label = 1
        // Runs the block with the current element of the ref
        val value = function.invoke(element, this)
        if (value === suspended) {
            return suspended
        }
        return value
    }
}
