/*
 * Holds six untyped argument slots plus an enabled flag and an int, and on invoke runs one of six
 * composable calls chosen by index, casting each slot back to the type that call expects. Each
 * secondary constructor fixes index and fills the slots in its own order, so the type found in a
 * slot depends on which constructor built the instance, and invoke must read each slot as the type
 * its matching constructor stored. The composer always arrives as the first invoke argument.
 * Branches 0 to 4 ignore the second argument, while the else branch reads it as an int and emits a
 * layout node itself.
 */
package app.ads.compose

import app.ads.nearby.NearbyAdFolderList
import app.folder4.NearbyFoldersViewState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Density

/**
 * Composable lambda shared by several call sites; [index] selects which composable is invoked
 * with the captured arguments.
 */
class ComposeRestartLambda : Function2<Any?, Any?, Any?> {
    /**
     * Set once by a constructor to a value from 0 to 5. Values 0 to 4 pick the branch of the same
     * number in invoke, and any other value, including 5, takes the else branch.
     */
    val index: Int
    val first: Any?
    val second: Any?
    val third: Any?
    val fourth: Any?
    val enabled: Boolean
    /**
     * The slots carry different types per variant: for example, first is a List for index 0 but a
     * NearbyFoldersViewState for index 1. A cast in invoke therefore succeeds only for the index
     * whose constructor filled that slot, and a mismatch throws ClassCastException.
     */
    val fifth: Any?
    val sixth: Any?
    val flags: Int

    /**
     * Builds the index 4 variant. Branch 4 reads the three composable lambdas, the two-argument
     * content function and the two callbacks back from the slots in the same order they are stored
     * here.
     */
    constructor(
        first: ComposableLambda,
        second: ComposableLambda,
        third: ComposableLambda,
        fourth: Function2<*, *, *>,
        enabled: Boolean,
        fifth: Function0<*>,
        sixth: Function0<*>,
        flags: Int
    ) {
        index = 4
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.enabled = enabled
        this.fifth = fifth
        this.sixth = sixth
        this.flags = flags
    }

    /**
     * Every branch casts p1 to Composer and returns Unit once its composable call finishes.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (index) {
            0 -> {
                val items = first as List<*>
                val text = second as String
                // position may be null, because the index 0 constructor accepts an Int? for this
                // slot.
                val position = third as Int?
                val onItem = sixth as Function1<*, *>
                val onAction = fifth as Function0<*>
                val content = fourth as Function2<*, *, *>
                val composer = p1 as Composer
                // flags is ORed with 1 before x2.j_2.y is called, so the value passed in always
                // has its low bit set. For example, flags 4 becomes 5, and flags 5 stays 5.
                val changed = x2.j_2.y(flags or 1)
                AdFoldersSection(items, text, position, enabled, onItem, onAction, content, composer, changed)
                return Unit
            }
            1 -> {
                val state = first as NearbyFoldersViewState
                val onQuery = sixth as Function1<*, *>
                val firstContent = fourth as Function2<*, *, *>
                val secondContent = second as Function2<*, *, *>
                val thirdContent = third as Function2<*, *, *>
                val onItem = fifth as Function1<*, *>
                val composer = p1 as Composer
                val changed = x2.j_2.y(flags or 1)
                NearbyAdFolderList(state, enabled, onQuery, firstContent, secondContent, thirdContent, onItem, composer, changed)
                return Unit
            }
            2 -> {
                val onClick = fifth as Function0<*>
                val modifier = first as Modifier
                val shape = second as s3.m1_2
                val colors = third as u2.v_2
                val border = sixth as PaddingValues
                val content = fourth as ComposableLambda
                val composer = p1 as Composer
                // Unlike the other branches, this one passes a fixed constant to x2.j_2.y and
                // hands flags unchanged to the callee as its final argument.
                val changed = x2.j_2.y(805306369)
                u2.x3_2.p(onClick, modifier, enabled, shape, colors, border, content, composer, changed, flags)
                return Unit
            }
            3 -> {
                val source = first as v4.a_2
                val onClick = fifth as Function0<*>
                val firstItem = second as u3.k_2
                val secondItem = third as u3.k_2
                val modifier = sixth as Modifier
                val colors = fourth as u2.h0_2
                val composer = p1 as Composer
                val changed = x2.j_2.y(flags or 1)
                u2.m0_2.c(source, onClick, firstItem, secondItem, modifier, enabled, colors, composer, changed)
                return Unit
            }
            4 -> {
                val firstContent = first as ComposableLambda
                val secondContent = second as ComposableLambda
                val thirdContent = third as ComposableLambda
                val content = fourth as Function2<*, *, *>
                val onFirst = fifth as Function0<*>
                val onSecond = sixth as Function0<*>
                val composer = p1 as Composer
                val changed = x2.j_2.y(flags or 1)
                u2.k3_2.c(firstContent, secondContent, thirdContent, content, enabled, onFirst, onSecond, composer, changed)
                return Unit
            }
            else -> {
                val manager = first as k2.f1_2
                val state = second as z1.s0_2
                val callback = sixth as Function1<*, *>
                val input = third as c5.h0_2
                val options = fifth as c5.y_2
                val density = fourth as Density
                val composer = p1 as Composer
                val changedArg = p2 as Int
                // shouldRender is false only when the low two bits of changedArg equal 2. For
                // example, changedArg 2 or 6 gives false, while 0, 1 or 3 gives true.
                val shouldRender = (changedArg and 3) != 2
                val composerImpl = composer as Composer
                // If O returns false, only R runs, and none of the node set-up or handle logic
                // below executes.
                if (composerImpl.O(changedArg and 1, shouldRender)) {
                    val localProvider: x2.i1_2 = x2.u_2.a
                    val measurePolicy = z1.b0_2(state, callback, input, options, density, flags)
                    val modifierCompanion: l3.q_2 = Modifier.Companion
                    val compoundKeyHash = composerImpl.T.hashCode()
                    val localMap: x2.u1_2 = composerImpl.l()
                    val modifier: Modifier = l3.a_2.c(modifierCompanion, composerImpl)
                    val factory: l4.h_2 = l4.i_2.b
                    // c0 opens the node. The check on S then chooses k(factory) or m0, and after
                    // either one the same five set-up calls run before p(true). Keeping this order
                    // lets the measure policy, local map, key hash and modifier be applied to the
                    // node just opened.
                    composerImpl.c0()
                    if (composerImpl.S) {
                        composerImpl.k(factory)
                    } else {
                        composerImpl.m0()
                    }
                    x2.j_2.v(measurePolicy, l4.i_2.f, composerImpl)
                    x2.j_2.v(localMap, l4.i_2.e, composerImpl)
                    x2.j_2.q(composerImpl, compoundKeyHash, l4.i_2.g)
                    x2.j_2.t(composerImpl, l4.i_2.h)
                    x2.j_2.v(modifier, l4.i_2.d, composerImpl)
                    composerImpl.p(true)
                    // Handles are shown only while a handle state is active, a layout exists and input is enabled
                    val showHandles = if (state.a() != z1.h0_2.None && state.c() != null) {
                        // The !! cannot throw, because the condition has just checked that
                        // state.c() is not null. If h() is false, or enabled is false, no handles
                        // are shown.
                        val layout: j4.e0_2 = state.c()!!
                        layout.h() && enabled
                    } else {
                        false
                    }
                    z1.r_2.h(manager, showHandles, composerImpl, 0)
                    // The second r_2 call runs only in the Cursor state with input enabled. Y
                    // receives a different constant in each path, so the two outcomes are kept
                    // apart.
                    if (state.a() == z1.h0_2.Cursor && enabled) {
                        composerImpl.Y(-714666198)
                        z1.r_2.i(manager, composerImpl, 0)
                    } else {
                        composerImpl.Y(-747377894)
                    }
                    // p(false) pairs with the p(true) above and closes the block opened by the
                    // earlier calls.
                    composerImpl.p(false)
                } else {
                    composerImpl.R()
                }
                return Unit
            }
        }
    }

    /**
     * Builds the index 1 variant. The three content functions go into fourth, second and third,
     * and branch 1 reads them in that order as its first, second and third content.
     */
    constructor(
        first: NearbyFoldersViewState,
        enabled: Boolean,
        sixth: Function1<*, *>,
        fourth: Function2<*, *, *>,
        second: Function2<*, *, *>,
        third: Function2<*, *, *>,
        fifth: Function1<*, *>,
        flags: Int
    ) {
        index = 1
        this.first = first
        this.enabled = enabled
        this.sixth = sixth
        this.fourth = fourth
        this.second = second
        this.third = third
        this.fifth = fifth
        this.flags = flags
    }

    /**
     * Builds the index 0 variant that renders AdFoldersSection. sixth holds the one-argument item
     * callback and fifth holds the no-argument action.
     */
    constructor(
        first: List<*>,
        second: String,
        third: Int?,
        enabled: Boolean,
        sixth: Function1<*, *>,
        fifth: Function0<*>,
        fourth: Function2<*, *, *>,
        flags: Int
    ) {
        index = 0
        this.first = first
        this.second = second
        this.third = third
        this.enabled = enabled
        this.sixth = sixth
        this.fifth = fifth
        this.fourth = fourth
        this.flags = flags
    }

    /**
     * Builds the variant with index 5, which invoke handles in its else branch. There, flags is
     * not used for a changed value; it is passed as the last argument of z1.b0_2 when the measure
     * policy is built.
     */
    constructor(
        first: k2.f1_2,
        second: z1.s0_2,
        enabled: Boolean,
        sixth: Function1<*, *>,
        third: c5.h0_2,
        fifth: c5.y_2,
        fourth: Density,
        flags: Int
    ) {
        index = 5
        this.first = first
        this.second = second
        this.enabled = enabled
        this.sixth = sixth
        this.third = third
        this.fifth = fifth
        this.fourth = fourth
        this.flags = flags
    }

    /**
     * Builds the index 2 variant. Only flags is kept from the two int arguments, and branch 2
     * forwards it unchanged as its last argument.
     */
    constructor(
        fifth: Function0<*>,
        first: Modifier,
        enabled: Boolean,
        second: s3.m1_2,
        third: u2.v_2,
        sixth: PaddingValues,
        fourth: ComposableLambda,
        changed: Int,
        flags: Int
    ) {
        index = 2
        this.fifth = fifth
        this.first = first
        this.enabled = enabled
        this.second = second
        this.third = third
        this.sixth = sixth
        this.fourth = fourth
        this.flags = flags
    }

    /**
     * Builds the index 3 variant. Two u3.k_2 values go into second and third, and branch 3 passes
     * them in that order after the click callback.
     */
    constructor(
        first: v4.a_2,
        fifth: Function0<*>,
        second: u3.k_2,
        third: u3.k_2,
        sixth: Modifier,
        enabled: Boolean,
        fourth: u2.h0_2,
        flags: Int
    ) {
        index = 3
        this.first = first
        this.fifth = fifth
        this.second = second
        this.third = third
        this.sixth = sixth
        this.enabled = enabled
        this.fourth = fourth
        this.flags = flags
    }
}
