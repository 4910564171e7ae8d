/*
 * On resumption, stores the incoming result, sets label's top bit and calls owner.j again with
 * this same object as its continuation.
 */
package app.datastore

import kotlin.jvm.internal.Ref
import wx.a_2
import yx.c_2

internal class DataStoreContinuation(val owner: DataStoreImpl, completion: a_2?) : c_2(completion) {
    var intRef: Ref.IntRef? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Flags the call as a resumption of this continuation.
        label = label or Integer.MIN_VALUE
        return owner.j(null, false, this)
    }
}
