/*
 * Implements a single Function3 whose invoke runs one of three composable bodies, picked by the
 * arity that the chosen secondary constructor fixes. All three bodies read the same untyped fields
 * and cast them back to the types that constructor accepted. Arity 0 builds or reuses a
 * RowContentLambda and passes it with a list state to rc_2.b. Arity 1 forwards to SectionItem
 * unless the changed flags allow a skip. Arity 2 lays out a column holding either LocationSearch
 * or a nearby-location header and row, followed by SavedLocations.
 */
package app.ads.compose

import actions.LocationMessageLambda
import callbacks.IntStateCallback
import dialogs.DialogControl
import dialogs.LocationRow
import androidx.compose.foundation.layout.Arrangement
import app.util2.rc_2
import app.util2.vb
import headers.SectionTitle
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import app.layout.lookahead.i_2
import locations.LocationSearch
import locations.SavedLocations
import nl.galrelor.reclamefolderandroid.R
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.layout3.s2_2
import app.layout3.x_2
import app.advertising.core.b_2
import app.advertising.core.v_2
import screenstate.LocationScreenState
import settings.RowSettings
import app.jobs.b5_2
import snapshot.a3_2
import snapshot.e1_2
import snapshot.j_2
import kotlin.jvm.functions.Function3
import kotlinx.coroutines.CoroutineScope

/**
 * Shared composable lambda; [arity] selects which of the three bodies runs.
 */
class ScreenLambda private constructor(
    val arity: Int,
    val state: Any?,
    val label: String,
    val first: Any?,
    val onChange: Function1<*, *>,
    val builder: Any?,
    val onDismiss: Function1<*, *>,
    val config: Any?,
    val onSelect: Function1<*, *>,
    val action: Function3,
    val callback: Any?,
) : Function3 {

    /**
     * Arity 1 builder: the String goes into first and both Function2 values go into builder and
     * config. The arity 1 branch of invoke casts them back to exactly these types.
     */
    constructor(
        state: List<*>,
        label: String,
        first: String,
        onChange: Function1<*, *>,
        builder: Function2<*, *, *>,
        onDismiss: Function1<*, *>,
        config: Function2<*, *, *>,
        onSelect: Function1<*, *>,
        action: Function3,
        callback: Function0<*>,
    ) : this(1, state, label, first, onChange, builder, onDismiss, config, onSelect, action, callback)

    /**
     * Arity 2 builder: builder holds a CoroutineScope here, not a Function2, and state holds an
     * a3_2. Pairing an arity with fields of another constructor's types would make the `as` casts
     * in invoke throw ClassCastException.
     */
    constructor(
        first: LocationScreenState,
        label: String,
        state: a3_2,
        builder: CoroutineScope,
        action: Function3,
        onChange: Function1<*, *>,
        onDismiss: Function1<*, *>,
        onSelect: Function1<*, *>,
        config: b5_2,
        callback: Function0<*>,
    ) : this(2, state, label, first, onChange, builder, onDismiss, config, onSelect, action, callback)

    /**
     * Arity 0 builder: config holds a RowSettings and callback holds an e1_2, which invoke casts
     * back in its arity 0 branch.
     */
    constructor(
        first: v_2,
        state: List<*>,
        onChange: Function1<*, *>,
        label: String,
        onDismiss: Function1<*, *>,
        builder: Function2<*, *, *>,
        action: Function3,
        onSelect: Function1<*, *>,
        config: RowSettings,
        callback: e1_2,
    ) : this(0, state, label, first, onChange, builder, onDismiss, config, onSelect, action, callback)

    /**
     * p1 is the scope receiver, which differs per arity (DialogControl, b_2 or PaddingValues). p2
     * is the Composer and p3 is an Int of changed flags.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        // Sentinel returned by the composer when nothing has been remembered yet
        val empty = Composer.b

        when (arity) {
            // The flags are only cast here and never tested, so this branch has no skip path and
            // always calls rc_2.b.
            0 -> {
                val listState = first as v_2
                val categories = state as List<*>
                val onItemChange = builder as Function2<*, *, *>
                val rowSettings = config as RowSettings
                val mutableState = callback as e1_2
                val dialogControl = p1 as DialogControl
                val composer = p2 as Composer
                p3 as Int
                // The same 16 is passed both to the padding builder and to Arrangement.g, so the
                // padding value and the item spacing match.
                val spacing = 16f
                val contentPadding = q1.e_2.b(spacing, 0.0f, 2)
                val arrangement = Arrangement.g(spacing)
                val composerImpl = composer as Composer
                // Every captured input is checked, and the results are combined with a
                // non-short-circuit `or`, so each check runs on every pass, whatever the earlier
                // results.
                val changed = composerImpl.h(categories) or
                    composerImpl.f(onChange) or
                    composerImpl.f(label) or
                    composerImpl.h(dialogControl) or
                    composerImpl.f(onDismiss) or
                    composerImpl.h(onItemChange) or
                    composerImpl.f(action) or
                    composerImpl.f(onSelect) or
                    composerImpl.h(rowSettings)
                var content = composerImpl.L()
                // A new RowContentLambda is made and passed to j0 only when an input changed or L
                // returned the empty sentinel. Otherwise the value from L is reused as the list
                // content.
                if (changed || content === empty) {
                    content = RowContentLambda(
                        categories,
                        onChange,
                        label,
                        dialogControl,
                        onDismiss,
                        onItemChange,
                        action,
                        onSelect,
                        rowSettings,
                        mutableState,
                    )
                    composerImpl.j0(content)
                }
                rc_2.b(
                    null,
                    listState,
                    contentPadding,
                    arrangement,
                    null,
                    null,
                    false,
                    null,
                    content as Function1<*, *>,
                    composerImpl,
                    24960,
                    489,
                )
                return Unit
            }
            1 -> {
                val categories = state as List<*>
                val text = first as String
                val onItemChange = builder as Function2<*, *, *>
                val onSecondChange = config as Function2<*, *, *>
                val onClose = callback as Function0<*>
                p1 as b_2
                val composer = p2 as Composer
                val changedFlags = p3 as Int
                // 0x11 is 17. With flags 16 the test gives 16 and so false, which leads to R().
                // With flags 0 or 17 the result is not 16, so SectionItem runs.
                val shouldCompose = (changedFlags and 0x11) != 16
                val composerImpl = composer as Composer
                if (composerImpl.O(changedFlags and 1, shouldCompose)) {
                    SectionItem(
                        categories,
                        label,
                        text,
                        onChange,
                        onItemChange,
                        onDismiss,
                        onSecondChange,
                        onSelect,
                        action,
                        onClose,
                        composerImpl,
                        0,
                    )
                } else {
                    // This is the path taken when shouldCompose is false, so SectionItem is not
                    // called on this pass.
                    composerImpl.R()
                }
                return Unit
            }
            else -> {
                val screenState = first as LocationScreenState
                val intState = state as a3_2
                val scope = builder as CoroutineScope
                val snackbarHostState = config as b5_2
                val onLocationClick = callback as Function0<*>
                val paddingValues = p1 as PaddingValues
                val composer = p2 as Composer
                var changedFlags = p3 as Int
                // This adds a bit for paddingValues only when bits 1 and 2 are clear. f returning
                // true sets 4, and false sets 2.
                if ((changedFlags and 6) == 0) {
                    changedFlags = changedFlags or if ((composer as Composer).f(paddingValues)) 4 else 2
                }
                // 0x13 is 19. Starting from p3 16, with f false the flags become 18 and the masked
                // value is 18, so the body is skipped. With p3 0 the result is 4 or 2, and the
                // body runs.
                val shouldCompose = (changedFlags and 0x13) != 18
                val composerImpl = composer as Composer
                if (composerImpl.O(changedFlags and 1, shouldCompose)) {
                    // Both strings are resolved before the branch and then compared below, so a
                    // change in either resolved text rebuilds the message lambda.
                    val removedText = vb.e(composerImpl, R.string.location_removed)
                    val savedText = vb.e(composerImpl, R.string.location_saved)
                    val modifierCompanion = Modifier.Companion
                    val modifier = q1.e_2.t(s2_2.d(modifierCompanion, 1.0f), paddingValues)
                    val verticalArrangement = Arrangement.c
                    val measurePolicy = x_2.a(verticalArrangement, Alignment.n, composerImpl, 0)
                    // The hash is taken before the node is set up and is later passed to j_2.q
                    // together with i_2.g.
                    val compositeKeyHash = composerImpl.T.hashCode()
                    val localMap = composerImpl.l()
                    val materializedModifier = l3.a_2.c(modifier, composerImpl)
                    val nodeFactory = i_2.b
                    // Emit the column node and apply its measure policy, locals and modifier
                    composerImpl.c0()
                    // S selects between k with the node factory and m0. After either call, the
                    // five j_2 calls apply the policy, the locals, the hash and the modifier.
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.m0()
                    }
                    j_2.v(measurePolicy, i_2.f, composerImpl)
                    j_2.v(localMap, i_2.e, composerImpl)
                    j_2.q(composerImpl, compositeKeyHash, i_2.g)
                    j_2.t(composerImpl, i_2.h)
                    j_2.v(materializedModifier, i_2.d, composerImpl)
                    if (screenState.searchMode) {
                        // Every Y call in this branch is matched by a later p(false) in the same
                        // branch.
                        composerImpl.Y(-1729863740)
                        // The current int is read from intState here and passed by value to
                        // LocationSearch.
                        val intValue = intState.f()
                        val changed = composerImpl.h(scope) or
                            composerImpl.f(removedText) or
                            composerImpl.f(savedText) or
                            composerImpl.h(action)
                        var onMessage = composerImpl.L()
                        // LocationMessageLambda captures scope, action, both texts and
                        // snackbarHostState. It is rebuilt only when one of the four compared
                        // inputs changed or nothing is cached. snackbarHostState is not among the
                        // compared inputs.
                        if (changed || onMessage === empty) {
                            onMessage = LocationMessageLambda(scope, action, removedText, savedText, snackbarHostState, null)
                            composerImpl.j0(onMessage)
                        }
                        LocationSearch(label, intValue, onMessage as Function3, onChange, composerImpl, 0)
                        composerImpl.p(false)
                    } else {
                        composerImpl.Y(-2085609549)
                        val nearbyLocation = screenState.location
                        // With no location, an empty Y/p(false) pair is still issued, so both the
                        // null and the non-null cases make the same number of group calls.
                        if (nearbyLocation == null) {
                            composerImpl.Y(-2085609550)
                            composerImpl.p(false)
                        } else {
                            composerImpl.Y(-2085609549)
                            SectionTitle(R.string.in_the_neighbourhood, false, true, null, composerImpl, 24576, 46)
                            // The row gets a 16-unit modifier and calls onLocationClick when used.
                            LocationRow(q1.e_2.u(modifierCompanion, 16f), nearbyLocation, onLocationClick, composerImpl, 6, 0)
                            composerImpl.p(false)
                        }
                        composerImpl.p(false)
                    }
                    // The location is read again after the branch, so SavedLocations gets it in
                    // both search mode and normal mode, and it may be null.
                    val currentLocation = screenState.location
                    val callbackChanged = composerImpl.f(onDismiss)
                    var onClick = composerImpl.L()
                    if (callbackChanged || onClick === empty) {
                        // This callback captures onDismiss and intState. It is rebuilt only when
                        // onDismiss changes or L returned the sentinel, so a new intState object
                        // alone does not replace it.
                        onClick = IntStateCallback(1, onDismiss, intState)
                        composerImpl.j0(onClick)
                    }
                    SavedLocations(currentLocation, intState, onClick as Function0<*>, onSelect, composerImpl, 48)
                    // This is the closing call for the column node opened at c0, placed after
                    // SavedLocations so all three children sit inside it.
                    composerImpl.p(true)
                } else {
                    // This is the skip path. No strings are resolved and no children are emitted
                    // on this pass.
                    composerImpl.R()
                }
                return Unit
            }
        }
    }
}
