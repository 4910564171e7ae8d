/*
 * Runs one of thirteen bodies, chosen by the integer kind, each called as a two-argument function
 * with the constructor's p1 and p2 as its captured values. Kind 0 returns a grid span built from a
 * lambda and a list element, and kind 1 returns a Boolean comparing two nodes with two keys. Every
 * other kind treats its arguments as a Composer and a changed-bits Int, and runs its UI body only
 * when composer.O returns true; otherwise it calls composer.R(). Kinds 2, 4, 7, 10 and 11 build a
 * layout node through the same call sequence, and several kinds reuse a lambda read from
 * composer.L until an input changes.
 */
package app.compose

import app.address.form.OfferScreens
import app.boxcontent.BoxContent
import app.favorites.ToggleFavoriteAction
import app.keyhash.KeyHashUpdater
import app.layout.lookahead.ComposeNodeFactory
import app.nativead.StateUpdater
import app.offerlist.OfferClickAction
import app.offers.FavoriteOffer
import app.offers.OfferTile
import app.tabs.IndicatorLayerBlock
import app.tags.OfferTagsContent
import app.theme.TypographyKt
import app.tree.Node
import app.tree.NodeKey
import androidx.compose.foundation.layout.Arrangement
import app.layout3.l2_2
import app.layout3.o0_2
import app.layout3.s2_2
import app.jobs.b3_2
import app.jobs.d4_2
import app.jobs.i4_2
import app.jobs.l7_2
import app.jobs.w6_2
import app.jobs.y4_2
import v2.t0_2
import snapshot.e1_2
import snapshot.k3_2
import x2.*
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

// Several composable lambdas merged into one class; [kind] picks the body that runs.
@Suppress("UNCHECKED_CAST")
class ContentLambda(val kind: Int, val p1: Any?, val p2: Any?) : Function2<Any?, Any?, Any?> {

    /**
     * Casts first, second, p1 and p2 to the types the chosen kind expects, so a mismatched
     * argument throws ClassCastException. Kinds 0 and 1 return a computed value and all other
     * kinds return Unit.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        // Both values are read once before dispatch. topStart is the alignment for kinds 7, 10 and
        // 11, and empty is the marker that values from composer.L are compared against to detect a
        // slot with nothing stored yet.
        val topStart = Alignment.b
        val empty = Composer.b
        return when (kind) {
            0 -> {
                // Grid item span for the item at the given index.
                val scope = first as t1.a0_2
                // The index selects an element of p2, so a value outside 0 until size throws
                // IndexOutOfBoundsException.
                val index = (second as Number).toInt()
                val span = ((p1 as GridSpanLambda).invoke(scope, (p2 as ArrayList<*>)[index]) as t1.e_2).a
                t1.e_2(span)
            }
            1 -> {
                val firstKey = p1 as NodeKey
                val secondKey = p2 as NodeKey
                val firstNode: Any = first as Node
                val secondNode: Any = second as Node
                // Uses equals, so the result is true only when first equals p1 and second equals
                // p2. The Node typing of the arguments does not restrict what the key comparison
                // can match.
                firstNode == firstKey && secondNode == secondKey
            }
            2 -> {
                val changed = (second as Number).toInt()
                val onItemClick = p1 as (Any?) -> Unit
                val offer = p2 as OfferTile
                val composer = first as Composer
                // Bit 0 of changed is passed as-is, and the second argument is false only when the
                // low two bits are exactly 2. For example, changed = 2 gives (0, false), while
                // changed = 3 gives (1, true) and changed = 0 gives (0, true).
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    val companion = Modifier.Companion
                    val widthModifier = s2_2.s(companion, 180f)
                    // Kotlin's Boolean or does not short-circuit, so both composer.f and
                    // composer.h run on every pass, even when the first already returns true.
                    val invalid = composer.f(onItemClick) or composer.h(offer)
                    var onClick = composer.L()
                    // A new OfferClickAction is built and stored with composer.j0 when either
                    // input reports a change or the slot is still empty. Otherwise the earlier
                    // instance is reused, so the clickable modifier keeps the same lambda between
                    // passes.
                    if (invalid || onClick === empty) {
                        onClick = OfferClickAction(onItemClick, offer, 0)
                        composer.j0(onClick)
                    }
                    val clickableModifier = k1.a0_2.c(widthModifier, false, null, null, onClick as () -> Unit, 15)
                    val measurePolicy = q1.x_2.a(Arrangement.c, Alignment.n, composer, 0)
                    // The key hash here comes from composer.T.hashCode(). Kinds 4, 7, 10 and 11
                    // get theirs from x2.j_2.m(composer) instead.
                    val keyHash = composer.T.hashCode()
                    val localMap = composer.l()
                    val modifier = l3.a_2.c(clickableModifier, composer)
                    val factory = l4.i_2.b
                    composer.c0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.m0()
                    }
                    x2.j_2.v(measurePolicy, l4.i_2.f, composer)
                    x2.j_2.v(localMap, l4.i_2.e, composer)
                    // The key hash is passed to x2.j_2.q on every pass. The other node-building
                    // kinds call KeyHashUpdater only under a condition.
                    x2.j_2.q(composer, keyHash, l4.i_2.g)
                    x2.j_2.t(composer, l4.i_2.h)
                    x2.j_2.v(modifier, l4.i_2.d, composer)
                    OfferScreens.OfferImage(offer.imageUrl.toString(), offer.imageDescription().toString(), composer, 0)
                    o0_2.a(q1.e_2.y(companion, 0f, 8f, 0f, 0f, 13), null, null, null, 0, 0,
                            f3.f_2.e(-255188057, OfferTagsContent(offer, 3), composer), composer, 1572870, 62)
                    // A null title becomes the empty string, so the text call always receives a
                    // non-null value.
                    val title = offer.title() ?: ""
                    w6_2.d(title, null, 0L, 0L, null, 0L, null, null, 0L, 0, true, 2, 0, TypographyKt.typography.itemText,
                            composer, 0, 27648, 106494)
                    composer.p(true)
                } else {
                    // Each kind's else branch calls composer.R() and emits nothing else.
                    composer.R()
                }
                Unit
            }
            3 -> {
                val changed = (second as Number).toInt()
                val onToggle = p2 as (Any?) -> Unit
                val offer = p1 as FavoriteOffer
                val composer = first as Composer
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    val modifier = s2_2.s(Modifier.Companion, 32f)
                    // isFavorite is read on every pass and not stored. The stored click action is
                    // rebuilt only when onToggle or offer reports a change.
                    val selected = offer.isFavorite
                    val invalid = composer.f(onToggle) or composer.h(offer)
                    var onClick = composer.L()
                    if (invalid || onClick === empty) {
                        onClick = ToggleFavoriteAction(onToggle, offer, 2)
                        composer.j0(onClick)
                    }
                    OfferScreens.FavoriteButton(modifier, 0L, selected, onClick as () -> Unit, composer, 6, 2)
                } else {
                    composer.R()
                }
                Unit
            }
            4 -> {
                val changed = (second as Number).toInt()
                val composer = first as Composer
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    // Builds the modifier from the s2_2.a result with the two u2.w_2 values, then
                    // applies the PaddingValues held in p1.
                    val modifier = q1.e_2.t(s2_2.a(Modifier.Companion, u2.w_2.c, u2.w_2.d), p1 as PaddingValues)
                    val arrangement = Arrangement.d
                    val content = p2 as ComposableLambda
                    val measurePolicy = l2_2.a(arrangement, Alignment.l, composer, 54)
                    val keyHash = x2.j_2.m(composer)
                    val localMap = composer.l()
                    val materialized = l3.a_2.c(modifier, composer)
                    val factory = l4.i_2.b
                    composer.c0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.m0()
                    }
                    x2.j_2.v(measurePolicy, l4.i_2.f, composer)
                    x2.j_2.v(localMap, l4.i_2.e, composer)
                    val setKeyHash = l4.i_2.g
                    // The update runs when composer.S is true or the stored value differs from
                    // keyHash. For example, a stored 17 against a current 42 triggers it, and a
                    // stored 42 skips it.
                    if (composer.S || composer.L() != keyHash) {
                        KeyHashUpdater.update(keyHash, composer, keyHash, setKeyHash)
                    }
                    x2.j_2.v(materialized, l4.i_2.d, composer)
                    // The child content receives q1.p2.a as its scope and 6 as its changed flags.
                    content.invoke(q1.p2.a, composer, 6)
                    composer.p(true)
                } else {
                    composer.R()
                }
                Unit
            }
            5 -> {
                val changed = (second as Number).toInt()
                val composer = first as Composer
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    // Passes field j of p1 and the two-argument lambda in p2 to w6_2.a with no
                    // extra modifier.
                    w6_2.a((p1 as l7_2).j, p2 as (Any?, Any?) -> Unit, composer, 0)
                } else {
                    composer.R()
                }
                Unit
            }
            6 -> {
                val changed = (second as Number).toInt()
                val state = p1 as k3_2
                val composer = first as Composer
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    val modifier = j4.h0_2.m(Modifier.Companion, "indicator")
                    // The layer block is keyed on state alone, so a new IndicatorLayerBlock is
                    // created only when state reports a change or the slot is empty.
                    val invalid = composer.f(state)
                    var layerBlock = composer.L()
                    if (invalid || layerBlock === empty) {
                        layerBlock = IndicatorLayerBlock(state, 1)
                        composer.j0(layerBlock)
                    }
                    // Applies the layer block to the "indicator" modifier first, then passes field
                    // c of p2 and the i4_2.b result to k1.o_2.g before emitting the result through
                    // q1.r_2.a.
                    q1.r_2.a(k1.o_2.g(s3.l0_2.p(modifier, layerBlock as (Any?) -> Unit), (p2 as b3_2).c,
                            i4_2.b(w2.u_2.c, composer)), composer, 0)
                } else {
                    composer.R()
                }
                Unit
            }
            7 -> {
                val changed = (second as Number).toInt()
                val composer = first as Composer
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    val content = p1 as ComposableLambda
                    val scope = p2 as d4_2
                    val companion = Modifier.Companion
                    val measurePolicy = q1.r_2.d(topStart, false)
                    val keyHash = x2.j_2.m(composer)
                    val localMap = composer.l()
                    val modifier = l3.a_2.c(companion, composer)
                    val factory = l4.i_2.b
                    composer.c0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.m0()
                    }
                    x2.j_2.v(measurePolicy, l4.i_2.f, composer)
                    x2.j_2.v(localMap, l4.i_2.e, composer)
                    val setKeyHash = l4.i_2.g
                    if (composer.S || composer.L() != keyHash) {
                        KeyHashUpdater.update(keyHash, composer, keyHash, setKeyHash)
                    }
                    x2.j_2.v(modifier, l4.i_2.d, composer)
                    // The content receives the d4_2 value from p2 as its scope, with changed flags
                    // 6.
                    content.invoke(scope, composer, 6)
                    composer.p(true)
                } else {
                    composer.R()
                }
                Unit
            }
            8 -> {
                val changed = (second as Number).toInt()
                val composer = first as Composer
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    val content = p1 as ComposableLambda
                    // The non-null assertion on the next line throws NullPointerException when p2
                    // is null.
                    val value = p2 as y4_2?
                    content.invoke(value!!, composer, 0)
                } else {
                    composer.R()
                }
                Unit
            }
            9 -> {
                val changed = (second as Number).toInt()
                val composer = first as Composer
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    (p1 as ComposeNodeFactory).invoke(p2 as ArrayList<*>, composer, 0)
                } else {
                    composer.R()
                }
                Unit
            }
            10 -> {
                val changed = (second as Number).toInt()
                val composer = first as Composer
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    val companion = Modifier.Companion
                    val stateHolder = p1 as e1_2
                    var onPositioned = composer.L()
                    // Only the empty check is made here, with no composer.f test. The StateUpdater
                    // is created on the first pass, and later passes keep it even if p1 refers to
                    // a different holder.
                    if (onPositioned === empty) {
                        onPositioned = StateUpdater(stateHolder, 12)
                        composer.j0(onPositioned)
                    }
                    val modifier = j4.h0_2.n(companion, onPositioned as (Any?) -> Unit)
                    val content = p2 as ComposableLambda
                    val measurePolicy = q1.r_2.d(topStart, false)
                    val keyHash = x2.j_2.m(composer)
                    val localMap = composer.l()
                    val materialized = l3.a_2.c(modifier, composer)
                    val factory = l4.i_2.b
                    composer.c0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.m0()
                    }
                    x2.j_2.v(measurePolicy, l4.i_2.f, composer)
                    x2.j_2.v(localMap, l4.i_2.e, composer)
                    val setKeyHash = l4.i_2.g
                    if (composer.S || composer.L() != keyHash) {
                        KeyHashUpdater.update(keyHash, composer, keyHash, setKeyHash)
                    }
                    x2.j_2.v(materialized, l4.i_2.d, composer)
                    // BoxContent.emit receives the content with 0 and true. This branch has no
                    // composer.p(true) call of its own.
                    BoxContent.emit(0, content, composer, true)
                } else {
                    composer.R()
                }
                Unit
            }
            11 -> {
                val changed = (second as Number).toInt()
                val label = p1 as String
                val composer = first as Composer
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    val companion = Modifier.Companion
                    val invalid = composer.f(label)
                    var properties = composer.L()
                    // The properties lambda is keyed on label, so a different string replaces it
                    // on the next pass.
                    if (invalid || properties === empty) {
                        properties = androidx.navigation.internal.d_2(label, 29)
                        composer.j0(properties)
                    }
                    val modifier = t4.u_2.b(companion, false, properties as (Any?) -> Unit)
                    val content = p2 as ComposableLambda
                    val measurePolicy = q1.r_2.d(topStart, false)
                    val keyHash = x2.j_2.m(composer)
                    val localMap = composer.l()
                    val materialized = l3.a_2.c(modifier, composer)
                    val factory = l4.i_2.b
                    composer.c0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.m0()
                    }
                    x2.j_2.v(measurePolicy, l4.i_2.f, composer)
                    x2.j_2.v(localMap, l4.i_2.e, composer)
                    val setKeyHash = l4.i_2.g
                    if (composer.S || composer.L() != keyHash) {
                        KeyHashUpdater.update(keyHash, composer, keyHash, setKeyHash)
                    }
                    x2.j_2.v(materialized, l4.i_2.d, composer)
                    BoxContent.emit(0, content, composer, true)
                } else {
                    composer.R()
                }
                Unit
            }
            else -> {
                // Handles every kind not matched above, including negative values, by passing the
                // t0_2 in p2 to the ComposeNodeFactory in p1 with changed flags 6.
                val changed = (second as Number).toInt()
                val composer = first as Composer
                if (composer.O(changed and 1, (changed and 3) != 2)) {
                    (p1 as ComposeNodeFactory).invoke(p2 as t0_2, composer, 6)
                } else {
                    composer.R()
                }
                Unit
            }
        }
    }
}
