/*
 * Holds the locals of a suspending useConnection call on StateOwner between suspensions and
 * re-enters that call when resumed.
 */
package database

import coroutines.ContinuationImpl
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import app.shared.IntentFactory

class SuspendState(
    @JvmField val owner: StateOwner,
    completion: ContinuationImpl?
) : ContinuationImpl(completion) {

    @JvmField var resultLabel: Int = 0
    @JvmField var result: Any? = null

    @JvmField var firstPass: Boolean = false

    /**
     * These fields keep values across suspension points so useConnection can restore them on
     * re-entry.
     */
    @JvmField var previousValue: Any? = null
    @JvmField var lastValue: Any? = null

    @JvmField var savedRef: Ref.ObjectRef<Any?>? = null
    @JvmField var savedContext: CoroutineContext? = null

    @JvmField var resultRef: Ref.ObjectRef<Any?>? = null
    @JvmField var savedFlow: IntentFactory? = null

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // The sign bit marks this re-entry as a resumption, so useConnection can tell it apart
        // from a first call.
        this.resultLabel = this.resultLabel or Integer.MIN_VALUE
        return owner.useConnection(false, null, this)
    }
}
