/*
 * Implements a three-argument suspend function whose body is chosen by index. invoke builds a
 * fresh instance and runs invokeSuspend on it with Unit. Branches 1, 2 and 5 copy the call's p1
 * and p2 into the new instance, while branches 0, 3 and 4 copy this instance's own first and
 * second and ignore p1 and p2. invokeSuspend passes result to gk.ge_2.d, casts first and second
 * for its index, and returns one of four results: Unit, a CombinedState, an edited preferences
 * object, or a Pair.
 */
package app.ads.compose

import app.dnr.DnrOverviewViewModel
import app.listing.ListMetadata
import app.state.SourceState
import app.state.combined.CombinedState
import kotlin.jvm.functions.Function3

/**
 * Suspend lambda with three arguments shared by several call sites; [index] selects the body.
 */
class TernarySuspendLambda : yx.i_2, Function3 {
    /**
     * Fixed at construction. Both invoke and invokeSuspend switch on it, and any value other than
     * 0 to 4 takes the else branch.
     */
    val index: Int
    /**
     * Set either by the four-argument constructor or directly after construction inside invoke,
     * before invokeSuspend reads it.
     */
    var first: Any? = null
    var second: Any? = null

    constructor(arity: Int, index: Int, continuation: wx.a_2?) : super(arity, continuation) {
        this.index = index
    }

    /**
     * p3 is always cast to the continuation, and invoke returns whatever invokeSuspend returns for
     * the new instance.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (index) {
            0 -> {
                val continuation = p3 as wx.a_2?
                return TernarySuspendLambda(0, first, second, continuation).invokeSuspend(Unit)
            }
            1 -> {
                val continuation = p3 as wx.a_2?
                val lambda = TernarySuspendLambda(3, 1, continuation)
                lambda.first = p1
                lambda.second = p2
                return lambda.invokeSuspend(Unit)
            }
            2 -> {
                val continuation = p3 as wx.a_2?
                val lambda = TernarySuspendLambda(3, 2, continuation)
                lambda.first = p1
                lambda.second = p2
                return lambda.invokeSuspend(Unit)
            }
            3 -> {
                val continuation = p3 as wx.a_2?
                return TernarySuspendLambda(3, first, second, continuation).invokeSuspend(Unit)
            }
            4 -> {
                val continuation = p3 as wx.a_2?
                return TernarySuspendLambda(4, first, second, continuation).invokeSuspend(Unit)
            }
            else -> {
                val continuation = p3 as wx.a_2?
                val lambda = TernarySuspendLambda(3, 5, continuation)
                lambda.first = p1
                lambda.second = p2
                return lambda.invokeSuspend(Unit)
            }
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (index) {
            0 -> {
                gk.ge_2.d(result)
                q3.m.a(first as q3.m)
                val controller = second as m4.a3_2?
                if (controller != null) {
                    (controller as m4.y1_2).a()
                }
                return Unit
            }
            1 -> {
                val source = first as SourceState
                val items = second as List<*>
                gk.ge_2.d(result)
                val list = (items.J() as Iterable<*>).o0()
                return CombinedState(source, list)
            }
            2 -> {
                gk.ge_2.d(result)
                val view = first as d7.f_2
                val current = second as f7.b_2
                // Keys already stored in current are turned into plain names through their a
                // field, so they can be compared with the shared-preference key names.
                val existingKeys = current.a().keys.map { (it as f7.e_2).a }
                val all = view.a.all
                // Keep only the shared-preference keys that are selected for migration (all when none are given)
                val selected = all.filter { (key, _) -> view.b?.contains(key) ?: true }
                val normalized = selected.mapValues { (_, value) -> if (value is Set<*>) value.z0() else value }
                // Entries already present in the current preferences are left untouched
                val missing = normalized.filter { (key, _) -> !existingKeys.contains(key) }
                val mutable = current.g()
                // A value of any type not listed below matches no branch and is skipped without
                // being written.
                for ((key, value) in missing) {
                    when (value) {
                        is Boolean -> mutable.f(gk.fe_2.a(key), value)
                        is Float -> mutable.f(f7.e_2(key), value)
                        is Int -> mutable.f(gk.fe_2.b(key), value)
                        is Long -> mutable.f(gk.fe_2.c(key), value)
                        is String -> mutable.f(gk.fe_2.e(key), value)
                        is Set<*> -> {
                            @Suppress("UNCHECKED_CAST")
                            val set = value as Set<String>
                            mutable.f(gk.fe_2.f(key), set)
                        }
                    }
                }
                // The branch returns the result of h() on the copy that was edited, and current is
                // not written directly here.
                return mutable.h()
            }
            3 -> {
                gk.ge_2.d(result)
                val store = first as lg.j_2
                val lock = store.a
                val request = second as eg.d_2
                // The removal runs while holding store.a's monitor, and the key is request.b
                // converted to a string.
                synchronized(lock) {
                    store.a.remove(request.b.toString())
                }
                return Unit
            }
            4 -> {
                gk.ge_2.d(result)
                (first as DnrOverviewViewModel).pendingRequests.remove(second as String)
                return Unit
            }
            else -> {
                val items = first as List<*>
                val metadata = second as ListMetadata
                gk.ge_2.d(result)
                // Pairs the captured list with its metadata, both unchanged, after result has been
                // passed to gk.ge_2.d.
                return Pair(items, metadata)
            }
        }
    }

    /**
     * Always passes arity 3 to the superclass, whatever the index. invoke uses this constructor
     * for branches 0, 3 and 4.
     */
    constructor(index: Int, first: Any?, second: Any?, continuation: wx.a_2?) : super(3, continuation) {
        this.index = index
        this.first = first
        this.second = second
    }
}
