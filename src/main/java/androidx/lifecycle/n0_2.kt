/*
 * Suspend-lambda state machine with two modes chosen by `a`. Both modes run the wrapped block `d`
 * once, with the receiver that `create` stored. Mode 0 then returns Unit. Mode 1 treats the
 * block's result as PreferencesData, sets a flag on its frozen state, and returns it.
 */
package androidx.lifecycle

import common.ResultChecks
import continuation.Resumable
import coroutines.SuspendBlock
import prefstore.PreferencesData
import scope.TaskScope
import suspension.SuspendMarker
import java.util.concurrent.atomic.AtomicBoolean

class n0_2(
    @JvmField val d: Function2<Any?, Any?, Any?>,
    completion: Resumable?,
    @JvmField val a: Int,
) : SuspendBlock(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * Label: 0 before the block starts and 1 after. Any other value makes resume throw.
     */
    @JvmField
    var b = 0

    /**
     * The receiver saved by `create` and read when the block first starts.
     */
    @JvmField
    var c: Any? = null

    /**
     * Builds a fresh instance with the same block and mode, so each call has its own label and
     * receiver.
     */
    override fun create(value: Any?, completion: Resumable): Resumable {
        when (a) {
            0 -> {
                val lambda = n0_2(d, completion, 0)
                lambda.c = value
                return lambda
            }
            else -> {
                val lambda = n0_2(d, completion, 1)
                lambda.c = value
                return lambda
            }
        }
    }

    /**
     * Starts the new instance at once with Unit. A receiver of the wrong type for the mode throws
     * ClassCastException.
     */
    override fun invoke(receiver: Any?, continuation: Any?): Any? {
        return when (a) {
            0 -> (create(receiver as TaskScope, continuation as Resumable) as n0_2).invokeSuspend(Unit)
            else -> (create(receiver as PreferencesData, continuation as Resumable) as n0_2).invokeSuspend(Unit)
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (a) {
            0 -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                val label = this.b
                // A resume at label 1 only rethrows a failed result. Label 0 starts the block.
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultChecks.throwOnFailure(result)
                } else {
                    ResultChecks.throwOnFailure(result)
                    val scope = this.c as TaskScope
                    this.b = 1
                    // The label is set to 1 before the call, so a later resume carrying the
                    // block's result takes the label-1 path.
                    if (d.invoke(scope, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            else -> {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                var value = result
                val label = this.b
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    ResultChecks.throwOnFailure(value)
                } else {
                    ResultChecks.throwOnFailure(value)
                    val preferences = this.c as PreferencesData
                    this.b = 1
                    value = d.invoke(preferences, this)
                    if (value === suspended) {
                        return suspended
                    }
                }
                // The value is either the block's direct result or the resumed result, and the
                // flag is set to true in both cases.
                val mutable = value as PreferencesData
                (mutable.frozenState.flag as AtomicBoolean).set(true)
                return mutable
            }
        }
    }
}
