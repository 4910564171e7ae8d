/*
 * OfferListBuilder is one Function1 that does one of two jobs, chosen by mode, which is set by
 * whichever public constructor was used. In mode 0 it receives a LazyListScope and registers one
 * FavoriteOfferItem over offers.size slots, plus one slot when hasHeader is true. In mode 1 it
 * receives a focus state and acts only when the focus value changed: it stores the new value,
 * either opens an input session or calls r_2.n, and then launches work on focus gain or calls
 * owner's i(null) on focus loss.
 */
package app.offers.favorites

import app.layout.VisibilityTracker
import app.folders2.OffersUiState
import compose.ime.h0_2
import compose.ime.i0_2
import compose.ime.n0_2
import compose.ime.q_2
import compose.ime.y_2
import androidx.compose.foundation.lazy.LazyListScope
import g10.d0_2
import app.navigation3.f1_2
import kotlin.jvm.internal.Ref
import q3.a0_2
import app.jobs.m2_2
import snapshot.e3_2
import snapshot.setValue
import z1.r_2
import z1.s0_2
import androidx.compose.runtime.internal.ComposableLambda
import kotlinx.coroutines.CoroutineScope

/**
 * Mode 0 fills the favourite offers list, mode 1 reacts to a focus change of a text field.
 */
class OfferListBuilder private constructor(
    private val mode: Int,
    private val hasHeader: Boolean,
    private val state: Any,
    private val cache: Any,
    private val onHandle: Any,
    private val onListener: Any,
    private val callback: Any,
    private val action: Any,
    private val factory: Any,
    private val owner: Any
) : Function1<Any, Any> {

    /**
     * Mode 0 constructor. The fields are typed Any so that both modes fit one class, and their
     * names do not match their use: here factory holds the VisibilityTracker, cache holds the map,
     * action holds the Function0 and the other four hold the callbacks.
     */
    constructor(
        factory: VisibilityTracker,
        cache: Map<*, *>,
        action: Function0<Unit>,
        onHandle: Function1<Any?, Unit>,
        onListener: Function1<Any?, Unit>,
        callback: Function1<Any?, Unit>,
        owner: Function1<Any?, Unit>,
        state: OffersUiState,
        hasHeader: Boolean
    ) : this(0, hasHeader, state, cache, onHandle, onListener, callback, action, factory, owner)

    /**
     * Mode 1 constructor. The same fields carry the input-related objects; action holds the
     * CoroutineScope that the focus branch launches on, and factory holds the w1.d_2.
     */
    constructor(
        state: s0_2,
        hasHeader: Boolean,
        cache: i0_2,
        onHandle: h0_2,
        onListener: q_2,
        callback: y_2,
        owner: f1_2,
        action: CoroutineScope,
        factory: w1.d_2
    ) : this(1, hasHeader, state, cache, onHandle, onListener, callback, action, factory, owner)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any): Any {
        // Only mode decides how every field is cast; any value other than 0 takes the focus
        // branch.
        return when (mode) {
            0 -> {
                val state = state as OffersUiState
                val cache = cache as Map<*, *>
                val onHandle = onHandle as Function1<Any?, Unit>
                val onClick = onListener as Function1<Any?, Unit>
                val onDetailsClick = action as Function0<Unit>
                val forceLoader = factory as VisibilityTracker
                val resolveImage = callback as Function1<Any?, Unit>
                val openInPlaybmarket = owner as Function1<Any?, Unit>
                val listScope = o as LazyListScope

                // One extra slot for the header when it is shown
                val headerOffset = if (hasHeader) 1 else 0
                // With 5 offers and hasHeader true the list gets 6 slots; with hasHeader false it
                // gets 5, and FavoriteOfferItem then never draws a header.
                val totalCount = state.offers.size + headerOffset

                val composableLambda = FavoriteOfferItem(
                    forceLoader,
                    cache,
                    onDetailsClick,
                    onHandle,
                    onClick,
                    resolveImage,
                    openInPlaybmarket,
                    state,
                    hasHeader
                )

                // The item content is wrapped by f3.e_2 before s1.items receives it together with
                // totalCount.
                s1.items(listScope, totalCount, null, f3.e_2(1359293761, composableLambda, true), 6)
                Unit
            }
            else -> {
                val state = state as s0_2
                val cache = cache as i0_2
                val onHandle = onHandle as h0_2
                val onClick = onListener as q_2
                val onDetailsClick = callback as y_2
                val forceLoader = action as CoroutineScope
                val resolveImage = factory as w1.d_2
                val openInPlaybmarket = owner as f1_2
                val focusState = o as a0_2

                // The old value is read before state.f is written, so a repeated call with an
                // unchanged focus returns Unit at once and starts no second session.
                val hadFocus = state.b()
                val focusImpl = focusState as q3.b0_2
                if (hadFocus == focusImpl.a()) {
                    Unit
                } else {
                    (state.f as e3_2).setValue(focusImpl.a())
                    if (state.b() && hasHeader) {
                        // Start an input session and remember it on the state
                        val editProcessor = state.d
                        val onValueChange = state.v
                        val onImeAction = state.w
                        // The ref starts empty and is filled only after the session exists,
                        // because onUpdate is built before the session and can only reach it
                        // through sessionRef.
                        val sessionRef = Ref.ObjectRef<Any?>()
                        val onUpdate = m2_2(editProcessor, onValueChange, sessionRef, 11)
                        val service = cache.a
                        service.h(onHandle, onClick, onUpdate, onImeAction)
                        val session = n0_2(cache, service)
                        // The same session object is stored in cache.b, in sessionRef and in
                        // state.e.
                        cache.b.set(session)
                        sessionRef.element = session
                        state.e = session
                        r_2.t(state, onHandle, onDetailsClick)
                    } else {
                        // Taken when focus was lost, or when focus was gained but hasHeader is
                        // false.
                        r_2.n(state)
                    }
                    // Work is launched on the CoroutineScope only when focus was gained and
                    // state.d() returned a layout; with a null layout nothing is launched.
                    if (focusImpl.a()) {
                        val layout = state.d()
                        if (layout != null) {
                            d0_2.A(forceLoader, null, c50.v_2(resolveImage, onHandle, state, layout, onDetailsClick, null, 14), 3)
                        }
                    }
                    // On focus loss, owner's i is called with null; a focus gain skips this step.
                    if (!focusImpl.a()) {
                        openInPlaybmarket.i(null)
                    }
                    Unit
                }
            }
        }
    }
}
