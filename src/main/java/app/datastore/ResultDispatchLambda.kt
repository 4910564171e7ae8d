/*
 * Suspend lambda with two arguments that fetches a count from the data store's provider and stores
 * it in the shared countRef. It then passes key to the u0_2 argument and, when notify is set,
 * emits an e_2 event through dataStore.h. The steps run as a resumable state machine keyed by
 * label, so a call that suspends returns COROUTINE_SUSPENDED and a later resume continues from the
 * saved step.
 */
package app.datastore

import app.datastore.e_2
import app.datastore.i0_2
import app.datastore.u0_2
import app.util2.ge_2
import kotlin.Unit
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Ref

// Reads the next count into countRef, writes key, then optionally publishes key with that count.
class ResultDispatchLambda(
    val countRef: Ref.IntRef,
    val dataStore: i0_2,
    val key: Any?,
    val notify: Boolean,
    continuation: wx.a_2?,
) : yx.i_2(2, continuation), Function2<Any?, Any?, Any?> {

    var savedRef: Ref.IntRef? = null
    var label = 0
    var pendingValue: Any? = null

    /**
     * Each call builds a fresh instance from the same captured fields and keeps the incoming value
     * in pendingValue, so separate invocations never share label or saved locals.
     */
    override fun create(value: Any?, completion: wx.a_2?): wx.a_2 {
        val dispatch = ResultDispatchLambda(countRef, dataStore, key, notify, completion)
        dispatch.pendingValue = value
        return dispatch
    }

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1 as u0_2?, p2 as wx.a_2?) as ResultDispatchLambda).invokeSuspend(Unit)

    public override fun invokeSuspend(result: Any?): Any? {
        val suspended = xx.a_2.COROUTINE_SUSPENDED
        val key = this.key
        val dataStore = this.dataStore
        val countRef = this.countRef
        var result = result
        // label is 0 on first entry, 1 after the provider resumes and 2 after the collector
        // resumes; any other value throws.
        if (label != 2) {
            val target: Ref.IntRef
            val collector: u0_2
            if (label == 0) {
                ge_2.d(result)
                collector = pendingValue as u0_2
                val provider = dataStore.g()
                // The collector and countRef are saved in fields before suspending because locals
                // do not survive the return; the label 1 branch reads them back.
                pendingValue = collector
                savedRef = countRef
                label = 1
                val value = provider.b(this)
                if (value === suspended) {
                    return suspended
                }
                result = value
                target = countRef
            } else if (label == 1) {
                target = savedRef!!
                collector = pendingValue as u0_2
                ge_2.d(result)
            } else {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            // The resumed value must be a Number; a provider resuming with 5 sets countRef.element
            // to 5.
            target.element = (result as Number).toInt()
            pendingValue = null
            savedRef = null
            label = 2
            if (collector.b(key, this) === suspended) {
                return suspended
            }
        } else {
            ge_2.d(result)
        }
        if (notify) {
            // A null key is hashed as 0, so key null with count 3 emits e_2(null, 0, 3).
            dataStore.h.e(
                e_2(key, key?.hashCode() ?: 0, countRef.element)
            )
        }
        return Unit
    }
}
