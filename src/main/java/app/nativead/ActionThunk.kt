/*
 * Packs a receiver, five loosely typed arguments and a case number into one no-argument function,
 * so a single class can stand in for several different callbacks. Each call to invoke casts the
 * stored values back to the types the chosen case expects, then computes a visibility result,
 * updates a holder, launches a coroutine or forwards to a method on the receiver. Types are not
 * checked when the thunk is built: a value of the wrong type for its case fails with a
 * ClassCastException only when invoke runs.
 */
package app.nativead

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.util2.isShown
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Runs one of several captured actions, selected by [caseIndex].
 */
@Suppress("UNCHECKED_CAST")
internal class ActionThunk(
    private val target: Any?,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?,
    private val caseIndex: Int,
) : Function0<Any?> {

    /**
     * Maps the arguments onto the slots in a different order: scope becomes target, the three
     * states become first to third, value becomes fourth and action becomes fifth.
     */
    constructor(
        scope: CoroutineScope,
        value: Any?,
        action: sx.g_2,
        firstState: MutableState<*>,
        secondState: MutableState<*>,
        thirdState: MutableState<*>,
        caseIndex: Int,
    ) : this(scope, firstState, secondState, thirdState, value, action, caseIndex)

    /**
     * State values are read at call time, not when the thunk is built, so each call sees the
     * current values.
     */
    override fun invoke(): Any? = when (caseIndex) {
        // Cases 0 to 2 differ only in which receiver type supplies showOn; each State value must
        // hold a Boolean or null, or the cast fails.
        0 -> isShown(
            (target as ConditionalViewModel).nativeAdModel.showOn,
            (first as State<*>).value as Boolean?,
            (second as State<*>).value as Boolean?,
            (third as State<*>).value as Boolean?,
            (fourth as State<*>).value as Boolean?,
            (fifth as State<*>).value as Boolean?,
        )
        1 -> isShown(
            (target as ConditionalContainerViewModel).nativeAdModel.showOn,
            (first as State<*>).value as Boolean?,
            (second as State<*>).value as Boolean?,
            (third as State<*>).value as Boolean?,
            (fourth as State<*>).value as Boolean?,
            (fifth as State<*>).value as Boolean?,
        )
        2 -> isShown(
            (target as ConditionalElementViewModel).nativeAdModel.showOn,
            (first as State<*>).value as Boolean?,
            (second as State<*>).value as Boolean?,
            (third as State<*>).value as Boolean?,
            (fourth as State<*>).value as Boolean?,
            (fifth as State<*>).value as Boolean?,
        )
        3 -> {
            val holder = target as i3.b_2
            val registry = second as i3.g_2
            val key = third as String
            var changed = false
            // The registry is compared by identity and the key by equality; the other fields are
            // overwritten on every call without setting changed.
            if (holder.b !== registry) {
                holder.b = registry
                changed = true
            }
            if (holder.c != key) {
                holder.c = key
                changed = true
            }
            holder.a = first as i3.k_2
            holder.d = fourth
            holder.e = fifth as Array<Any?>
            // All fields are assigned before this check, so the calls below already see the new
            // values; with no existing entry, or with nothing changed, the call only updates
            // fields.
            val entry = holder.f
            // Re-register under the new registry or key.
            if (entry != null && changed) {
                (entry as wo.d_2).D()
                holder.f = null
                holder.a()
            }
            Unit
        }
        4 -> {
            (target as CoroutineScope).launch(
                block = b7.h_2(
                    fourth as q3.m,
                    fifth as Function2<Any?, Any?, Any?>,
                    first as MutableState<Any?>,
                    second as MutableState<Any?>,
                    third as MutableState<Any?>,
                    null,
                    5,
                ),
            )
            // Unit is returned instead of the launched Job, as in the other coroutine cases.
            Unit
        }
        5 -> {
            // The coroutine runs in this owner's lifecycleScope, so it is cancelled when that
            // lifecycle is destroyed.
            val lifecycleOwner = second as LifecycleOwner
            lifecycleOwner.lifecycleScope.launch(
                block = h40.d_2(
                    target as oc.l,
                    first as Context,
                    lifecycleOwner,
                    third as wd.e_2,
                    fourth as xc.b_2,
                    fifth as dd.b_2,
                    null,
                ),
            )
            Unit
        }
        // Returns whatever the receiver's a method returns; any caseIndex above 6 or below 0 falls
        // through to the last branch instead.
        6 -> (target as x.a1_2).a(
            first as x.d_2,
            second as List<Any?>,
            third as HashMap<Any?, Any?>,
            fourth as ArrayList<Any?>,
            fifth as ArrayList<Any?>,
        )
        else -> {
            (target as CoroutineScope).launch(
                block = b7.h_2(
                    fourth as Function2<Any?, Any?, Any?>,
                    fifth as Function0<Any?>,
                    first as MutableState<Any?>,
                    second as MutableState<Any?>,
                    third as MutableState<Any?>,
                    null,
                    8,
                ),
            )
            Unit
        }
    }
}
